/*
 * Shows a device's local users as a RecyclerView list, one row per user showing the user's local
 * name. setDataSet replaces and sorts the list and then refreshes the view. Each bind reads the
 * user at that position and, if a click listener is set, wires the row so that a tap reports the
 * view, the position and the user. A listener set later only reaches rows that are bound after it
 * was set.
 */
package com.velravik.video.smartlock.view;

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

import com.velravik.sdk.platform.entity.v5.DevLocalUser;
import com.velravik.superapp.R;

import java.util.Collections;
import java.util.List;

public class LocalUserRecyclerViewAdapter extends RecyclerView.Adapter<LocalUserRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public LocalUserRecyclerViewAdapter(Context context) {
        // Keeps the application context rather than the caller's, so the adapter holds no
        // reference to a passed-in activity, and builds the inflater from it.
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
    }

    private List<DevLocalUser> localUsers;

    public void setDataSet(List<DevLocalUser> items) {
        localUsers = items;
        // Sorts the given list in place by DevLocalUser's natural ordering, so the caller's list
        // is reordered too; items must not be null, since Collections.sort throws on a null list.
        Collections.sort(localUsers);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_share_friend_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        // The position is captured at bind time; the click listener reports this value together
        // with the user bound with it.
        final int location = pos;
        final DevLocalUser friend = localUsers.get(location);

        holder.tvUserAlias.setText(friend.getLocalName());

        //设置点击事件
        if (mOnItemClickListener != null) {
            holder.rlUserItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, location, friend);
                }
            });
        } else {
            // Clears a listener left on a recycled row by an earlier bind when no listener is set
            // now.
            holder.rlUserItem.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setDataSet has been called.
        return localUsers == null ? 0
                : localUsers.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DevLocalUser localUser);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, String alias);
    }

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
}
