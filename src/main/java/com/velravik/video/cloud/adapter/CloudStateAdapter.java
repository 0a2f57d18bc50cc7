/*
 * Shows each device's cloud-storage service state in a RecyclerView list, with a button that opens
 * an order page to buy, subscribe to, renew or check that service. updateData sorts the incoming
 * DeviceCloudInfo list, copies it into the adapter's own list and redraws. onBindViewHolder then
 * takes one entry per row, looks its Device up in DeviceCache for the name and logo, and hands the
 * entry to showCloudState. Both the sort order and the row wording depend on the UserCache
 * auto-pay flag, which is read again on each sort and each bind rather than stored here.
 */
package com.velravik.video.cloud.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.util.ClassCodeUtil;
import com.velravik.video.util.ServiceTypeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudStateAdapter extends RecyclerView.Adapter<CloudStateAdapter.CloudViewHolder> {
    /**
     * Activity used to inflate rows, drive Glide, resolve strings and launch
     * OrderDetailWebViewActivity from button clicks.
     */
    private Activity mContext;
    /**
     * Adapter's own copy of the rows; updateData empties and refills it, so the caller's list
     * object is not kept, though sort changes that list's order.
     */
    private List<DeviceCloudInfo> mDatas = new ArrayList<>();

    public CloudStateAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Sorts list in place, so the caller sees its own list reordered, then copies it into mDatas
     * and calls notifyDataSetChanged so every visible row is bound again.
     */
    public void updateData(List<DeviceCloudInfo> list) {
        sort(list);
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Chooses the ordering by the auto-pay flag: the comparator below in auto-pay mode, otherwise
     * CloudHelper.sortDeviceCloudInfoList, whose result is not used, so any ordering it applies
     * has to be made to list itself.
     */
    private void sort(List<DeviceCloudInfo> list) {
        if (UserCache.getCache().isAutoPay()) {
            Collections.sort(list, new Comparator<DeviceCloudInfo>() {
                @Override
                public int compare(DeviceCloudInfo current, DeviceCloudInfo another) {
                    CloudDetailState currentCloudState = current.getCloudState();
                    CloudDetailState anotherCloudState = another.getCloudState();
                    SubscribeType thisType = SubscribeType.type(current.getCloudInfo().getCycleState());
                    SubscribeType anotherType = SubscribeType.type(another.getCloudInfo().getCycleState());
                    long thisTime = current.getCloudInfo().getCreateTime();
                    long anotherTime = another.getCloudInfo().getCreateTime();
                    // The three lists group SubscribeType values into live, overdue and
                    // no-subscription sets; they are built again on every comparison.
                    List<SubscribeType> goodSubTypes = Arrays.asList(SubscribeType.ACTIVE, SubscribeType.PENDING);
                    List<SubscribeType> badSubTypes = Arrays.asList(SubscribeType.PAST_DUE);
                    List<SubscribeType> noSubTypes = Arrays.asList(SubscribeType.CANCELED, SubscribeType.EXPIRED,
                            SubscribeType.NO_SUBSCRIBE);
                    // Ranks by the order of the tests: NOT_SUPPORT state first; then CANCELED,
                    // EXPIRED or NO_SUBSCRIBE; then PAST_DUE. Two entries outside the
                    // no-subscription set are ordered by device id, and two inside it by create
                    // time, earlier first. Example: B NOT_SUPPORT, D EXPIRED, C PAST_DUE and A
                    // ACTIVE sort to B, D, C, A; two ACTIVE entries with ids cam2 and cam1 give
                    // cam1 before cam2.
                    return currentCloudState == CloudDetailState.NOT_SUPPORT && anotherCloudState != CloudDetailState
                            .NOT_SUPPORT ? -1 :
                        currentCloudState != CloudDetailState.NOT_SUPPORT && anotherCloudState == CloudDetailState
                                .NOT_SUPPORT ? 1 :
                            noSubTypes.contains(thisType) && !noSubTypes.contains(anotherType) ? -1 :
                                !noSubTypes.contains(thisType) && noSubTypes.contains(anotherType) ? 1 :
                                    badSubTypes.contains(thisType) && !badSubTypes.contains(anotherType) ? -1 :
                                        !badSubTypes.contains(thisType) && badSubTypes.contains(anotherType) ? 1 :
                                            !noSubTypes.contains(thisType) && !noSubTypes.contains(anotherType) ? current
                                                .getDeviceId().compareTo(another.getDeviceId()) : thisTime <= anotherTime
                                                    ? -1 : 1;
                }
            });
        } else {
            CloudHelper.sortDeviceCloudInfoList(list);
        }
    }

    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_cloud_state against parent without attaching it, as RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_state, parent, false);
        return new CloudViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {
        final DeviceCloudInfo deviceCloudInfo = mDatas.get(position);
        // The cache is keyed by device id; when the device is not cached the row shows the raw id
        // as its name, and dev stays null for the logo lookup.
        Device dev = DeviceCache.getInstance().getDevice(deviceCloudInfo.getDeviceId());
        if (dev != null) {
            holder.mDevAliasTv.setText(dev.getAlias());
        } else {
            holder.mDevAliasTv.setText(deviceCloudInfo.getDeviceId());
        }
        loadDevLogo(dev, holder.mDevLogoIv);
        showCloudState(deviceCloudInfo, holder.mCloudStateTv, holder.mCloudBtn);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Picks a fallback drawable from the device's first product type, then asks Glide to load the
     * device photo into view, showing that drawable if the load fails.
     */
    private void loadDevLogo(Device entity, ImageView view) {
        int defaultLogoId = R.drawable.ipc;

        // Only the first product type is looked at; unlisted types, a null device or a null type
        // list keep the ipc drawable.
        if (entity != null && entity.getProductTypes() != null) {
            if (entity.getProductTypes().get(0) == ProductType.IPC) {
                defaultLogoId = R.drawable.ipc;

            } else if (entity.getProductTypes().get(0) == ProductType.VISUAL_GARAGE_DOOR) {
                defaultLogoId = R.drawable.garage;
            } else if (entity.getProductTypes().get(0) == ProductType.DOORBELL) {
                defaultLogoId = R.drawable.bell;

            } else if (entity.getProductTypes().get(0) == ProductType.SMART_CURTAIN) {
                defaultLogoId = R.drawable.curtain;

            } else if (entity.getProductTypes().get(0) == ProductType.SMART_LIGHT) {
                defaultLogoId = R.drawable.light;

            } else if (entity.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR
                || entity.getProductTypes().get(0) == ProductType.BODY_SENSING
                || entity.getProductTypes().get(0) == ProductType.DOOR_MAGNET
                || entity.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {
                defaultLogoId = R.drawable.hone_sensors;
            } else if (entity.getProductTypes().get(0) == ProductType.SMART_SOCKET) {
                defaultLogoId = R.drawable.socket;

            } else if (entity.getProductTypes().get(0) == ProductType.HUB) {
                defaultLogoId = R.drawable.homen_hub;
            }
        }
        // With no cached device the model is null, so no photo is fetched and the error drawable
        // set below is the one shown.
        Glide.with(mContext)
            .load(entity != null ? entity.getPhotoUrl() : null)
            .transition(new DrawableTransitionOptions().crossFade())
            .apply(new RequestOptions()
                .error(defaultLogoId)
                .error(defaultLogoId)
                .dontAnimate()
            ).into(view);
    }

    /**
     * Sets the state text and the action button for one row; because holders are recycled, each
     * branch sets the button's visibility, text, background and listener again rather than relying
     * on what the view showed for an earlier row.
     */
    private void showCloudState(final DeviceCloudInfo info, TextView stateTv, Button cloudBtn) {
        //如果是分期版
        if (UserCache.getCache().isAutoPay() == true) {
            // Auto-pay rows combine two values: the cloud state and the subscription type derived
            // from the cloud info's cycle state.
            CloudDetailState cloudState = info.getCloudState();
            SubscribeType subState = SubscribeType.type(info.getCloudInfo().getCycleState());
            // A null state is handled like NOT_SUPPORT and falls to the else below, which hides
            // the button.
            if (cloudState != null && cloudState != CloudDetailState.NOT_SUPPORT) {
                if (cloudState == CloudDetailState.NOT_OPEN) {
                    // Without a live subscription the row offers Subscribe; any other subscription
                    // type on a service that is not open is shown as abnormal with an Examine
                    // button.
                    if (subState == SubscribeType.CANCELED || subState == SubscribeType.EXPIRED
                        || subState == SubscribeType.NO_SUBSCRIBE) {
                        stateTv.setText(R.string.dev_not_yet_open_cloud);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_subscribe);
                        cloudBtn.setText(R.string.subscribe);
                        cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        stateTv.setText(R.string.service_abnormal);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_examine);
                        cloudBtn.setText(R.string.examine);
                        cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    }
                    // Replaces the listener left from a previous row; not-open devices go to the
                    // add-service order page with the device id, its service type, alias and
                    // converted class code.
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForAddService(mContext,
                                info.getDevice().getDeviceId(),
                                ServiceTypeUtil.getServiceType(info.getDevice()),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false, 0);
                        }
                    });
                } else if (cloudState == CloudDetailState.OPENED_NORMAL || cloudState == CloudDetailState.NEAR_EXPIRE) {
                    // An open or nearly expiring service with no live subscription shows its end
                    // date, formatted yyyy.MM.dd in the device locale, after the expire_no text.
                    if (subState == SubscribeType.CANCELED || subState == SubscribeType.EXPIRED
                        || subState == SubscribeType.NO_SUBSCRIBE) {
                        String expire = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                            new Date(info.getCloudInfo().getExpireTime()));
                        stateTv.setText(mContext.getString(R.string.expire_no) + " " + expire);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_subscribe);
                        cloudBtn.setText(R.string.subscribe);
                        cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    } else if (subState == SubscribeType.ACTIVE || subState == SubscribeType.PENDING) {
                        stateTv.setText(R.string.service_normal);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_examine);
                        cloudBtn.setText(R.string.examine);
                        cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    } else if (subState == SubscribeType.PAST_DUE) {
                        stateTv.setText(R.string.service_abnormal);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_examine);
                        cloudBtn.setText(R.string.examine);
                        cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    }
                    // Open services go to the update-service order page, which takes the existing
                    // cloud info instead of the device id.
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false, 0);
                        }
                    });
                } else if (cloudState == CloudDetailState.HAS_EXPIRED) {
                    // Expired services use the same split as NOT_OPEN: Subscribe when no
                    // subscription is live, Examine otherwise.
                    if (subState == SubscribeType.CANCELED || subState == SubscribeType.EXPIRED
                        || subState == SubscribeType.NO_SUBSCRIBE) {
                        stateTv.setText(R.string.has_expired);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_subscribe);
                        cloudBtn.setText(R.string.subscribe);
                        cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        stateTv.setText(R.string.service_abnormal);
                        cloudBtn.setVisibility(View.VISIBLE);
                        cloudBtn.setBackgroundResource(R.drawable.btn_pay_examine);
                        cloudBtn.setText(R.string.examine);
                        cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    }
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false, 0);
                        }
                    });
                }
            } else {
                // GONE lets the state text take the button's space; the branches above make a
                // recycled button visible again.
                stateTv.setText(R.string.not_support);
                cloudBtn.setVisibility(View.GONE);
            }
        } else {
            switch (info.getCloudState()) {
                // Without auto-pay, a device with no service is offered Purchase, which opens the
                // add-service page with the same arguments as in auto-pay mode.
                case NOT_OPEN:
                    cloudBtn.setBackgroundResource(R.drawable.btn_pay_examine);
                    cloudBtn.setText(R.string.purchase);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    stateTv.setText(R.string.dev_not_yet_open_cloud);
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForAddService(mContext,
                                info.getDevice().getDeviceId(),
                                ServiceTypeUtil.getServiceType(info.getDevice()),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false, 0);
                        }
                    });
                    break;
                case NEAR_EXPIRE:
                    cloudBtn.setBackgroundResource(R.drawable.btn_pay_subscribe);
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    // Whole days left, truncated: an expiry 2.5 days ahead is 216,000,000 ms, and
                    // dividing by 86,400,000 ms per day gives 2, which fills the near_expire
                    // format argument. The numerator is a long, so the division is done in long.
                    long remain = (info.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / (24 * 60 * 60
                        * 1000);
                    stateTv.setText(mContext.getString(R.string.near_expire, remain));
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false, 0);
                        }
                    });
                    break;
                case HAS_EXPIRED:
                    // Expired, nearly expiring and open services are all offered Renew and open
                    // the update-service page.
                    cloudBtn.setBackgroundResource(R.drawable.btn_pay_subscribe);
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    stateTv.setText(R.string.has_expired);
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext, info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case OPENED_NORMAL:
                    cloudBtn.setBackgroundResource(R.drawable.btn_pay_subscribe);
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    // Shows the end date in the same yyyy.MM.dd, device-locale format used in the
                    // auto-pay branch.
                    String expire = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                        new Date(info.getCloudInfo().getExpireTime()));
                    stateTv.setText(mContext.getString(R.string.expire_no) + " " + expire);
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false, 0);
                        }
                    });
                    break;
                case NOT_SUPPORT:
                    // Only the state text is seen for unsupported devices, since the button is set
                    // to GONE.
                    cloudBtn.setText(R.string.not_support);
                    cloudBtn.setVisibility(View.GONE);
                    stateTv.setText(R.string.not_support);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the four row views found once per inflated item, so each bind reuses them without new
     * findViewById lookups.
     */
    class CloudViewHolder extends RecyclerView.ViewHolder {
        private ImageView mDevLogoIv;
        private TextView mDevAliasTv;
        private TextView mCloudStateTv;
        private Button mCloudBtn;

        public CloudViewHolder(View itemView) {
            super(itemView);
            mDevLogoIv = itemView.findViewById(R.id.iv_dev_logo);
            mDevAliasTv = itemView.findViewById(R.id.tv_dev_alias);
            mCloudStateTv = itemView.findViewById(R.id.tv_cloud_state);
            mCloudBtn = itemView.findViewById(R.id.btn_cloud);
        }
    }

}
