/*
 * Holds a list of messages plus one trailing footer slot, so the item count is the message count
 * plus one, or zero before any list is set. setDataSet replaces the list and shows the footer only
 * when it has at least six entries. insertItemsFromTail appends to that same list and recomputes
 * the footer the same way, and does nothing if no list was set yet. Each message row binds its
 * icon, texts, formatted time and optional state. Tapping accept or reject goes through handle,
 * which tells the listener and then marks the message answered locally.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.message.model.SystemMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * System message rows followed by one load-more footer row; share invitations carry accept and
 * reject buttons.
 */
public class SystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    private List<SystemMessage> messages;
    private boolean footerVisible = false;
    private Context context;
    private LayoutInflater inflater;
    private DateFormat formatter;
    private OnHandleSharedDeviceListener onHandleSharedDeviceListener;

    public SystemMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A 24-hour pattern with minutes and no seconds, in the device's locale and time zone.
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    }

    /**
     * The list is kept by reference and later grown with addAll, so it must be modifiable if more
     * pages are appended.
     */
    public synchronized void setDataSet(@NonNull List<SystemMessage> items) {
        messages = items;
        // Example: 5 messages give no footer and 6 show one; the footer slot counts in
        // getItemCount either way.
        footerVisible = messages.size() >= 6;
        notifyDataSetChanged();
    }

    public synchronized void insertItemsFromTail(@NonNull List<SystemMessage> items) {
        // Appends are dropped until setDataSet has run once.
        if (messages != null) {
            messages.addAll(items);
            notifyDataSetChanged();
            setFooterVisible(messages.size() >= 6);
        }
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        // The footer is the last position, so only that slot is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener listener) {
        onHandleSharedDeviceListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, where only the last position is the footer.
        if (viewType == FOOTER_ITEM) {
            return new FooterViewHolder(inflater.inflate(R.layout.footer_load_more, parent, false));
        }
        return new MessageViewHolder(inflater.inflate(R.layout.item_system_message_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row exists even when hidden; GONE keeps it from taking space.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
            return;
        }
        MessageViewHolder h = (MessageViewHolder) holder;
        final SystemMessage message = messages.get(position);
        h.ivIcon.setImageDrawable(message.getIcon());
        h.tvTitle.setText(message.getTitle());
        h.tvContent.setText(message.getContent());
        h.tvTime.setText(formatter.format(new Date(message.getUtcTime())));
        h.tvState.setText(message.getState());
        // A null state hides the label; handle sets a state once the user answers.
        h.tvState.setVisibility(message.getState() == null ? View.GONE : View.VISIBLE);
        int buttons = message.isShowAgreeReject() ? View.VISIBLE : View.GONE;
        h.tvAgree.setVisibility(buttons);
        h.tvReject.setVisibility(buttons);
        // Listeners are set again on each bind and capture this position's message, so a recycled
        // holder never answers for an old message.
        h.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handle(message, true);
            }
        });
        h.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handle(message, false);
            }
        });
    }

    /**
     * The row shows the answer at once; a failed request is reported by the activity.
     */
    private void handle(SystemMessage message, boolean confirm) {
        // Without a listener the row still changes locally, but nothing is sent.
        if (onHandleSharedDeviceListener != null) {
            onHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), confirm);
        }
        // Hiding the buttons after the first answer means a row can be answered only once.
        message.setShowAgreeReject(false);
        message.setState(context.getString(confirm ? R.string.system_message_accepted : R.string.system_message_rejected));
        // A full refresh, because the message's position is not tracked here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 messages give a count of 4; position 3 is the footer and positions 0 to 2 are
        // messages.
        return position + 1 == getItemCount() ? FOOTER_ITEM : NORMAL_ITEM;
    }

    public interface OnHandleSharedDeviceListener {
        /**
         * infoId receives the message's id.
         */
        void onHandleSharedDevice(String deviceId, String infoId, boolean confirm);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        View root;

        FooterViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.footer_load_more);
        }
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvState;
        TextView tvAgree;
        TextView tvReject;

        MessageViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_item_msg_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_msg_title);
            tvContent = (TextView) view.findViewById(R.id.tv_item_msg_content);
            tvTime = (TextView) view.findViewById(R.id.tv_item_time);
            tvState = (TextView) view.findViewById(R.id.tv_item_state);
            tvAgree = (TextView) view.findViewById(R.id.tv_item_agree);
            tvReject = (TextView) view.findViewById(R.id.tv_item_reject);
        }
    }
}
