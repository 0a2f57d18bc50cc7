/*
 * Shows a selectable list of time zones for one device and returns the chosen zone to the caller.
 * startActivity passes a device ID and the current zone as extras, and onCreate reads them and
 * asks a presenter to load zones, which arrive through onGetTimeZones. That callback preselects
 * the row whose first word matches the current zone. For devices of the SYLPH product type it also
 * parses each row's leading integer, so a selection can record a zone number. finish returns
 * RESULT_OK with the last selected zone text and zone number, so every exit path reports a result.
 */
package com.velravik.video.settings.time.devicezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.OnSingleCheckSelectCallback;
import com.velravik.video.settings.SingleCheckAdapter;
import com.velravik.video.settings.time.devicezone.model.DeviceTimeZoneModelImpl;
import com.velravik.video.settings.time.devicezone.presenter.DeviceTimeZonePresenter;
import com.velravik.video.settings.time.devicezone.presenter.DeviceTimeZonePresenterImpl;

import java.util.List;

public class DeviceTimeZoneActivity extends BaseActivity implements DeviceTimeZoneView{

    /**
     * Both extra keys are prefixed with the class name, which keeps them distinct from extras
     * keyed by other classes.
     */
    private static final String KEY_DEVICE_ID = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_ZONE = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ZONE";

    public static void startActivity(Activity activity, String deviceID, String deviceZone) {
        Intent intent = new Intent(activity, DeviceTimeZoneActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceID);
        intent.putExtra(KEY_DEVICE_ZONE, deviceZone);
        // Started for a result with request code 0; the caller receives the extras that finish
        // sets.
        activity.startActivityForResult(intent, 0);
    }

    DeviceTimeZonePresenter mPresenter;

    @BindView(R.id.velravik_setting_device_time_zone_lv)
    ListView timeZoneLv;

    /**
     * Holds the incoming zone first, then the text of whichever row the user picks; finish sends
     * it back.
     */
    String timeZone;

    String mDeviceId;

    /**
     * Zone number of the selected row; it stays 0 unless a row is picked for a SYLPH device.
     */
    private int mZoneNum;

    private int[] mZoneNums;
    /**
     * Maps each parsed zone number to the rest of its row text, rebuilt on every zone list.
     */
    private SparseArray<String> mNumInfoMaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time_zone);
        ButterKnife.bind(this);
        // Extras must be read before loadData so that mDeviceId is already set when the presenter
        // runs.
        loadIntent();

        mPresenter = new DeviceTimeZonePresenterImpl(new DeviceTimeZoneModelImpl(), this);
        mPresenter.loadData(mDeviceId);
    }

    private void loadIntent(){
        Intent intent = getIntent();
        if(intent != null){
            timeZone = intent.getStringExtra(KEY_DEVICE_ZONE);
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            // Without an intent the screen closes at once, and the finish override still posts a
            // result with a null zone and number 0.
            finish();
        }
    }

    @OnClick(R.id.common_actionbar_back_btn)
    void onClickBack(){
        finish();
    }

    @Override
    public void onGetTimeZones(List<String> zones) {
        int which = findZonePosition(zones, timeZone);
        final Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if(device.getProductTypes().contains(ProductType.SYLPH)){
            mNumInfoMaps = new SparseArray<>();
            mZoneNums = new int[zones.size()];
            String[] zoneInfos = new String[zones.size()];
            for (int i = 0; i < zones.size(); i++) {
                // Splits at the first whitespace run into at most two parts, e.g. "3  Foo Bar"
                // gives "3" and "Foo Bar"; the first part must parse as an integer or parseInt
                // throws.
                String[] temp = zones.get(i).split("\\s{1,}",2);
                mZoneNums[i] = Integer.parseInt(temp[0]);
                zoneInfos[i] = temp[1];
                mNumInfoMaps.put(Integer.parseInt(temp[0]),temp[1]);
            }
        }
        SingleCheckAdapter adapter =  new SingleCheckAdapter(this, zones, which, new OnSingleCheckSelectCallback() {
            @Override
            public void onSelect(View v, String content, int position) {
                timeZone = content;
                if(device.getProductTypes().contains(ProductType.SYLPH)){
                    // position indexes the same zones list that was passed to the adapter, so it
                    // lines up with mZoneNums.
                    mZoneNum = mZoneNums[position];
                }
            }
        });
        timeZoneLv.setAdapter(adapter);
        timeZoneLv.smoothScrollToPosition(which);
        timeZoneLv.postInvalidate();
    }

    /**
     * Returns the index of the first row whose first whitespace-separated word equals timeZone,
     * e.g. rows ["A x", "B y"] with "B" give 1. A null or empty list, or no match, gives 0, so the
     * first row is preselected.
     */
    private int findZonePosition(List<String> zones, String timeZone) {
        if(zones == null || zones.isEmpty()){
            return 0;
        }
        for(int i = 0; i < zones.size(); i++){
            String zone = zones.get(i).split("\\s+")[0];
            if(TextUtils.equals(zone, timeZone)){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("timeZone", timeZone);
        i.putExtra("timeZoneNum", mZoneNum);
        i.putExtra("from", DeviceTimeZoneActivity.class.getName());
        setResult(RESULT_OK, i);
        super.finish();
    }
}
