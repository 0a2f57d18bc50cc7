/*
 * Lists found devices in a RecyclerView, showing each device's id, model, company, logo and either
 * a tappable status or its masked owner account. updateDataSrc replaces the whole list and redraws
 * it. onBindViewHolder passes each entity to initView to fill the row. Tapping the status of a
 * device that has not been added opens AddDeviceActivity with that device id and the mode last
 * given to setConnectionMode.
 */
package com.velravik.video.adddevice.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.activity.AddDeviceActivity;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.util.AccountProtectUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDevAdapter extends RecyclerView.Adapter<SearchDevAdapter.DevViewHolder> {

    private Activity mContext;
    /**
     * Owned by the adapter. updateDataSrc copies the caller's items in, so later edits to the
     * caller's list do not show until the next update.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();
    /**
     * Stays null until setConnectionMode is called, and is read only when a status is tapped.
     */
    private ConnectionMode mMode;

    public SearchDevAdapter(Activity context) {
        mContext = context;
    }

    public void updateDataSrc(List<DeviceInfoEntity> list) {
        mDatas.clear();
        mDatas.addAll(list);
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setConnectionMode(ConnectionMode mode){
        mMode = mode;
    }

    @Override
    public DevViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_dev, parent, false);
        return new DevViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevViewHolder holder, int position) {
        DeviceInfoEntity entity = mDatas.get(position);
        initView(holder, entity);
    }

    private void initView(DevViewHolder holder, DeviceInfoEntity entity) {
        // The device id is put on the status view so the listener reads the id of the row
        // currently bound, even after the holder is recycled for another position.
        holder.mDevStatusTv.setTag(entity.getDeviceId());
        int resId = R.drawable.default_product_circle;
        // INVISIBLE hides the owner views while keeping their space, so rows keep the same layout
        // either way.
        if (entity.getAddedState() == AddedState.NOT_ADDED) {
            holder.mOwnerTv.setVisibility(View.INVISIBLE);
            holder.mOwnerTitleTv.setVisibility(View.INVISIBLE);
            holder.mDevStatusTv.setVisibility(View.VISIBLE);
            holder.mDevStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String devId = (String) v.getTag();
                    AddDeviceActivity.startActivity(mContext, devId,mMode);
                }
            });
        } else {
            holder.mOwnerTv.setVisibility(View.VISIBLE);
            holder.mOwnerTitleTv.setVisibility(View.VISIBLE);
            holder.mOwnerTv.setText(AccountProtectUtil.hidePartAccount(entity.getOwnerAccount()));
            holder.mDevStatusTv.setVisibility(View.INVISIBLE);
            // A recycled holder may carry a listener from a not-added row, so it is removed here.
            holder.mDevStatusTv.setOnClickListener(null);
        }
        holder.mIdTv.setText(entity.getDeviceId());
        // A null model or company is shown as empty text instead of leaving text from a recycled
        // row.
        holder.mModelTv.setText(entity.getModel() == null ? "" : entity.getModel());
        holder.mCompanyTv.setText(entity.getCompany() == null ? "" : entity.getCompany());
        String photoUrl = entity.getPhotoUrl();
        LogUtil.d("photoPath","dev = " + entity.getDeviceId() + "; url = " + photoUrl);

        // The default circle image shows until the photo loads, and Glide.with on the activity
        // ties the load to the activity's lifecycle.
        Glide.with(mContext).load(photoUrl).apply(new RequestOptions().placeholder(resId)).into(holder.mDevLogoIv);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their
     * contents.
     */
    class DevViewHolder extends RecyclerView.ViewHolder {
        TextView mIdTv;
        TextView mModelTv;
        TextView mCompanyTv;
        TextView mOwnerTv;
        TextView mOwnerTitleTv;
        ImageView mDevLogoIv;
        TextView mDevStatusTv;

        public DevViewHolder(View itemView) {
            super(itemView);
            mDevStatusTv = (TextView) itemView.findViewById(R.id.tv_dev_status);
            mCompanyTv = (TextView) itemView.findViewById(R.id.tv_company_content);
            mModelTv = (TextView) itemView.findViewById(R.id.tv_model_content);
            mIdTv = (TextView) itemView.findViewById(R.id.tv_id_content);
            mOwnerTv = (TextView) itemView.findViewById(R.id.tv_owner_content);
            mDevLogoIv = (ImageView) itemView.findViewById(R.id.iv_dev_logo);
            mOwnerTitleTv = (TextView) itemView.findViewById(R.id.tv_owner_title);
        }
    }
}
