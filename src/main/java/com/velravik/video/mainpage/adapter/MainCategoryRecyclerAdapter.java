/*
 * Shows device categories in a RecyclerView, where each item is the list of devices in one
 * category. Binding takes the type of the first device for the icon and name and builds a summary
 * text from the whole list. The icon carries its current position as a tag, set on every bind, and
 * the click listener created with the holder reads that tag back and forwards it to the optional
 * item listener. The layout is fixed in the constructor from the initial item count: three or
 * fewer items use the first layout, more use the second.
 */
package com.velravik.video.mainpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.util.MainUtil;

import java.util.List;

public class MainCategoryRecyclerAdapter extends RecyclerView.Adapter<MainCategoryRecyclerAdapter.ViewHolder>{

    private final Context mContext;
    /**
     * Each inner list must hold at least one device, because binding reads its first element.
     */
    private final List<List<Device>> mCates;
    private int layoutId;

    private OnItemListener onItemListener;

    public MainCategoryRecyclerAdapter(Context context, List<List<Device>> cates) {
        this.mContext = context;
        this.mCates = cates;

        if (mCates.size() <= 3) {
            layoutId = R.layout.velravik_main_category_adapter_1;
        } else {
            layoutId = R.layout.velravik_main_category_adapter_2;
        }
    }

    public Object getItem(int position) {
        return mCates.get(position);
    }

    public OnItemListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate( layoutId, parent,false);
        ViewHolder holder = new ViewHolder(view);

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position stored by onBindViewHolder rather than capturing it here,
                // because this listener is created once per holder while the holder is rebound to
                // different positions.
                int position = (int) v.getTag();
                itemListener(v, position);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // An empty inner list fails on the get(0) call that follows, so every category must
        // contain at least one device.
        List<Device> devices = mCates.get(position);

        //显示类型
        ProductType type = MainUtil.getDeviceMajorType(devices.get(0));
        holder.icon.setImageResource(MainUtil.getCategoryIcon(type));

        //类型
        int name = MainUtil.getCategoryName(type);
        if (name != 0) {
            holder.text1.setText(name);
        }else {
            holder.text1.setText("");
        }

        //显示分类文字
        holder.text2.setText(MainUtil.getCategoryText(devices));

        //设置item tag
        holder.icon.setTag(position);

    }

    /**
     * A click is ignored when no listener has been set.
     */
    private void itemListener(View child, int position) {
        if(onItemListener!=null){
            onItemListener.onItemClick(child,position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an item's id changes whenever items move.
        return position;
    }

    /**
     * 返回分类的条目数量
     */
    @Override
    public int getItemCount() {
        return mCates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text1;
        TextView text2;

        public ViewHolder(View convertView) {
            super(convertView);
            icon = (ImageView) convertView
                    .findViewById(R.id.velravik_main_category_adapter_1_image);
            text1 = (TextView) convertView
                    .findViewById(R.id.velravik_main_category_adapter_1_text1);
            text2 = (TextView) convertView
                    .findViewById(R.id.velravik_main_category_adapter_1_text2);
        }
    }

    /**
     * Receives the clicked icon view and the adapter position read from its tag.
     */
    public interface OnItemListener{
        void onItemClick(View child,int position);
    }

}
