/*
 * Shows a popup list of Integer channel numbers, marking the currently selected channel with an
 * icon. The constructor sizes the window, makes outside taps dismiss it, then calls initViews to
 * find the list and back views in the supplied content view and attach the adapter, and initEvents
 * to wire their clicks. Tapping a row makes that channel the selection, redraws the list and
 * reports it to the registered listener; the back view dismisses the popup.
 */
package com.velravik.video.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velravik.superapp.R;

import java.util.List;

public class PopupWindowForListView extends PopupWindow {
    /**
     * The context.
     */
    protected Context context;

    /**
     * 内容区域.
     */
    protected View mContentView;


    private ListView mListDir;


    /**
     * ListView的内容集合.
     */
    protected List<Integer> mDatas;
    private Context mContext;
    private PopupWinAdapter mPopupWinAdapter;
    private Integer mSelectChannel;
    private OnChannelSelectedListener listener;
    private ImageView mBackIv;

    public PopupWindowForListView(Context ct, View contentView, int width, int height,
            boolean focusable, List<Integer> mDatas,Integer selectChannel) {
        // The window gets half the requested height, truncated: 801 gives 400.
        super(contentView, width, (int) (height * .5f), focusable);
        mContext = ct;
        mContentView = contentView;
        mSelectChannel = selectChannel;
        context = contentView.getContext();
        // When the list argument is null the field stays null, and the adapter's getCount then
        // dereferences null, so callers must pass a list.
        if (mDatas != null) {
            this.mDatas = mDatas;
        }
        // 设置PopupWindow弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        // Touchable plus outside-touchable, together with the background set above, lets the
        // window receive touches outside its bounds.
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Outside touches dismiss the popup and are consumed; every other event returns false and
        // proceeds normally.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // initViews must run first because initEvents attaches listeners to the views it looks up.
        initViews();
        initEvents();
    }


    public void initViews() {
        mBackIv = (ImageView) mContentView.findViewById(R.id.id_list_channel_num_back_iv);
        mListDir = (ListView) mContentView.findViewById(R.id.id_list_channel_num);
        mPopupWinAdapter = new PopupWinAdapter();
        mListDir.setAdapter(mPopupWinAdapter);
    }

    public void initEvents() {
        mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mDatas directly, since getItemId returns the position.
                mSelectChannel = mDatas.get(position);
                // Redrawing moves the check icon to the new selection before the listener is told.
                mPopupWinAdapter.notifyDataSetChanged();
                if (listener != null){
                    listener.onSelected(mSelectChannel);
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Reads the outer mDatas on every call, so changes to that list show up on the next
     * notifyDataSetChanged.
     */
    protected class PopupWinAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler hodler;
            // Row views are inflated only when no recycled view is offered; recycled ones carry
            // their holder in the tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_channel_selected, null);
                hodler = new ViewHoler();
                hodler.channelTv = (TextView) convertView.findViewById(R.id.item_channel_num_tv);
                hodler.channelIv = (ImageView) convertView.findViewById(R.id.item_channel_num_iv);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHoler) convertView.getTag();
            }
            Integer channel =  mDatas.get(position);
            // Concatenating with an empty string makes a text value, since setText with an int
            // would be taken as a resource id.
            hodler.channelTv.setText(""+channel);
            hodler.channelIv.setVisibility(channel == mSelectChannel?View.VISIBLE:View.INVISIBLE);
            return convertView;
        }

        class ViewHoler {
            TextView channelTv;
            ImageView channelIv;
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnChannelSelectedListener(OnChannelSelectedListener listener){
        this.listener = listener;
    }

    public interface OnChannelSelectedListener{
        void onSelected(Integer channel);
    }
}
