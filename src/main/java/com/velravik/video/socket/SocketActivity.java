/*
 * Shows one smart socket or smart switch and lets the user turn it and its sub-items on and off.
 * onCreate reads the device id from the intent and builds the presenter. Each onResume asks the
 * presenter for the product type, and onGetProductType picks the on and off drawables for that
 * type and requests the page. showManyItemView and showSingleItemView choose between the
 * multi-item list and the single on/off button, and both then request the sub-items, title, timer
 * support and ownership. SubItemAdapter rows read and write power statuses in the cached Device's
 * extend data, recompute the main image from them and send each change through the SDK.
 */
package com.velravik.video.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchPowerResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.socket.model.SocketModelImpl;
import com.velravik.video.socket.presenter.SocketPresenter;
import com.velravik.video.socket.presenter.SocketPresenterImpl;
import com.velravik.video.socket.timetask.SocketTimeTaskListActivity;
import com.velravik.video.socket.view.SocketView;
import com.velravik.video.tip.ErrorDialog;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SocketActivity extends BaseActivity implements SocketView {


    /**
     * Intent extra key, prefixed with the class name so it does not clash with other extras.
     */
    public static final String BUNDLE_KEY_DEVICEID = SocketActivity.class.getName()
            + ".BUNDLE_KEY_DEVICEID";
    @BindView(R.id.velravik_socket_title_share)
    View shareView;
    // 开关图片 亮是开 灭是关
    @BindView(R.id.velravik_socket_many_switch_iv)
    ImageView mainIv;
    // 开关按钮。
    @BindView(R.id.velravik_socket_many_onoff_iv)
    ImageView onoffIv;
    // 定时任务按钮
    @BindView(R.id.velravik_socket_many_time_iv)
    ImageView timeIv;
    @BindView(R.id.velravik_socket_title_text)
    TextView titleTextIv;

    private String mDeviceId;

    @BindView(R.id.velravik_socket_many_lv)
    ListView itemLv;
    @BindView(R.id.socket_activity_onoff_ll)
    View onoffLL;
    /**
     * Drawable ids chosen in onGetProductType and shown by onGetChiefPowerStatus; they stay 0
     * until the product type has been received.
     */
    private int mPowerOnImage;
    private int mPowerOffImage;
    private SocketPresenter presenter;
    /**
     * Null until onGetProductType runs; SubItemAdapter keeps the value that is current when it is
     * first created.
     */
    private ProductType mProductType;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.velravik_socket_title_share)
    void onClickShare(){
        ShareUtil.judgeShareDevJumpActivity(this,mDeviceId);
    }

    @OnClick(2131296825)
    void onClickSetting(){
        SettingActivity.toSettingActivity(this,mDeviceId);
    }

    @OnClick(R.id.velravik_socket_many_onoff_iv)
    void onClickOnOff(){
        //单孔插座请求控制。
        presenter.controlPowerStatus(mDeviceId);
    }

    @OnClick(R.id.velravik_socket_many_time_iv)
    void onClickTimeTask(){
        SocketTimeTaskListActivity.startActivity(this, 1212, mDeviceId);
    }

    /**
     * Starts the screen by class name with the device id as its only extra; loadIntent finishes
     * the activity if that id is missing or empty.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent();
        i.setClassName(context, SocketActivity.class.getName());
        i.putExtra(BUNDLE_KEY_DEVICEID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_many);
        ButterKnife.bind(this);
        loadIntent();
        // Views are bound and the device id is read before the presenter exists, so every later
        // callback and request has both.
        presenter = new SocketPresenterImpl(new SocketModelImpl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the product type, the page and all data that depends on them
        // are reloaded each time the screen returns to the foreground.
        presenter.loadProductType(mDeviceId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        // With no intent or no device id there is nothing to show, so the activity finishes.
        if (null == intent) {
            finish();
        } else {
            mDeviceId = intent.getStringExtra(BUNDLE_KEY_DEVICEID);
            if (TextUtils.isEmpty(mDeviceId)) {
                finish();
            }
        }
    }

    @Override
    public void onGetProductType(ProductType type) {
        this.mProductType = type;
        // A smart socket uses socket drawables; every other type, including a smart switch, uses
        // switch drawables. The main image shows off until a chief status arrives.
        if (type == ProductType.SMART_SOCKET) {
            mPowerOnImage = R.drawable.sccket_on;
            mPowerOffImage = R.drawable.sccket_off;
            mainIv.setImageResource(R.drawable.sccket_off);
            presenter.loadPage(mDeviceId);
        } else {
            mPowerOnImage = R.drawable.switch_on;
            mPowerOffImage = R.drawable.switch_off;
            mainIv.setImageResource(R.drawable.switch_off);

            presenter.loadPage(mDeviceId);
        }
    }

    @Override
    public void showManyItemView() {
        onoffIv.setVisibility(View.GONE);
        showListView();
        loadData();
    }

    private void showListView() {
        // The list starts dp240 below its place and fully transparent, then after 200 ms slides up
        // and fades in over 400 ms, accelerating.
        float transY = getResources().getDimensionPixelSize(R.dimen.dp240);
        itemLv.setTranslationY(transY);
        itemLv.setAlpha(0);
        itemLv.setVisibility(View.VISIBLE);
        itemLv.animate()
                .setStartDelay(200)
                .translationY(0)
                .alpha(1)
                .setDuration(400)
                .setInterpolator(new AccelerateInterpolator())
                .start();

    }

    private void loadData() {
        // Requested for both layouts, so the single-item view also gets the title, the timer
        // button and the owner check.
        presenter.loadSubItems(mDeviceId);
        presenter.loadTitle(mDeviceId);
        presenter.checkSupportTimeTask(mDeviceId);
        presenter.loadDeviceOwner(mDeviceId);
    }

    @Override
    public void showSingleItemView() {
        onoffIv.setVisibility(View.VISIBLE);
        // The button starts 100 px lower and slides into place over 200 ms after a 400 ms delay.
        onoffIv.setTranslationY(100);
        onoffIv.animate()
                .setStartDelay(400)
                .translationY(0)
                .setDuration(200)
                .start();

        changeViewFromManyToSingle();

        loadData();
    }

    private void changeViewFromManyToSingle() {
        // Single-item layout: hides the list and moves the main image and the on/off row down by
        // setting their top margins to dp144 and dp80; the casts require both views to sit in a
        // LinearLayout.
        itemLv.setVisibility(View.GONE);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mainIv.getLayoutParams();
        params1.topMargin = getResources().getDimensionPixelSize(R.dimen.dp144);
        mainIv.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) onoffLL.getLayoutParams();
        params2.topMargin = getResources().getDimensionPixelSize(R.dimen.dp80);
        onoffLL.setLayoutParams(params2);
    }

    @Override
    public void onError(String err) {
        // An error is shown as a dialog only while the activity is not paused; otherwise it is
        // dropped.
        if (!isActivityPaused)
            new ErrorDialog(this, err).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTitle(String title) {
        titleTextIv.setText(title);
    }

    @Override
    public void onGetSubItemPowerStatus(List<Integer> statusList) {
        // The adapter is created on the first call that has both a list and a cached device, and
        // it keeps that list as its 1-based sub-item numbers; later calls redraw the rows, which
        // take each status from the device's extend data.
        if (null != statusList) {
            Device device = DeviceCache.getInstance().getDevice(mDeviceId);
            if (null != device) {
                BaseAdapter adapter = (BaseAdapter) itemLv.getAdapter();
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    itemLv.setAdapter(new SubItemAdapter(statusList, this, device,
                            mProductType));
                }
            }
        }
    }

    @Override
    public void onGetChiefPowerStatus(PowerStatus powerStatus) {
        // Anything other than ON, including null, shows the off drawable.
        if (powerStatus == PowerStatus.ON) {
            mainIv.setImageResource(mPowerOnImage);
        } else {
            mainIv.setImageResource(mPowerOffImage);
        }
    }


    @Override
    public void onGetOnlineType(OnlineType onlineType) {
    }

    @Override
    public void supportTimeTask(boolean supported) {
        // Shows the timer button with the same 100 px slide, 400 ms delay and 200 ms duration as
        // the single on/off button; otherwise removes it from the layout.
        if (supported) {
            timeIv.setVisibility(View.VISIBLE);
            timeIv.setTranslationY(100);
            timeIv.animate()
                    .setStartDelay(400)
                    .translationY(0)
                    .setDuration(200)
                    .start();
        } else {
            timeIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDeviceIsMine(boolean myDevice) {
        // Only the device's owner sees the share button.
        if (myDevice) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * 查看所有子项是否开启
     * @param device
     */
    private void checkAllSubItems(Device device, ProductType productType) {
        // Starts empty, so an unknown product type, a missing device or extend data of the other
        // class counts as all off.
        List<PowerStatus> statuses = new ArrayList<>();
        if (productType == ProductType.SMART_SOCKET) { // 插座
            if (null != device && null != device.getExtendData() && device.getExtendData() instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData) device.getExtendData();
                statuses = sed.getItemsPowerStatuses();
            }
        } else if (productType == ProductType.SMART_SWITCH) { // 开关
            if (null != device && null != device.getExtendData() && device.getExtendData() instanceof SwitchExtendData) {
                SwitchExtendData sed = (SwitchExtendData) device.getExtendData();
                statuses = sed.getItemsPowerStatuses();
            }
        }
        PowerStatus powerStatus = PowerStatus.OFF;
        // The chief status is ON if any sub-item is ON: for [OFF, ON, OFF] it is ON, and for an
        // empty list it is OFF.
        for (PowerStatus status : statuses) {
            if (status == PowerStatus.ON) {
                powerStatus = PowerStatus.ON;
            }
        }
        onGetChiefPowerStatus(powerStatus);
    }

    /**
     * Rows for the sub-items of one device, each showing a name, an icon and a toggle, with this
     * adapter as the toggle listener for every row. Sub-item numbers in itemIdList are 1-based, so
     * the status for number n is at index n - 1 of the extend data's status list.
     */
    private class SubItemAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {

        List<Integer> itemIdList;
        Context context;
        Device device;

        private final ProductType productType;

        public SubItemAdapter(List<Integer> itemIdList, Context context, Device device, ProductType mProductType) {
            this.itemIdList = itemIdList;
            this.context = context;
            this.device = device;
            this.productType = mProductType;
        }

        @Override
        public int getCount() {
            return itemIdList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemIdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row gets its holder and this adapter as its toggle listener once; recycled
            // rows reuse both.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.socket_timetask_item,
                        null);
                ViewHolder holder = new ViewHolder(convertView);
                holder.toggle.setOnToggleSwitchListener(this);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // recycled rows must point at the position they now show
            holder.toggle.setTag(position);
            putData(holder, position);
            return convertView;
        }

        private void putData(ViewHolder holder, int position) {

            // Anything that is not a smart socket is drawn as a switch, matching the choice in
            // onGetProductType.
            if (productType == ProductType.SMART_SOCKET) {
                putSocketData(holder, position);
            } else {
                putSwitchData(holder, position);
            }

        }

        private void putSwitchData(ViewHolder holder, int position) {
            // Rows are filled only when the extend data is switch data; otherwise the row's views
            // are left as they were.
            if (null != device.getExtendData() && device.getExtendData() instanceof SwitchExtendData) {
                SwitchExtendData sed = (SwitchExtendData) device.getExtendData();
                int whichItem = itemIdList.get(position);
                PowerStatus status = sed.getItemsPowerStatuses().get(whichItem - 1);
                // Switch sub-items are named S plus their number, for example S2 for number 2,
                // whose status is at index 1.
                String itemName = "S" + whichItem;
                holder.tv.setText(itemName);
                int icon;
                if (status == PowerStatus.ON) {
                    icon = R.drawable.switch_list_on; //设置开关图片
                } else {
                    icon = R.drawable.switch_list_off;
                }
                holder.iv.setImageResource(icon);
                // Off rows get grey text and an unchecked toggle; on rows get dark text and a
                // checked toggle.
                if (status != PowerStatus.ON) {
                    holder.tv.setTextColor(context.getResources().getColor(R.color.colorcccccc));
                    holder.toggle.toggle(false, false);
                } else {
                    holder.tv.setTextColor(context.getResources().getColor(com.bd.update.R.color.color222222));
                    holder.toggle.toggle(true, false);
                }
            }
        }

        private void putSocketData(ViewHolder holder, int position) {
            if (null != device.getExtendData() && device.getExtendData() instanceof SocketExtendData) {
                SocketExtendData socketData = (SocketExtendData) device.getExtendData();
                int whichItem = itemIdList.get(position);
                // Socket rows index the status list the same way: number 1 reads index 0.
                PowerStatus status = socketData.getItemsPowerStatuses().get(whichItem - 1);
                String itemName = getSocketItemName(socketData, whichItem);
                holder.tv.setText(itemName);
                int icon = getSocketItemIcon(status, socketData, whichItem);
                holder.iv.setImageResource(icon);
                if (status != PowerStatus.ON) {
                    holder.tv.setTextColor(context.getResources().getColor(R.color.colorcccccc));
                    holder.toggle.toggle(false, false);
                } else {
                    holder.tv.setTextColor(context.getResources().getColor(com.bd.update.R.color.color222222));
                    holder.toggle.toggle(true, false);
                }
            }
        }

        /**
         * Numbers above the jack count are USB ports: with 3 jacks, number 4 gets a USB icon and
         * number 2 a jack icon, each in its on or off variant.
         */
        private int getSocketItemIcon(PowerStatus status, SocketExtendData socketData, int which) {
            int jackCount = socketData.getJackCount();
            if (which > jackCount) {
                return status == PowerStatus.ON ? R.drawable.sccket_usb_on : R.drawable
                        .sccket_usb_off;
            } else {
                return status == PowerStatus.ON ? R.drawable.sccket_jack_on : R.drawable.sccket_jack_off;
            }
        }

        private String getSocketItemName(SocketExtendData socketData, int whichItem) {
            // With 3 jacks, number 2 is named jack prefix + 2 and number 4 is named USB prefix +
            // 1, so USB ports are counted from 1 after the jacks.
            int jackCount = socketData.getJackCount();
            return (whichItem > jackCount) ? (socketData.getUsbPrefix() + (whichItem - jackCount))
                    : (socketData.getJackPrefix() + whichItem);
        }

        @Override
        public void onSwitch(View view, boolean checked) {
            if (productType == ProductType.SMART_SOCKET) {
                onSocketToggle(view, checked);
            } else {
                onSwitchToggle(view, checked);
            }
        }

        private void onSwitchToggle(View view, boolean checked) {
            // The row position comes from the tag set in getView and is mapped to the sub-item
            // number through itemIdList.
            int position = (int) view.getTag();
            int whichItem = itemIdList.get(position);
            if (null != device && null != device.getExtendData() && device.getExtendData() instanceof SwitchExtendData) {
                SwitchExtendData sed = (SwitchExtendData) device.getExtendData();
                List<PowerStatus> statusList = sed.getItemsPowerStatuses();
                PowerStatus powerStatus = statusList.get(whichItem - 1);
                PowerStatus target;
                // The new status is the opposite of the stored one, not taken from the toggle's
                // checked value: a stored ON becomes OFF, and anything else becomes ON.
                if (powerStatus == PowerStatus.ON) {
                    target = PowerStatus.OFF;
                } else {
                    target = PowerStatus.ON;
                }
                // The flipped status is written into the list from the extend data before the
                // request, so the redraw and checkAllSubItems already see it.
                statusList.set(whichItem - 1, target);
                notifyDataSetChanged();
                controlSubItemPowerStatus(whichItem, device, target);
            }
        }

        private void onSocketToggle(View view, boolean checked) {
            int position = (int) view.getTag();
            // Same flip as for switches, but read from and written to the socket extend data.
            int whichItem = itemIdList.get(position);
            if (null != device && null != device.getExtendData() && device.getExtendData() instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData) device.getExtendData();
                List<PowerStatus> statusList = sed.getItemsPowerStatuses();
                PowerStatus powerStatus = statusList.get(whichItem - 1);
                PowerStatus target;
                if (powerStatus == PowerStatus.ON) {
                    target = PowerStatus.OFF;
                } else {
                    target = PowerStatus.ON;
                }
                statusList.set(whichItem - 1, target);
                notifyDataSetChanged();
                controlSubItemPowerStatus(whichItem, device, target);
            }
        }

        private void controlSubItemPowerStatus(int whichItem, Device device, PowerStatus status) {
            // Recomputes the main image from the statuses, which already hold the new value,
            // before the command is sent.
            checkAllSubItems(device, productType);

            if (productType == ProductType.SMART_SOCKET) {
                controlSocketSubItemPower(whichItem, device, status);
            } else {
                controlSwitchSubItemPower(whichItem, device, status);
            }
        }

        private void controlSwitchSubItemPower(int whichItem, Device device, PowerStatus status) {
            // Results are delivered on the main thread, so the callbacks can refresh the adapter
            // and show dialogs.
            Velravik.get().getIotDeviceService().getSmartSwitchFunc(device)
                    .controlSwitchPower(1091, whichItem, status)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlSwitchPowerResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure shows a dialog with the exception message, unless the
                            // activity is paused.
                            if (!isActivityPaused) {
                                ErrorDialog.create(context, e.getMessage()).show();
                            }
                        }

                        @Override
                        public void onNext(ControlSwitchPowerResult result) {
                            // A success redraws the rows from the current statuses.
                            notifyDataSetChanged();
                        }
                    });
        }

        private void controlSocketSubItemPower(int whichItem, Device device, PowerStatus status) {
            try {
                Velravik.get().getIotDeviceService().getSmartSocketFunc(device)
                        .controlSocketPower(1090, whichItem, status)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ControlSocketPowerResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isActivityPaused) {
                                    ErrorDialog.create(context, e.getMessage()).show();
                                }
                            }

                            @Override
                            public void onNext(ControlSocketPowerResult result) {
                                notifyDataSetChanged();
                            }
                        });
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
        }

        /**
         * Caches the three row views, so getView looks them up only when a row is first inflated.
         */
        class ViewHolder {
            ImageView iv;
            TextView tv;
            SmoothToggleButton toggle;

            public ViewHolder(View convertView) {
                iv = (ImageView) convertView.findViewById(R.id.velravik_socket_sub_item_iv);
                tv = (TextView) convertView.findViewById(R.id.velravik_socket_sub_item_tv);
                toggle = (SmoothToggleButton) convertView.findViewById(R.id
                        .velravik_socket_sub_item_toggle);
            }
        }
    }
}
