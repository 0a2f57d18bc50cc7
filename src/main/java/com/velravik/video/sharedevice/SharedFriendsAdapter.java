/*
 * Lists friends as candidates for sharing one device. Each row either shows a next button or an
 * already-shared label. Friends whose device ids lack mSharedDevId get the button, and both the
 * button and the whole row open ShareDeviceDetailActivity for that friend and device.
 * setShareDeviceId must be called before rows are bound, or the check runs against null.
 */
package com.velravik.video.sharedevice;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.superapp.R;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.view.CircleImageView;
import com.velravik.video.view.ClickImageView;

import java.util.ArrayList;
import java.util.List;

public class SharedFriendsAdapter extends RecyclerView.Adapter<SharedFriendsAdapter.SharedFriendsViewHolder> {

    private List<FriendInfo> mDatas = new ArrayList<>();

    /**
     * The activity is both the inflation context and the caller that starts the detail screen.
     */
    private Activity mContext;

    private String mSharedDevId;

    public SharedFriendsAdapter(Activity activity) {
        this.mContext = activity;
    }

    public void setShareDeviceId(String deviceId) {
        mSharedDevId = deviceId;
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setData(List<FriendInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public SharedFriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the item's root are not
        // applied.
        View itemView = View.inflate(mContext, R.layout.item_shared_friends, null);
        return new SharedFriendsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(SharedFriendsViewHolder holder, int position) {
        FriendInfo friendInfo = mDatas.get(position);
        // Null entries skip all binding for that row.
        if (friendInfo != null) {
            holder.userNameTv.setText(friendInfo.getAlias());
            // The position is stored as a tag on both views and refreshed on every bind; the
            // listeners read it back rather than capture it.
            holder.nextBtn.setTag(position);
            holder.itemView.setTag(position);
            List<String> sharedDeviceIds = friendInfo.getDeviceIds();
            // A friend with a null device-id list takes the else branch and shows as already
            // shared. Example: ids [d1] with device d2 shows the next button; ids [d2] shows the
            // label.
            if (sharedDeviceIds != null && !sharedDeviceIds.contains(mSharedDevId)) {
                holder.nextBtn.setVisibility(View.VISIBLE);
                holder.hasSharedTv.setVisibility(View.GONE);
                holder.nextBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // The friend is fetched from mDatas at click time using the tagged
                        // position.
                        ShareDeviceDetailActivity.startActivityWithFriendInfo(mContext, mDatas.get(position), mSharedDevId);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        ShareDeviceDetailActivity.startActivityWithFriendInfo(mContext, mDatas.get(position), mSharedDevId);
                    }
                });
            } else {
                holder.nextBtn.setVisibility(View.GONE);
                holder.hasSharedTv.setVisibility(View.VISIBLE);
                // Clearing both listeners stops a recycled row that was shareable from still
                // opening the detail screen.
                holder.nextBtn.setOnClickListener(null);
                holder.itemView.setOnClickListener(null);
            }
            Glide.with(mContext)
                    .load(friendInfo.getHeadIconUrl())
                    .apply(new RequestOptions().error(R.drawable.default_header).placeholder(R.drawable.default_header))
                    .into(holder.photoView);
        }
    }


    class SharedFriendsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_user_photo)
        public CircleImageView photoView;
        @BindView(R.id.tv_user_alias)
        public TextView userNameTv;
        @BindView(R.id.btn_next)
        public ClickImageView nextBtn;
        @BindView(R.id.tv_has_shared)
        public TextView hasSharedTv;

        public SharedFriendsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
