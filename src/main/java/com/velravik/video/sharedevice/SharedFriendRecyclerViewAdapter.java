/*
 * Adapter that draws each friend as an avatar and alias row and reports clicks and long-presses to
 * listeners set by its owner. setDataSet replaces the adapter's own list with a sorted copy and
 * redraws. onBindViewHolder loads the avatar with Glide and attaches listeners that capture the
 * row's position and friend. Listeners set after rows are bound take effect only when those rows
 * are bound again.
 */
package com.velravik.video.sharedevice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.superapp.R;
import com.velravik.video.sharedevice.model.FriendInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SharedFriendRecyclerViewAdapter extends RecyclerView.Adapter<SharedFriendRecyclerViewAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never replaced, only cleared and refilled.
     */
    private List<FriendInfo> mFriends = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    public SharedFriendRecyclerViewAdapter(Context context) {
        super();
        // Keeps the application context, so inflation and Glide requests are tied to it rather
        // than to the activity.
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * items must not be null, since addAll would throw. Sorting uses FriendInfo's natural
     * ordering. Because the list is copied, later changes to the caller's list show up only on the
     * next call.
     */
    public void setDataSet(List<FriendInfo> items) {
        mFriends.clear();
        mFriends.addAll(items);
        Collections.sort(mFriends);
        notifyDataSetChanged();
    }

    @Override
    public SharedFriendRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_share_friend_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SharedFriendRecyclerViewAdapter.ViewHolder holder, int position) {
        // Position and friend are captured at bind time. notifyDataSetChanged in setDataSet
        // rebinds rows, so these values are refreshed whenever the data changes.
        final int location = position;
        final FriendInfo friend = mFriends.get(position);
        Glide.with(mContext)
                .load(friend.getHeadIconUrl())
                .apply(new RequestOptions().placeholder(R.drawable.default_header).error(R.drawable.default_header))
                .into(holder.ivUserIcon);
        holder.tvUserAlias.setText(friend.getAlias());
        // With no listener, the row's old listener is cleared so a recycled row does not report
        // another friend.
        if (mOnItemClickListener != null) {
            holder.rlUserItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, location, friend);
                }
            });
        } else {
            holder.rlUserItem.setOnClickListener(null);
        }
        if (mOnItemLongClickListener != null) {
            holder.rlUserItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(v, location, friend.getAccount());
                    // Returning true consumes the long-press, so no plain click follows it.
                    return true;
                }
            });
        } else {
            holder.rlUserItem.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mFriends == null ? 0 : mFriends.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_alias)
        TextView tvUserAlias;
        @BindView(R.id.rl_user_item)
        RelativeLayout rlUserItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FriendInfo friend);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, String account);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }
}
