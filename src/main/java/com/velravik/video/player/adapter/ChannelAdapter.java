/*
 * Pages a channel list into ViewPager pages of five check boxes, picking the landscape or portrait
 * page layout from the orientation passed at construction. Every instantiateItem inflates a new
 * page through getItemView and newView, and records it in mViews under its page position;
 * destroyItem later removes that recorded view. Each box shows its channel number and saved
 * selection. A click forces the box checked and reports its channel to the listener. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page from
 * channelItems.
 */
package com.velravik.video.player.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velravik.superapp.R;
import com.velravik.video.player.category.nvr_dvr.ChannelItem;
import com.velravik.video.player.listener.OnItemCheckedListener;

import java.util.List;

/**
 * 通道按钮的分页适配器，每页 5 个通道
 */
public class ChannelAdapter extends PagerAdapter {

    /**
     * Must equal the number of check boxes that findChannels fetches (location1 to location5);
     * initChannels indexes exactly pageSize boxes per page.
     */
    private final int pageSize = 5;
    /**
     * Maps page position to the view most recently built for it; destroyItem reads from this map,
     * not from the object it is given.
     */
    protected SparseArray<View> mViews;
    Context context;
    List<ChannelItem> channelItems;
    /**
     * Overwritten on every findChannels call, so it only refers to the boxes of the last page that
     * was built.
     */
    CheckBox[] channelBox;
    OnItemCheckedListener onItemSelectedListener;
    private int orientation;

    public void setOnItemSelectedListener(OnItemCheckedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 通道按钮
     * @param context
     * @param channelItems
     * @param orientation 根据横竖屏来展示不同的界面
     */
    public ChannelAdapter(Context context, List<ChannelItem> channelItems, int orientation) {
        this.context = context;
        this.channelItems = channelItems;
        this.orientation = orientation;
        mViews = new SparseArray<>();

    }

    @Override
    public int getCount() {
        // Ceiling division of item count by five. For 12 items, 12 % 5 = 2, so the result is 12 /
        // 5 + 1 = 3 pages. For 10 items it is 2, and for 0 items it is 0.
        return channelItems.size() % pageSize == 0 ? channelItems.size() / pageSize : (channelItems.size() / pageSize) + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view recorded for this position. It matches the page being destroyed because
        // getItemView replaces the entry each time that position is instantiated.
        View view = mViews.get(position);
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(position);
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page is still valid, so after a data change every page
        // is destroyed and inflated again.
        return POSITION_NONE;
    }


    private View getItemView(int position) {
        View view = newView(position);
        mViews.put(position, view);

        return view;
    }

    public View newView(final int position) {

        int layout_id;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout_id = R.layout.channel_page_land;
        } else {
            layout_id = R.layout.channel_page;
        }

        // Inflated with no parent; the page is attached to the pager only in instantiateItem.
        View view = LayoutInflater.from(context).inflate(layout_id, null);

        CheckBox[] channelBox = findChannels(view);
        initChannels(position, channelBox);

        return view;
    }

    /**
     * 根据positon 初始每页的通道
     *
     * @param position
     * @param channelBox 当前显示的通道展示
     */
    private void initChannels(final int position, CheckBox[] channelBox) {
        for (int i = 0; i < pageSize; i++) {
            final CheckBox checkBox = channelBox[i];
            final int selectedChannel;
            // Equivalent to checking that index position * 5 + i is less than the list size. With
            // 12 items on page 2 (0-based), i = 1 gives 12 - 10 - 1 - 1 = 0, so item 11 is shown.
            // i = 2 gives -1, so that box is hidden.
            if (channelItems.size() - position * pageSize - i - 1 >= 0) {
                int j = position * pageSize + i;
                selectedChannel = channelItems.get(j).channel;
                checkBox.setText("" + selectedChannel);
                checkBox.setChecked(channelItems.get(j).isSelect);
                Log.d("channel", "index : " + j + ", select : " + channelItems.get(j).isSelect);

            } else {
                // Slots past the end of the list become invisible and carry channel 0, but they
                // still receive a click listener below.
                selectedChannel = 0;
                checkBox.setVisibility(View.INVISIBLE);
            }

            //设置的选中回调
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so re-checking it means a tap never
                    // unchecks it. The listener therefore always receives true along with the
                    // tapped channel.
                    checkBox.setChecked(true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onCheckedChanged(checkBox.isChecked(), selectedChannel);
                    }
                }
            });

        }


    }

    public CheckBox[] findChannels(View view) {
        channelBox = new CheckBox[pageSize];
        channelBox[0] = (CheckBox) view.findViewById(R.id.location1);
        channelBox[1] = (CheckBox) view.findViewById(R.id.location2);
        channelBox[2] = (CheckBox) view.findViewById(R.id.location3);
        channelBox[3] = (CheckBox) view.findViewById(R.id.location4);
        channelBox[4] = (CheckBox) view.findViewById(R.id.location5);
        return channelBox;
    }

}
