/*
 * Adapts a sorted list of warning messages to RecyclerView rows plus one trailing load-more
 * footer, which exists whenever a list has been set and is shown or hidden by a flag. Message rows
 * show a thumbnail from the shared memory cache or a default image, a time, a date header only
 * when the day changes from the row above, and a channel label for NVR and DVR devices. The
 * fragment supplies pages through setDataSet and insertItemsFromTail and reads the same list back
 * through getDataSet. Taps are forwarded to an OnItemClickListener.
 */
package com.velravik.video.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.superapp.R;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.thumbnail.BitmapLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    private List<WarningMessage> messages;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Whether the footer row is displayed; the fragment also reads it to decide whether a
     * load-more request may start.
     */
    private boolean footerVisible = false;
    private LayoutInflater inflater;
    private Context context;
    private DateFormat formatter;
    private BitmapLoader bitmapLoader;

    public WarningMessageRecyclerViewAdapter(Context context) {
        // Only the application context is kept for resources, while the inflater is built from the
        // given context.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        // The single dash in this pattern is what getFormatDate and checkToday split on to
        // separate the day from the time.
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
        bitmapLoader = BitmapLoader.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A view type other than these two constants leaves the holder null.
        if (viewType == NORMAL_ITEM) {
            View root = inflater.inflate(R.layout.item_warning_message_recyclerview, parent, false);
            holder = new WarningMessageViewHolder(root);
        } else if (viewType == FOOTER_ITEM) {
            View root = inflater.inflate(R.layout.footer_load_more, parent, false);
            holder = new FooterViewHolder(root);
        }
        return holder;
    }

    /**
     * 获取数据源
     *
     * @return 数据源
     */
    public synchronized List<WarningMessage> getDataSet() {
        return messages;
    }

    /**
     * 设置数据源
     *
     * @param items 消息列表数据
     */
    public synchronized void setDataSet(@NonNull List<WarningMessage> items) {
        // The given list becomes the adapter's list and is sorted in place, so afterwards the
        // caller's list and getDataSet are the same list.
        messages = items;
        Collections.sort(messages);
        // The footer is offered only when a page holds at least 6 messages; with 5, the list ends
        // without a load-more row.
        footerVisible = messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * 在RecyclerView头部添加元素
     *
     * @param items 从RecyclerView头部添加的元素
     */
    public synchronized void insertItemsFromHead(@NonNull List<WarningMessage> items) {
        // Before setDataSet has run there is no list, and the call does nothing.
        if (messages != null) {
            // Only the new items are sorted; they go in front of the existing ones without
            // re-sorting the whole list.
            Collections.sort(items);
            messages.addAll(0, items);
            notifyItemRangeInserted(0, items.size());
        }
    }

    /**
     * 在RecyclerView尾部添加元素
     *
     * @param items 从RecyclerView尾部添加的元素
     */
    public synchronized void insertItemsFromTail(@NonNull List<WarningMessage> items) {
        if (messages != null) {
            Collections.sort(items);
            // The inserted range starts at the old size, the footer's former position, and covers
            // items.size() rows. With 10 held and 30 added, positions 10 to 39 are new and the
            // footer moves to 40.
            int start = messages.size();
            int end = items.size();
            messages.addAll(items);
            notifyItemRangeInserted(start, end);
            setFooterVisible(messages.size() >= 6);
        }
    }

    /**
     * 拆分：yyyy/MM/dd + HH:mm
     *
     * @param utc UTC
     * @return date[0] = yyyy/MM/dd, data[1] = HH:mm
     */
    private String[] getFormatDate(long utc) {
        // Yields a two-element array, the yyyy/MM/dd part and the HH:mm part, such as 09:05.
        return formatter.format(new Date(utc)).split("-");
    }


    /**
     * 获取"今天"的字符串表示或原先的日期字符串表示
     *
     * @param yyyyMMdd 条目的日期
     * @return "今天"或yyyyMMdd
     */
    private String checkToday(String yyyyMMdd) {
        // Today's day part uses the same format and the default time zone, so only an exact match
        // of the day string is replaced.
        String todayDate = formatter.format(new Date()).split("-")[0];
        if (todayDate.equals(yyyyMMdd)) {
            return context.getResources().getString(R.string.warn_message_today);
        } else {
            return yyyyMMdd;
        }
    }

    /**
     * 控制是否显示加载更多条目
     *
     * @param footerVisible 是否显示加载更多条目
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        // The footer is always the last position, so only that row is rebound, and it then toggles
        // its visibility.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WarningMessageViewHolder) {
            final WarningMessageViewHolder typedHolder = (WarningMessageViewHolder) holder;
            // The position is below messages.size() here, because the last position always holds
            // the footer.
            final WarningMessage message = messages.get(position);

            if (message.isCloudOpened()) { // 开通了云服务
                typedHolder.ivTriangle.setVisibility(View.VISIBLE);
                typedHolder.ivThumb.setVisibility(View.VISIBLE);
            } else { // 未开通云服务时隐藏三角标识
                typedHolder.ivTriangle.setVisibility(View.GONE);
                typedHolder.ivThumb.setVisibility(View.VISIBLE);
            }

            // Each bind reads the cache again, so a thumbnail finished while the row was off
            // screen appears when the row scrolls back.
            Bitmap bitmap = bitmapLoader.getBitmapFromMemoryCache(message.getPushMsg().getPushId());
            if (bitmap != null) {
                typedHolder.ivThumb.setImageBitmap(bitmap);
            } else { // 缓存中取不到时设置默认图片
                typedHolder.ivThumb.setImageResource(R.drawable.messages_default_diagram);
            }

            String[] time = getFormatDate(message.getUtcTime());
            if (position == 0) { // 第一条总是展示日期
                typedHolder.tvDate.setVisibility(View.VISIBLE);
                // The today substitution happens only on this first row; a later row that starts a
                // new day shows the raw yyyy/MM/dd text.
                typedHolder.tvDate.setText(checkToday(time[0]));
            } else { // 消息时间是同一天时不展示日期
                String[] timeBefore = getFormatDate(messages.get(position - 1).getUtcTime());
                if (time[0].equals(timeBefore[0])) {
                    typedHolder.tvDate.setVisibility(View.GONE);
                } else {
                    typedHolder.tvDate.setVisibility(View.VISIBLE);
                    typedHolder.tvDate.setText(time[0]);
                }
            }
            typedHolder.tvTime.setText(time[1]);

            typedHolder.ivIcon.setImageDrawable(message.getMsgIcon());
            typedHolder.tvTitle.setText(message.getMsgTitle());

            if (mOnItemClickListener != null) {
                // A new listener is set on every bind, and it is cleared when none is registered,
                // so a recycled row never keeps another message's click target. The position
                // passed on is the one captured at bind time.
                typedHolder.rlBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(
                                view,
                                position,
                                message.getDeviceId(),
                                message.getPushMsg().getChannel(),
                                message.isCloudOpened(),
                                message.getPushMsg());
                    }
                });
            } else {
                typedHolder.rlBody.setOnClickListener(null);
            }

            Device dev = DeviceCache.getInstance().getDevice(message.getDeviceId());
            // The channel label appears only for devices cached with an NVR or DVR product type;
            // devices missing from the cache hide it.
            if (dev != null && (dev.getProductTypes().contains(ProductType.NVR) || dev.getProductTypes().contains(ProductType.DVR))) {
                typedHolder.tvChannel.setVisibility(View.VISIBLE);
                typedHolder.tvChannel.setText(context.getString(R.string.channel_no, message.getPushMsg().getChannel()));
            } else {
                typedHolder.tvChannel.setVisibility(View.GONE);
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder typedHolder = (FooterViewHolder) holder;
            // The footer holder always exists as the last row; only the visibility of its root
            // follows footerVisible.
            typedHolder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, and no rows at all, not even the footer, before a list is
        // set.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) { // Footer条目是最后一个条目
            return FOOTER_ITEM;
        } else {
            return NORMAL_ITEM;
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String deviceId, int channel, boolean cloudOpened, PushMsg pushMsg);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_footer_load_more)
        TextView tvLoadMore;
        @BindView(R.id.footer_load_more)
        RelativeLayout root;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_date)
        TextView tvDate;
        @BindView(R.id.iv_item_msg_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_item_msg_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_msg_content)
        TextView tvContent;
        @BindView(R.id.iv_item_snapshot)
        ImageView ivThumb;
        @BindView(R.id.iv_item_triangle)
        ImageView ivTriangle;
        @BindView(R.id.rl_item_body)
        RelativeLayout rlBody;
        @BindView(R.id.tv_item_time)
        TextView tvTime;
        @BindView(R.id.tv_channel)
        TextView tvChannel;

        public WarningMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
