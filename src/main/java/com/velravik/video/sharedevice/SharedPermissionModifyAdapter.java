/*
 * Shows DevSharePermission rows with an icon, a name and a check button, toggles their status on
 * tap, and builds the list to save. updateDatas stores the rows and also keeps a snapshot map
 * keyed by permission value, built with getNewObj. When a cloud or SD card record row is switched
 * on and the snapshot shows it was off, a dialog opens, and the value chosen there is stored in
 * mCloudPermissionTime or mSdCardPermissionTime. getSharedInfos later drops unchecked rows and
 * stamps update times by comparing each row with the snapshot and by using those two fields. So
 * updateDatas must receive a list before any clicks or saves.
 */
package com.velravik.video.sharedevice;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.SharePermission;
import com.velravik.superapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SharedPermissionModifyAdapter extends
        RecyclerView.Adapter<SharedPermissionModifyAdapter.ViewHolder> {

    /**
     * These are the rows on screen. The check button writes status changes straight into these
     * objects.
     */
    private List<DevSharePermission> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Holds the state as loaded, keyed by permission value. If two rows share a value, the later
     * one overwrites the earlier. Used to tell whether a row's status has changed since loading.
     */
    private Map<Integer, DevSharePermission> mPermissionCopy;
    /**
     * Update times used for newly checked cloud and SD card record rows. Both start at 1, which
     * matches the dialog's second value. A dialog selection replaces them, and updateDatas does
     * not reset them.
     */
    private long mCloudPermissionTime = 1;
    private long mSdCardPermissionTime = 1;

    public SharedPermissionModifyAdapter(Activity context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous rows stay. A non-null list replaces the rows and
     * rebuilds the snapshot from the same list.
     */
    public void updateDatas(List<DevSharePermission> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            mPermissionCopy = copyPermission(datas);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_permission_logo) ImageView permissionLogoView;
        @BindView(R.id.tv_permission_name) TextView permissionNameTv;
        @BindView(R.id.btn_check) Button checkBtn;
        @BindView(R.id.btn_permission_detail) Button detailBtn;
        @BindView(R.id.rl_first_title) View firstTitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes in the row layout are
        // not applied.
        View view = View.inflate(mContext, R.layout.item_share_dev_permission, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DevSharePermission devSharePermission = mDatas.get(position);

        holder.permissionNameTv.setText(getPermissionStringId(devSharePermission.getPermissionValue()));
        holder.permissionLogoView.setImageResource(getPermissionDrawableId(devSharePermission.getPermissionValue()));
        //保存position信息到details,checkbutton上
        holder.detailBtn.setTag(position);
        holder.checkBtn.setTag(position);
        //影藏标题
        holder.firstTitleView.setVisibility(View.GONE);

        // Only rows that isNeedMoreDetailAboutPermission accepts get the detail button. Other rows
        // hide it and clear its listener, so a recycled holder does not keep the previous row's
        // handler.
        if (isNeedMoreDetailAboutPermission(devSharePermission.getPermissionValue())) {
            holder.detailBtn.setVisibility(View.VISIBLE);
            holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    DevSharePermission permission = mDatas.get(pos);
                    SharePermissionDetailDialog dialog = SharePermissionDetailDialog.
                            createDialog(mContext)
                            .setTitleRes(getPermissionStringId(permission.getPermissionValue()))
                            .setDetailInfo(getPermissionDetailStringId(permission.getPermissionValue()));
                    dialog.show();
                }
            });
        } else {
            holder.detailBtn.setVisibility(View.GONE);
            holder.detailBtn.setOnClickListener(null);
        }

        // Status 0 shows the unchecked background. Status 1 shows the checked background, or the
        // locked variant when the type is 2.
        if (devSharePermission.getStatus() == 0) {
            holder.checkBtn.setBackgroundResource(R.drawable.btn_permission_uncheck);
        } else if (devSharePermission.getStatus() == 1) {
            if (devSharePermission.getType() == 2) {
                holder.checkBtn.setBackgroundResource(R.drawable.btn_permission_checked_locked);
            } else {
                holder.checkBtn.setBackgroundResource(R.drawable.btn_permission_checked);
            }
        }

        holder.checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                DevSharePermission permission = mDatas.get(pos);
                // Rows of type 2 cannot be toggled, so a tap on them changes nothing.
                if (permission.getType() != 2) {
                    int status = permission.getStatus();
                    if (status == 0) {
                        permission.setStatus(1);
                        v.setBackgroundResource(R.drawable.btn_permission_checked);
                        // The dialog opens only if the snapshot had this row off. For example, if
                        // the snapshot status is 0 and the user taps, the status becomes 1 and the
                        // dialog appears. A row that was already on at load and is turned off and
                        // on again gets no dialog.
                        if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                            //如果是云视频
                            DevSharePermission cloudPermission = mPermissionCopy.get(permission.getPermissionValue());
                            if (cloudPermission != null) {
                                if (cloudPermission.getStatus() == 0) {
                                    judgeAndShowPermissionStatusDialog(cloudPermission.getPermissionValue());
                                }
                            }
                        }
                        if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                            //如果是sd卡视频
                            DevSharePermission sdPermission = mPermissionCopy.get(permission.getPermissionValue());
                            if (sdPermission != null) {
                                if (sdPermission.getStatus() == 0) {
                                    judgeAndShowPermissionStatusDialog(sdPermission.getPermissionValue());
                                }
                            }
                        }
                    } else {
                        // Turning a row off leaves any time already chosen in the dialog in its
                        // field.
                        permission.setStatus(0);
                        v.setBackgroundResource(R.drawable.btn_permission_uncheck);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 获得权限表示logo的资源id
     * @param permissionValue 权限value
     */
    public int getPermissionDrawableId(int permissionValue) {
        int drawableId = R.drawable.ic_permission_live_watch;
        SharePermission permission = SharePermission.getSharePermission(permissionValue);
        switch (permission) {
            case LIVE_TALK:
                drawableId = R.drawable.ic_permission_voice_talk;
                break;
            case LIVE_CONTROL:
                drawableId = R.drawable.ic_permission_video_control;
                break;
            case ALARM_PUSH:
                drawableId = R.drawable.ic_permission_alert_push;
                break;
            case DEV_SETTINGS:
                drawableId = R.drawable.ic_permission_settings;
                break;
            case CLOUD_RECORD:
                drawableId = R.drawable.ic_permission_cloud_watch;
                break;
            case SD_CARD_RECORD:
                drawableId = R.drawable.ic_permission_sd_watch;
                break;
            case GARAGE_CONTROL:
                drawableId = R.drawable.ic_permission_garager_control;
                break;
            case VISITOR_CALL:
                drawableId = R.drawable.ic_permission_visitor;
                break;
            default:
                break;
        }
        return drawableId;
    }

    /**
     * 获得权限的common string id
     * 一般用于title
     */
    public int getPermissionStringId(int permissionValue) {
        // Permission values not matched by a case keep the live-watch title.
        int stringId = R.string.permission_live_watch;
        SharePermission permission = SharePermission.getSharePermission(permissionValue);
        switch (permission) {
            case LIVE_TALK:
                stringId = R.string.permission_voice_talk;
                break;
            case LIVE_CONTROL:
                stringId = R.string.permission_video_control;
                break;
            case ALARM_PUSH:
                stringId = R.string.permission_alarm_push;
                break;
            case DEV_SETTINGS:
                stringId = R.string.permission_dev_settings;
                break;
            case CLOUD_RECORD:
                stringId = R.string.permission_cloud_watch;
                break;
            case SD_CARD_RECORD:
                stringId = R.string.permission_sd_watch;
                break;
            case GARAGE_CONTROL:
                stringId = R.string.permission_garage_control;
                break;
            case VISITOR_CALL:
                stringId = R.string.permission_visitor;
                break;
            default:
                break;
        }
        return stringId;
    }

    /**
     * 判断是否需要左边显示+
     */
    public boolean isNeedMoreDetailAboutPermission(int permisionValue) {
        // These two values are exactly the ones getPermissionDetailStringId maps to a text. Keep
        // the two lists in step, or the detail dialog would receive 0 as its string id.
        return (permisionValue == SharePermission.LIVE_CONTROL.getValue() ||
                permisionValue == SharePermission.DEV_SETTINGS.getValue());
    }

    /**
     * 获得权限详细解释的common string id
     */
    public int getPermissionDetailStringId(int permissionValue) {
        // Every value except LIVE_CONTROL and DEV_SETTINGS returns 0. The adapter calls this only
        // for the values that isNeedMoreDetailAboutPermission accepts.
        int stringId = 0;
        SharePermission permission = SharePermission.getSharePermission(permissionValue);
        switch (permission) {
            case LIVE_CONTROL:
                stringId = R.string.permission_video_control_detail;
                break;
            case DEV_SETTINGS:
                stringId = R.string.permission_dev_settings_detail;
                break;
            default:
                break;
        }
        return stringId;
    }

    /**
     * 获得拷贝
     */
    public List<DevSharePermission> getSharedInfos() {
        // The list is new, but its entries are the same objects as mDatas, so the times set below
        // also change the displayed rows. Removal goes through the iterator so that the list can
        // change during the loop. Because unchecked rows are removed first, every row compared
        // below has status 1.
        ArrayList<DevSharePermission> shareInfoList = new ArrayList<>();
        if (mDatas != null) {
            shareInfoList.addAll(mDatas);
            Iterator<DevSharePermission> it = shareInfoList.iterator();
            while (it.hasNext()) {
                DevSharePermission permission = it.next();
                if (permission.getStatus() == 0) {
                    //未选中的权限移走
                    it.remove();
                } else {
                    //选中或取消权限
                    if (permission.getUpdateTime() == 0) {
                        //如果权限的更新时间没有，可能是手机用户新增的
                        if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                            //如果是云视频权限
                            permission.setUpdateTime(mCloudPermissionTime);
                        } else if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                            //如果是sd卡视频权限
                            permission.setUpdateTime(mSdCardPermissionTime);
                        } else {
                            // A newly added row that is neither cloud nor SD card record gets the
                            // current time in milliseconds.
                            permission.setUpdateTime(System.currentTimeMillis());
                        }
                    } else {
                        //如果权限的更新时间不为0
                        DevSharePermission defaultPermission = mPermissionCopy.get(permission.getPermissionValue());
                        // If the snapshot lacks this value, the row keeps its time. If the
                        // snapshot status equals the current status, the row also keeps its time.
                        // For example, a cloud row that was stored with status 0 and is now 1
                        // receives mCloudPermissionTime.
                        if (defaultPermission != null) {
                            if (permission.getStatus() != defaultPermission.getStatus()) {
                                //状态改变了，更新时间
                                if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                                    permission.setUpdateTime(mCloudPermissionTime);
                                } else if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                                    permission.setUpdateTime(mSdCardPermissionTime);
                                } else {
                                    permission.setUpdateTime(System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }
            }
        }
        return shareInfoList;
    }

    /**
     * copy权限
     */
    private Map<Integer, DevSharePermission> copyPermission(List<DevSharePermission> list) {
        // Each entry is stored as a getNewObj copy, so later status edits on mDatas do not reach
        // the snapshot. A null list yields an empty map.
        HashMap<Integer, DevSharePermission> copyMap = new HashMap<>();
        if (list != null) {
            for (DevSharePermission permission: list) {
                copyMap.put(permission.getPermissionValue(), permission.getNewObj());
            }
        }
        return copyMap;
    }

    /**
     * 某些权限被选中时，弹出dialog提供选择时间
     */
    private void judgeAndShowPermissionStatusDialog(int permissonValue) {
        // The dialog offers two options: the current time when it opens, and the value 1. The
        // value reported by the listener becomes the matching field; until then the field keeps
        // its previous value, starting at 1. Other permission values open no dialog.
        if (permissonValue == SharePermission.CLOUD_RECORD.getValue()) {
            PermissionStatusDialog dialog = new PermissionStatusDialog(mContext)
                    .setTitleRes(R.string.permission_state_cloud_title)
                    .setFirstDetailInfo(R.string.permission_state_first_detail)
                    .setFirstValue(System.currentTimeMillis())
                    .setSecondDetailInfo(R.string.permission_state_second_detail)
                    .setSecondValue(1)
                    .setDefaultPos(1)
                    .setOnSelectListener(new PermissionStatusDialog.OnSelectListener() {
                        @Override
                        public void onSelectPos(int pos, long value) {
                            mCloudPermissionTime = value;
                        }
                    });
            dialog.show();
        } else if(permissonValue == SharePermission.SD_CARD_RECORD.getValue()) {
            PermissionStatusDialog dialog = new PermissionStatusDialog(mContext)
                    .setTitleRes(R.string.permission_state_sdcard_title)
                    .setFirstDetailInfo(R.string.permission_state_first_detail)
                    .setFirstValue(System.currentTimeMillis())
                    .setSecondDetailInfo(R.string.permission_state_second_detail)
                    .setSecondValue(1)
                    .setDefaultPos(1)
                    .setOnSelectListener(new PermissionStatusDialog.OnSelectListener() {
                        @Override
                        public void onSelectPos(int pos, long value) {
                            mSdCardPermissionTime = value;
                        }
                    });
            dialog.show();
        }
    }
}
