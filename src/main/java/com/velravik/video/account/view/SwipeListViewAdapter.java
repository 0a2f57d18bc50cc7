/*
 * Backs a swipe-to-reveal list of logged-in device records, where each row shows a device name and
 * a formatted login time over a red delete button. The adapter keeps the caller's list by
 * reference and changes it in place through addAll, delete and setNewName, and each of these calls
 * notifyDataSetChanged so the list redraws. Tapping a row opens ModifyDeviceRecordNameActivity for
 * a result, and the host can then find the row with getPosition and apply the new name with
 * setNewName. Tapping delete asks for confirmation, calls the account service, and removes the row
 * only once the service emits a result. The context must be a BaseActivity, because it is cast to
 * both Activity and BaseActivity.
 */
package com.velravik.video.account.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.result.v5.thirdlogin.DeleteDeviceRecordResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.DateTimeUtils;
import com.velravik.video.util.StringUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SwipeListViewAdapter extends BaseSwipeAdapter {
    private Context mContext;
    /**
     * This is the same list object the caller passed in, so addAll, delete and setNewName also
     * change the caller's list.
     */
    private List<GetAllDeviceRecordResponse.LoginInfo> infos;
    private SwipeLayout swipeLayout;

    public SwipeListViewAdapter(Context mContext, List<GetAllDeviceRecordResponse.LoginInfo> infos) {
        this.mContext = mContext;
        this.infos = infos;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, final ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.device_manager, null);
        ImageView delete = (ImageView) v.findViewById(com.velravik.ui.R.id.delete);
        // The delete icon is a drawable built at run time from the localized delete string, not a
        // static image.
        delete.setImageDrawable(buildTextDrawable(mContext.getString(R.string.delete)));
        // The lookup uses the id returned by getSwipeLayoutResourceId, so the base adapter and
        // this row agree on which view is the swipe layout.
        swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {

            }
        });
        return v;
    }

    public void addAll(List<GetAllDeviceRecordResponse.LoginInfo> infos) {
        // The list is cleared before the new items are added, so the call replaces the contents
        // rather than appending to them.
        this.infos.clear();
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * 删除选中的item
     */
    public void delete(int position) {
        // Removal is by index, so a position outside 0..size-1 throws IndexOutOfBoundsException.
        // closeAllItems then makes sure no row stays swiped open after the rows below have shifted
        // up.
        infos.remove(position);
        notifyDataSetChanged();
        closeAllItems();
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // listview的item的名称
        TextView itemName = (TextView) convertView.findViewById(R.id.item_name);
        View layout = convertView.findViewById(R.id.layout);
        itemName.setText(infos.get(position).terminal_device_name);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was last filled, so the clicked
                // item is read back through getItem.
                GetAllDeviceRecordResponse.LoginInfo info = (GetAllDeviceRecordResponse.LoginInfo) getItem(position);
                ModifyDeviceRecordNameActivity.startForResult((Activity) mContext, info);
            }
        });
        TextView itemTime = (TextView) convertView.findViewById(R.id.item_time);
        // login_time must parse as a long, otherwise parseLong throws NumberFormatException. The
        // pattern renders year-month-day hour:minute.
        itemTime.setText(DateTimeUtils.getDateTime(Long.parseLong(infos.get(position).login_time), "yyyy-MM-dd HH:mm",null));
        ImageView delete = (ImageView) convertView.findViewById(com.velravik.ui.R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and device name are captured now and passed to the confirmation
                // dialog, which uses the position later to pick the record to delete.
                showDeleteRecordDialog(position, infos.get(position).terminal_device_name);
            }
        });
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so after a deletion the same id can refer to a different
        // record.
        return position;
    }

    /**
     * item删除按钮
     */
    private TextDrawable buildTextDrawable(String text) {
        // The result is a 160×200 px rounded rectangle with corner radius 10, filled red, with the
        // text in white, bold, uppercase and at size 44.
        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(44)
                .width(160)
                .height(200)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRoundRect(text, Color.RED, 10);
    }

    /**
     * Scans the list in order and compares terminal_device_id with StringUtils.isEquals. It
     * returns the first matching index, or -1 when nothing matches. For example, with three
     * records where the third has the same id as info, the result is 2.
     */
    public int getPosition(GetAllDeviceRecordResponse.LoginInfo info) {
        for (int i = 0; i < infos.size(); i++) {
            if (StringUtils.isEquals(infos.get(i).terminal_device_id,info.terminal_device_id)){
                return i;
            }
        }
        return -1;
    }

    /**
     * The name is written straight into the stored record, so getItem returns the renamed object
     * afterwards.
     */
    public void setNewName(int position,String name){
        infos.get(position).terminal_device_name =name;
        this.notifyDataSetChanged();
    }

    public void showDeleteRecordDialog(final int position, String deviceName) {
        InfoDialog infoDialog = new InfoDialog(mContext);
        // The delete_tips string is a format string that takes the device name as its one
        // argument.
        String deleteTips = String.format(mContext.getString(R.string.delete_tips), deviceName);
        infoDialog.setInfoMessage(deleteTips).setInfoTitle("")
                .setokButtonText(R.string.ok).setcancelButtonText(com.bd.update.R.string.cancel)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(final InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        // Any button other than OK only closes the dialog, and no request is made.
                        if (which == InfoDialog.BUTTON.OK) {
                            ((BaseActivity) mContext).loading();
                            // observeOn moves the subscriber callbacks to the main thread, because
                            // they touch the activity's loading indicator, show a toast and change
                            // the adapter.
                            AccountService.getService().deleteDeviceRecord(((GetAllDeviceRecordResponse.LoginInfo) getItem(position)).terminal_device_id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<DeleteDeviceRecordResult>() {
                                        // Both onCompleted and onError cancel the loading
                                        // indicator that was shown before the request, so it is
                                        // removed whether the request ends normally or fails.
                                        @Override
                                        public void onCompleted() {
                                            ((BaseActivity) mContext).cancelLoading();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ((BaseActivity) mContext).cancelLoading();
                                            // On error the dialog stays open and the row is kept,
                                            // so the user can press OK again.
                                            Toast.makeText(mContext, R.string.error_delete_login_devices, Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onNext(DeleteDeviceRecordResult deleteDeviceRecordResult) {
                                            // The dialog is dismissed and the row removed only
                                            // when a result arrives, so the local list changes
                                            // only after the service has answered.
                                            dialog.dismiss();
                                            delete(position);
                                        }
                                    });
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }


}
