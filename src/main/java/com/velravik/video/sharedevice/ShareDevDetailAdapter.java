/*
 * Shows devices as groups and each device's share permissions as children in an
 * ExpandableListView, and records the user's choices. setDatas fills two parallel lists, where
 * child list i belongs to device i. Device check state lives in checkList as device ids.
 * Permission state lives in the status of the DevSharePermission objects themselves, which the
 * click listeners change in place. In share type 10 a tap on a group toggles the device. A child
 * tap toggles a permission and, for cloud or SD card records, opens a dialog whose choice is kept
 * in a field. getSharedInfos then combines checkList, the statuses and those fields into a map
 * from device id to granted permissions.
 */
package com.velravik.video.sharedevice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.SharePermission;
import com.velravik.superapp.R;
import com.velravik.video.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareDevDetailAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Group data; index i lines up with childDatas index i.
     */
    private List<Device> parentDatas;
    private List<List<DevSharePermission>> childDatas;
    /**
     * Ids of checked devices, read by group rows, by the group click listener and by
     * getSharedInfos.
     */
    private List<String> checkList;
    private ExpandableListView listView;
    /**
     * Only 10 and 11 are tested. Type 11 pre-checks every device in setDatas, and type 10 lets a
     * group tap toggle it. The constructor always overwrites this default.
     */
    private int mShareType        = 11;

    /**
     * Time picked in the cloud record dialog; getSharedInfos writes it into a granted cloud
     * permission, and -1 stays if nothing was picked.
     */
    private long mCloudPermissionTime    = -1;
    /**
     * Same as the cloud field, but for the SD card record permission.
     */
    private long mSdCardPermissionTime   = -1;

    public ShareDevDetailAdapter(Context context,ExpandableListView listview,int shareType) {
        parentDatas = new ArrayList<Device>();
        childDatas = new ArrayList<List<DevSharePermission>>();
        checkList = new ArrayList<String>();
        mContext = context;
        listView = listview;
        mShareType = shareType;
    }

    /**
     * devPermssions must have at least one list per device, in the same order, or getChildrenCount
     * and the row views fail on a missing index. addAll copies references, so the permission
     * objects are shared with the caller and are changed by clicks.
     */
    public void setDatas(List<Device> deviceInfos, List<List<DevSharePermission>> devPermssions) {
        parentDatas.clear();
        parentDatas.addAll(deviceInfos);
        childDatas.clear();
        childDatas.addAll(devPermssions);
        // checkList is not cleared here, so ids from earlier calls remain alongside the new ones.
        if(mShareType==11){
            for(Device dev:deviceInfos){
                checkList.add(dev.getDeviceId());
            }
        }
        // Redraws the list with the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return parentDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if childDatas has fewer lists than parentDatas has devices.
        return childDatas.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childDatas.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change when data is replaced; hasStableIds reports false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup = null;
        // A recycled row already carries its holder as its tag, so only a new row is inflated and
        // bound.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_dev_info,parent,false);
            viewHolderGroup = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        }else{
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        Device dev = parentDatas.get(groupPosition);
        viewHolderGroup.devAliasTv.setText(dev.getAlias());
        // Glide shows default_product while loading and on a failed load; dontTransform keeps the
        // image untransformed before it goes into the circle view.
        Glide.with(mContext).load(dev.getPhotoUrl())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .dontTransform()
                        .error(R.drawable.default_product)
                        .placeholder(R.drawable.default_product)
                ).into(viewHolderGroup.devLogoView);
        // The expand image shows whether the device is checked, not whether the group is open.
        if(checkList.contains(dev.getDeviceId())){
            viewHolderGroup.checkBtn.setBackgroundResource(R.drawable.btn_permission_checked);
        }else{
            viewHolderGroup.checkBtn.setBackgroundResource(R.drawable.btn_permission_uncheck);
        }

        // Separators are hidden while expanded so the group row joins its children, and shown
        // while collapsed.
        if(isExpanded){
            viewHolderGroup.splitView.setVisibility(View.GONE);
            viewHolderGroup.innerBottomLine.setVisibility(View.GONE);
        }else{
            viewHolderGroup.splitView.setVisibility(View.VISIBLE);
            viewHolderGroup.innerBottomLine.setVisibility(View.VISIBLE);
        }


        // Only type 10 attaches group click handling. Tagging with the position lets the listener
        // find the device even though the row view is reused for other positions.
        if(mShareType == 10){
            viewHolderGroup.checkBtn.setTag(groupPosition);
            viewHolderGroup.bgView.setTag(groupPosition);
            // A fresh listener per bind, pointed at this row's image, so a tap on either the image
            // or the background updates that image.
            OnParentItemClickListener onParentItemClickListener = new OnParentItemClickListener();
            onParentItemClickListener.setView(viewHolderGroup.checkBtn);
            viewHolderGroup.checkBtn.setOnClickListener(onParentItemClickListener);
            viewHolderGroup.bgView.setOnClickListener(onParentItemClickListener);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_dev_permission,parent,false);
            viewHolderChild = new ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        }else{
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        DevSharePermission devSharePermission = childDatas.get(groupPosition).get(childPosition);
        viewHolderChild.permissionNameTv.setText(getPermissionStringId(devSharePermission.getPermissionValue()));
        viewHolderChild.permissionLogoView.setImageResource(getPermissionDrawableId(devSharePermission.getPermissionValue()));

        // Tags encode group and child as text; the first permission of the third device gets
        // "2-0". Listeners parse this back instead of capturing positions.
        viewHolderChild.detailBtn.setTag(groupPosition+"-"+childPosition);
        viewHolderChild.checkBtn.setTag(groupPosition+"-"+childPosition);
        viewHolderChild.bgView.setTag(groupPosition+"-"+childPosition);

        // Only the first permission of a device shows the header view above the list.
        if(childPosition==0){
            viewHolderChild.firstTitleView.setVisibility(View.VISIBLE);
        }else{
            viewHolderChild.firstTitleView.setVisibility(View.GONE);
        }

        // Only live control and device settings have a detail button. In the else branch the
        // listener is removed so a reused row keeps no old handler.
        if(isNeedMoreDetailAboutPermission(devSharePermission.getPermissionValue())){
            viewHolderChild.detailBtn.setVisibility(View.VISIBLE);
            viewHolderChild.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = (String) v.getTag();
                    // An empty tag or one that does not split into exactly two parts is ignored.
                    if(!TextUtils.isEmpty(str)){
                        String[] pos = str.split("-");
                        if(pos.length==2){
                            int vGroupPosition = Integer.parseInt(pos[0]);
                            int vChildPosition = Integer.parseInt(pos[1]);
                            DevSharePermission vDevSharePermission = childDatas.get(vGroupPosition).get(vChildPosition);
                            // Title and detail text come from the same permission value;
                            // getPermissionDetailStringId covers both values that reach here.
                            SharePermissionDetailDialog dialog = SharePermissionDetailDialog.createDialog(mContext)
                                    .setTitleRes(getPermissionStringId(vDevSharePermission.getPermissionValue()))
                                    .setDetailInfo(getPermissionDetailStringId(vDevSharePermission.getPermissionValue()));
                            dialog.show();
                        }
                    }

                }
            });
        }else{
            viewHolderChild.detailBtn.setVisibility(View.GONE);
            viewHolderChild.detailBtn.setOnClickListener(null);
        }

        // Status 0 shows unchecked and status 1 shows checked. Type 2 with status 1 shows the
        // locked check that the child listener refuses to toggle.
        if(devSharePermission.getStatus()==0){
            viewHolderChild.checkBtn.setBackgroundResource(R.drawable.btn_permission_uncheck);
        }else if(devSharePermission.getStatus()==1){
            if(devSharePermission.getType() == 2){
                viewHolderChild.checkBtn.setBackgroundResource(R.drawable.btn_permission_checked_locked);
            }else{
                viewHolderChild.checkBtn.setBackgroundResource(R.drawable.btn_permission_checked);
            }
        }

        // The bottom view closes the block under the group, so only the last permission shows it.
        if(childPosition==childDatas.get(groupPosition).size()-1){
            viewHolderChild.bottomView.setVisibility(View.VISIBLE);
        }else{
            viewHolderChild.bottomView.setVisibility(View.GONE);
        }

        // A new listener per bind, aimed at this row's button, so a background tap also updates
        // the check image.
        OnChildItemClickListener onChildItemClickListener = new OnChildItemClickListener();
        onChildItemClickListener.setView(viewHolderChild.checkBtn);
        viewHolderChild.checkBtn.setOnClickListener(onChildItemClickListener);
        viewHolderChild.bgView.setOnClickListener(onChildItemClickListener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Resolves the value through SharePermission, then picks an icon. Any enum constant not listed
     * keeps the live watch icon. Kept in step with getPermissionStringId.
     */
    public int getPermissionDrawableId(int permissionValue){
        int resId = R.drawable.ic_permission_live_watch;
        SharePermission sharePermission = SharePermission.getSharePermission(permissionValue);
        switch(sharePermission){
            case LIVE_TALK:
                resId = R.drawable.ic_permission_voice_talk;
                break;
            case LIVE_CONTROL:
                resId = R.drawable.ic_permission_video_control;
                break;
            case ALARM_PUSH:
                resId = R.drawable.ic_permission_alert_push;
                break;
            case DEV_SETTINGS:
                resId = R.drawable.ic_permission_settings;
                break;
            case CLOUD_RECORD:
                resId = R.drawable.ic_permission_cloud_watch;
                break;
            case SD_CARD_RECORD:
                resId = R.drawable.ic_permission_sd_watch;
                break;
            case GARAGE_CONTROL:
                resId = R.drawable.ic_permission_garager_control;
                break;
            case VISITOR_CALL:
                resId = R.drawable.ic_permission_visitor;
                break;
        }
        return resId;
    }
    /**
     * Same mapping as getPermissionDrawableId but for names; any constant not listed keeps the
     * live watch name.
     */
    public int getPermissionStringId(int permissionValue){
        int resId = R.string.permission_live_watch;
        SharePermission sharePermission = SharePermission.getSharePermission(permissionValue);
        switch(sharePermission){
            case LIVE_TALK:
                resId = R.string.permission_voice_talk;
                break;
            case LIVE_CONTROL:
                resId = R.string.permission_video_control;
                break;
            case ALARM_PUSH:
                resId = R.string.permission_alarm_push;
                break;
            case DEV_SETTINGS:
                resId = R.string.permission_dev_settings;
                break;
            case CLOUD_RECORD:
                resId = R.string.permission_cloud_watch;
                break;
            case SD_CARD_RECORD:
                resId = R.string.permission_sd_watch;
                break;
            case GARAGE_CONTROL:
                resId = R.string.permission_garage_control;
                break;
            case VISITOR_CALL:
                resId = R.string.permission_visitor;
                break;
        }
        return resId;
    }
    /**
     * Decides which rows show a detail button; each value that returns true needs a case in
     * getPermissionDetailStringId.
     */
    public boolean isNeedMoreDetailAboutPermission(int permisionValue){
        return (permisionValue==SharePermission.LIVE_CONTROL.getValue() || permisionValue==SharePermission.DEV_SETTINGS.getValue());
    }

    /**
     * Returns 0 for every value except the two with details, so callers should only pass values
     * accepted by isNeedMoreDetailAboutPermission.
     */
    public int getPermissionDetailStringId(int permissionValue){
        int resId = 0;
        SharePermission sharePermission = SharePermission.getSharePermission(permissionValue);
        switch(sharePermission){
            case LIVE_CONTROL:
                resId = R.string.permission_video_control_detail;
                break;
            case DEV_SETTINGS:
                resId = R.string.permission_dev_settings_detail;
                break;
        }
        return resId;
    }

    /**
     * Holder for a device row; ButterKnife.bind fills the annotated fields by id through the
     * matching binding class.
     */
    class ViewHolderGroup{
        @BindView(R.id.clv_dev_logo)
        CircleImageView devLogoView;
        @BindView(R.id.tv_dev_alias)
        TextView devAliasTv;
        @BindView(R.id.btn_expand)
        ImageView checkBtn;
        @BindView(R.id.rl_bg_view)
        View bgView;
        @BindView(R.id.split_view)
        View splitView;
        @BindView(R.id.inner_bottom_line)
        View innerBottomLine;
        public ViewHolderGroup(View itemView){
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for a permission row, filled the same way by ButterKnife.bind.
     */
    class ViewHolderChild{
        @BindView(R.id.iv_permission_logo)
        ImageView permissionLogoView;
        @BindView(R.id.tv_permission_name)
        TextView permissionNameTv;
        @BindView(R.id.btn_check)
        Button checkBtn;
        @BindView(R.id.btn_permission_detail)
        Button detailBtn;
        @BindView(R.id.rl_first_title)
        View firstTitleView;
        @BindView(R.id.rl_share_permission)
        View bgView;
        @BindView(R.id.rl_bottom)
        View bottomView;
        public ViewHolderChild(View itemView){
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Granted permissions of each checked device, keyed by device id.
     */
    public Map<String,List<DevSharePermission>> getSharedInfos(){
        Map<String,List<DevSharePermission>> shareInfoMap = new HashMap<String,List<DevSharePermission>>();
        // Every id in checkList gets an entry, even if no device or no granted permission matches
        // it.
        if(checkList!=null){
            for(int i=0;i<checkList.size();i++){
                String deviceId = checkList.get(i);
                // the permissions belong to the device's group position, not to its place in checkList
                int groupIndex = -1;
                for(int j=0;j<parentDatas.size();j++){
                    if(TextUtils.equals(parentDatas.get(j).getDeviceId(),deviceId)){
                        groupIndex = j;
                        break;
                    }
                }
                // groupIndex stays -1 when no device has the id, which gives a null list and so an
                // empty entry.
                List<DevSharePermission> devSharePermissions = (groupIndex>=0 && groupIndex<childDatas.size()) ? childDatas.get(groupIndex) : null;
                // A new list, so removing unchecked items leaves childDatas intact; the permission
                // objects inside are still shared, so the update times set below change the
                // adapter's items too.
                List<DevSharePermission> targetPermissionResult = new ArrayList<DevSharePermission>();
                if(devSharePermissions!=null){
                    targetPermissionResult.addAll(devSharePermissions);
                    Iterator<DevSharePermission> it = targetPermissionResult.iterator();
                    while(it.hasNext()){
                        DevSharePermission permission = it.next();
                        // Any status other than 0 counts as granted.
                        if(permission.getStatus()==0){
                            // remove permission that is unauthorized
                            it.remove();
                        }else{
                            // For a cloud or SD card record, the checks below overwrite this
                            // default. A cloud permission with time 0 first gets the current time,
                            // then mCloudPermissionTime, which is -1 if no choice was made.
                            if(permission.getUpdateTime()==0){
                                //for all permission that is not cloud permission and sdcard permssion update time, default is currenttime
                                permission.setUpdateTime(System.currentTimeMillis());
                            }
                            //set cloud permission update time as user seleted
                            if(permission.getPermissionValue()==SharePermission.CLOUD_RECORD.getValue()){
                                permission.setUpdateTime(mCloudPermissionTime);
                            }
                            //set sdcard permission update time as user selected
                            if(permission.getPermissionValue()==SharePermission.SD_CARD_RECORD.getValue()){
                                permission.setUpdateTime(mSdCardPermissionTime);
                            }
                        }

                    }
                }
                // A device id that appears twice in checkList maps to one key; the later pass
                // overwrites the earlier one.
                shareInfoMap.put(deviceId,targetPermissionResult);
            }
        }
        return shareInfoMap;
    }


    /**
     * Only cloud and SD card record values open a dialog, and other values do nothing. Each dialog
     * offers the current time at opening or 1L, preselects position 1, and stores only the chosen
     * value in the field that getSharedInfos reads.
     */
    private void judgeAndShowPermissionStatusDialog(int permissionValue){
        if(permissionValue==SharePermission.CLOUD_RECORD.getValue()){
            PermissionStatusDialog dialog = new PermissionStatusDialog(mContext)
                    .setTitleRes(R.string.permission_state_cloud_title)
                    .setFirstDetailInfo(R.string.permission_state_first_detail)
                    .setFirstValue(System.currentTimeMillis())
                    .setSecondDetailInfo(R.string.permission_state_second_detail)
                    .setSecondValue(1L)
                    .setDefaultPos(1)
                    .setOnSelectListener(new PermissionStatusDialog.OnSelectListener() {
                        @Override
                        public void onSelectPos(int pos, long value) {
                            // The position is ignored; only the value matters later.
                            mCloudPermissionTime = value;
                        }
                    });
            dialog.show();
        }else if(permissionValue==SharePermission.SD_CARD_RECORD.getValue()){
            PermissionStatusDialog dialog = new PermissionStatusDialog(mContext)
                    .setTitleRes(R.string.permission_state_sdcard_title)
                    .setFirstDetailInfo(R.string.permission_state_first_detail)
                    .setFirstValue(System.currentTimeMillis())
                    .setSecondDetailInfo(R.string.permission_state_second_detail)
                    .setSecondValue(1L)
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

    /**
     * Handles taps on a device row's image and background in share type 10; both share one
     * instance per bind.
     */
    private class OnParentItemClickListener implements View.OnClickListener{
        private ImageView view;

        /**
         * Set to the row's expand image so a background tap still redraws the image.
         */
        public void setView(ImageView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The tag is the Integer group position set in getGroupView.
            int vPos = (Integer) v.getTag();
            Device dev = parentDatas.get(vPos);
            // Toggles the id in checkList and redraws the image at once instead of refreshing the
            // whole list. The group collapses when the device is unchecked and expands when it is
            // checked, but only if the device has permissions.
            if(checkList.contains(dev.getDeviceId())){
                view.setBackgroundResource(R.drawable.btn_permission_uncheck);
                // List.remove with a String argument removes the first matching id, not an index.
                checkList.remove(dev.getDeviceId());
                if(childDatas.get(vPos) !=null && childDatas.get(vPos).size()>0){
                    listView.collapseGroup(vPos);
                }
            }else{
                view.setBackgroundResource(R.drawable.btn_permission_checked);
                checkList.add(dev.getDeviceId());
                if(childDatas.get(vPos) !=null && childDatas.get(vPos).size()>0){
                    listView.expandGroup(vPos);
                }
            }

        }
    }

    /**
     * Handles taps on a permission row's button and background, changing the shared
     * DevSharePermission in place.
     */
    private class OnChildItemClickListener implements View.OnClickListener{
        private Button view;

        public void setView(Button view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Parses the "group-child" tag set in getChildView; a malformed tag is ignored.
            String str = (String) v.getTag();
            if(!TextUtils.isEmpty(str)){
                String[] pos = str.split("-");
                if(pos.length==2){
                    int vGroupPosition = Integer.parseInt(pos[0]);
                    int vChildPosition = Integer.parseInt(pos[1]);
                    DevSharePermission vDevSharePermission = childDatas.get(vGroupPosition).get(vChildPosition);

                    // type 2 marks a locked permission that cannot be toggled
                    if(vDevSharePermission.getType()!=2){
                        // Status 0 becomes 1 and any other status becomes 0. Both paths set the
                        // update time to now and redraw only this button.
                        int status = vDevSharePermission.getStatus();
                        if(status==0){
                            vDevSharePermission.setStatus(1);
                            vDevSharePermission.setUpdateTime(System.currentTimeMillis());
                            view.setBackgroundResource(R.drawable.btn_permission_checked);
                            // The dialog opens only when a permission is checked, and only for
                            // cloud or SD card records. Unchecking leaves the earlier chosen time
                            // in its field.
                            judgeAndShowPermissionStatusDialog(vDevSharePermission.getPermissionValue());
                        }else{
                            vDevSharePermission.setStatus(0);
                            vDevSharePermission.setUpdateTime(System.currentTimeMillis());
                            view.setBackgroundResource(R.drawable.btn_permission_uncheck);
                        }
                    }

                }
            }
        }
    }
}
