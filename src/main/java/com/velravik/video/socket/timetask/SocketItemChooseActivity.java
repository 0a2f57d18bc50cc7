/*
 * Lets the user pick one outlet of a smart socket or one channel of a smart switch, and hands its
 * index back to the caller. The caller starts it through startActivty with a device id and the
 * current index. onCreate then resolves the device from DeviceCache, binds the views, hides the
 * title-bar icons and fills a single-choice list with one row per item. Tapping a row stores its
 * position and finishes at once with RESULT_OK and a "which" extra, while the back arrow finishes
 * without a result.
 */
package com.velravik.video.socket.timetask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.OnSingleCheckSelectCallback;
import com.velravik.video.settings.SingleCheckAdapter;

import java.util.ArrayList;
import java.util.List;

public class SocketItemChooseActivity extends BaseActivity {

    @BindView(R.id.velravik_light_title_text)
    TextView titleTv;
    @BindView(R.id.velravik_light_title_setting)
    ImageView submitIv;
    @BindView(R.id.velravik_light_title_share)
    ImageView shareIv;
    @BindView(R.id.socket_item_choose_lv)
    ListView itemLv;

    /**
     * Index of the selected item; it starts as the caller's "which" extra (0 if absent) and is the
     * value handed back in the result.
     */
    private int which;
    private String deviceId;
    private Device device;
    /**
     * First product type of the device; it decides how the item count and names are read from the
     * extend data.
     */
    private ProductType productType;

    @OnClick(R.id.velravik_light_title_back)
    void back(){
        // No result is set here, so the caller receives RESULT_CANCELED and keeps its current
        // item.
        finish();
    }

    @OnClick(R.id.velravik_light_title_setting)
    void submit() {
        // Returned under the same "which" key that the caller reads back in its onActivityResult.
        Intent data = new Intent();
        data.putExtra("which", which);
        setResult(RESULT_OK, data);
        finish();
    }

    public static void startActivty(Activity from, int requestCode, String deviceId, int which) {
        Intent intent = new Intent(from, SocketItemChooseActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("which", which);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_item_choose);
        // The intent data must be read before loadData, which needs device and productType;
        // binding must come before initView, which touches the bound views.
        loadIntent();
        ButterKnife.bind(this);
        initView();
        loadData();

    }

    private void loadData() {
        List<String> items = new ArrayList<>();
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            items.add(getItemName(i));
        }
        // The adapter gets the current index so that row starts checked. A selection submits
        // immediately, which is why the submit icon can stay hidden.
        SingleCheckAdapter adapter = new SingleCheckAdapter(this, items, which, new OnSingleCheckSelectCallback() {
            @Override
            public void onSelect(View view, String item, int position) {
                which = position;
                submit();
            }
        });
        itemLv.setAdapter(adapter);
    }

    private String getItemName(int i) {
        String itemName;
        // Names come from the device's extend data, cast by product type; for any other type the
        // index itself is shown as text.
        if (productType == ProductType.SMART_SOCKET) {
            SocketExtendData sed = (SocketExtendData) device.getExtendData();
            itemName = sed.getItemName(i);
        } else if (productType == ProductType.SMART_SWITCH) {
            SwitchExtendData sed = (SwitchExtendData) device.getExtendData();
            itemName = sed.getItemName(i);
        } else {
            itemName = i + "";
        }
        return itemName;
    }

    private int getItemCount() {
        int i = 0;
        // A socket lists its jacks followed by its USB ports, so 3 jacks and 2 USB ports give five
        // rows, indices 0 to 4. A switch gives one row per power status, and any other type gives
        // an empty list.
        if (productType == ProductType.SMART_SOCKET) {
            SocketExtendData sed = (SocketExtendData) device.getExtendData();
            i = sed.getJackCount() + sed.getUsbCount();
        } else if (productType == ProductType.SMART_SWITCH) {
            SwitchExtendData sed = (SwitchExtendData) device.getExtendData();
            i = sed.getItemsPowerStatuses().size();
        }
        return i;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            // The device is looked up in the in-memory cache by id, so it must already be cached
            // when this screen opens.
            device = DeviceCache.getInstance().getDevice(deviceId);
            productType = device.getProductTypes().get(0);
            which = intent.getIntExtra("which", 0);
        }
    }

    private void initView() {
        titleTv.setText(R.string.select_socket_item);
        shareIv.setVisibility(View.GONE);
        // The submit icon gets an image but is then hidden, so choosing a row is the only way to
        // confirm.
        submitIv.setImageResource(R.drawable.cancel_green);
        submitIv.setVisibility(View.GONE);
    }


}
