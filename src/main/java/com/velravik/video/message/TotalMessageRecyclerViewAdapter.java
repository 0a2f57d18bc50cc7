/*
 * Feeds a RecyclerView with one row per TotalMessage, showing its icon, title, content, a date
 * label and a red dot while it has a new message. Every mutator works on the single list given to
 * setDataSet, and all of them are synchronized on the adapter. Until setDataSet runs, that list is
 * null: the insert, remove and update methods then do nothing and getItemCount reports zero. The
 * bulk methods re-sort by TotalMessage's natural order, while insertItem and updateItem place
 * their item at index 0 without sorting. A row tap reports the view, the bind-time position and
 * the message's device id to the registered OnItemClickListener.
 */
package com.velravik.video.message;

import android.content.Context;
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

import com.velravik.superapp.R;
import com.velravik.video.message.model.TotalMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TotalMessageRecyclerViewAdapter extends RecyclerView.Adapter<TotalMessageRecyclerViewAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private List<TotalMessage> mTotalMessages;
    private Context mContext;
    /**
     * The '-' in this pattern separates the date from the time. checkToday splits on it, so both
     * must keep the same layout.
     */
    private DateFormat mFormatter;

    public TotalMessageRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mFormatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.getDefault());
    }

    /**
     * The caller's own list is kept and sorted in place. The caller sees the new order, and later
     * changes made by this adapter also show up in that list.
     */
    public synchronized void setDataSet(@NonNull List<TotalMessage> items) {
        mTotalMessages = items;

        Collections.sort(mTotalMessages);

        notifyDataSetChanged();
    }

    public List<TotalMessage> getDataSet() {
        return mTotalMessages;
    }

    public synchronized void insertItems(@NonNull List<TotalMessage> items) {
        if (mTotalMessages != null) {
            // addAll reports false when nothing changed, such as for an empty list. Then no sort
            // or refresh runs. Unlike insertItem, this method does not check for duplicates.
            if (mTotalMessages.addAll(items)) {

                Collections.sort(mTotalMessages);

                notifyDataSetChanged();
            }
        }
    }

    public synchronized void insertItem(@NonNull TotalMessage item) {
        if (mTotalMessages != null
                && !mTotalMessages.contains(item)) {// 插入之前必须检查目标信息是否已经存在

            // The new item always goes to the top, even when sorting would place it elsewhere. The
            // list stays unsorted until a later setDataSet, insertItems or updateItems call sorts
            // it.
            mTotalMessages.add(0, item);
            notifyItemInserted(0);
        }
    }

    public synchronized void removeItems(@NonNull List<TotalMessage> items) {
        if (mTotalMessages != null) {
            if (mTotalMessages.removeAll(items)) {
                notifyDataSetChanged();
            }
        }
    }

    public synchronized void removeItem(@NonNull TotalMessage item) {
        if (mTotalMessages != null && mTotalMessages.contains(item)) {// 检查待删除的信息是否存在
            // indexOf compares with equals, so the first equal entry is removed and that same
            // index is reported to the RecyclerView.
            int index = mTotalMessages.indexOf(item);
            mTotalMessages.remove(index);
            notifyItemRemoved(index);
        }
    }

    public synchronized void updateItems(@NonNull List<TotalMessage> items) {
        // Runs only when every given item is already present. removeAll drops all equal entries
        // and addAll puts the passed instances back, so the new objects replace the stored ones
        // before sorting.
        if (mTotalMessages != null
                && mTotalMessages.containsAll(items)) {

            mTotalMessages.removeAll(items);
            mTotalMessages.addAll(items);

            Collections.sort(mTotalMessages);

            notifyDataSetChanged();
        }
    }

    public synchronized void updateItem(@NonNull TotalMessage item) {
        if (mTotalMessages != null
                && mTotalMessages.contains(item)) {
            int index = mTotalMessages.indexOf(item);
            // Swaps the stored entry for the passed instance and moves it to the top. A full
            // refresh follows instead of a move notification.
            mTotalMessages.remove(index);
            mTotalMessages.add(0, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_total_message_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    private String checkToday(String date) {
        // Only the text before the first '-' is returned, so the row never shows the time of day.
        // It shows either the yyyy/MM/dd date or, when that date equals today's date formatted the
        // same way, the today string.
        String yyyyMMdd = date.split("-")[0];
        String currentFullTime = mFormatter.format(new Date());// 获取今天年月日
        String currentDate = currentFullTime.split("-")[0];

        if (currentDate.equals(yyyyMMdd)) {
            yyyyMMdd = mContext.getResources().getString(R.string.warn_message_today);// 如果是今天 就返回表示今天的文字
        }

        return yyyyMMdd;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final TotalMessage message = mTotalMessages.get(position);

        holder.ivMessageIcon.setImageDrawable(message.getIcon());
        holder.tvMessageTitle.setText(message.getTitle());
        holder.tvMessageContent.setText(message.getContent());
        // new Date takes milliseconds since the epoch, so getUtcTime is read as milliseconds. The
        // formatter turns it into text in the device's default time zone.
        holder.tvMessageTime.setText(checkToday(mFormatter.format(new Date(message.getUtcTime()))));
        holder.ivWarnRedDot.setVisibility(message.hasNewMsg()? View.VISIBLE : View.GONE);

        // Rows are recycled, so setting null when no listener exists removes a handler left by an
        // earlier bind. A listener set later only takes effect on rows bound after that.
        if (mOnItemClickListener != null){
            holder.rlMessageRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, message.getDeviceId());
                }
            });
        }else {
            holder.rlMessageRoot.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mTotalMessages == null ? 0 : mTotalMessages.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_message_icon)
        ImageView ivMessageIcon;
        @BindView(R.id.iv_warn_red_dot)
        ImageView ivWarnRedDot;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.rl_message_root)
        RelativeLayout rlMessageRoot;

        /**
         * Binding fills the six annotated fields. The inflated row layout must contain all six
         * ids, or binding fails.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String deviceId);
    }

    /**
     * Null until setOnItemClickListener is called. onBindViewHolder reads it on every bind.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
