/*
 * Edits a device's security detection settings for one channel: motion and sound alarm levels and
 * a PIR switch. onCreate binds the views, creates the presenter and reads the device id from the
 * intent, hiding rows the device does not support. onResume asks the presenter to load data for
 * the selected channel, and the presenter reports back through the SettingSecurityView callbacks,
 * which cache the current levels. Tapping the motion or sound row opens an AlarmDialog preset to
 * the cached level and sends the confirmed level to the presenter. mChannelSelected, starting at
 * 1, is used by every load and set call and is changed through the channel popup.
 */
package com.velravik.video.settings.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.security.model.SettingSecurityModelImpl;
import com.velravik.video.settings.security.presenter.SettingSecurityPresenter;
import com.velravik.video.settings.security.presenter.SettingSecurityPresenterImpl;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.widget.PopupWindowForListView;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

public class SettingSecurityActivity extends BaseActivity implements SettingSecurityView{

  @BindView(R.id.motion_rl) LinearLayout motionRl;

  @BindView(R.id.sound_rl) LinearLayout soundRl;

  @BindView(R.id.velravik_setting_security_motion_tv) TextView motionTv;

    @BindView(R.id.velravik_setting_security_channel_rl) RelativeLayout channelRl;

  @BindView(R.id.security_channel_selected_channel_no_tv) TextView mChannnelSelectedTv;

  @BindView(R.id.velravik_setting_security_sound_tv) TextView soundTv;

  @BindView(R.id.pir_rl) LinearLayout pirRl;

  @BindView(R.id.velravik_setting_security_pir_stb) SmoothToggleButton pirStb;

  @BindView(R.id.doorbell_motion_rl) LinearLayout doorBellMotionRl;

  @BindView(R.id.velravik_setting_security_doorbell_stb) SmoothToggleButton doorBellMotionStb;


  /**
   * Channel numbers are 1-based, matching the 1..getChannelNum() list built in
   * showChannnelPopWindow; every presenter call passes this value.
   */
  private int mChannelSelected=1;
  private String mDeviceId;
  private SettingSecurityPresenter mPresenter;
  /**
   * Last levels reported by the presenter; they stay null until the first report, so the dialogs
   * then open with nothing checked.
   */
  private AlarmLevel motion_dection;
  private AlarmLevel sound_detection;

  /**
   * Intent extra key for the device id; startActivity fills it and loadIntent reads it.
   */
  public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

  /**
   * Opens this screen for one device, passing its id as the KEY_DEVICE_ID extra.
   */
  public static void startActivity(Context context,String deviceId){
      Intent i = new Intent(context,SettingSecurityActivity.class);
      i.putExtra(KEY_DEVICE_ID,deviceId);
      context.startActivity(i);
  }

  @OnClick(R.id.velravik_socket_title_back)
  void onClickBack(){
    finish();
  }

  @OnClick(R.id.velravik_setting_security_channel_rl)
  void onClickChannel(){
      showChannnelPopWindow();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_security);
    ButterKnife.bind(this);
    // The presenter is created in onCreate, which runs before onResume, so it already exists when
    // onResume first calls loadData.
    mPresenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(),this);
    loadIntent();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading runs on every resume, not only at creation, so the values are fetched again each
    // time the screen returns to the front.
    mPresenter.loadData(mDeviceId,mChannelSelected);

      // channel selection only applies to multi-channel recorders
      if(DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes().contains(ProductType.NVR)
              || DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes().contains(ProductType.DVR)){
          channelRl.setVisibility(View.VISIBLE);
          // The empty-string concatenation turns the int into text, because setText(int) would
          // treat the number as a resource id.
          mChannnelSelectedTv.setText(""+mChannelSelected);
      }else{
          channelRl.setVisibility(View.GONE);
      }

  }

  private void loadIntent(){
    Intent intent = getIntent();
    if(intent==null){
        finish();
        return;
    }
    // finish only schedules closing, so each early exit returns straight after it.
    String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
      if(TextUtils.isEmpty(deviceID)){
        finish();
        return;
      }

      mDeviceId = deviceID;
      Device device = DeviceCache.getInstance().getDevice(mDeviceId);
      if(device==null){
        finish();
        return;
      }
      // The motion row's visibility is set here first and is then forced to GONE below for
      // doorbells.
      motionRl.setVisibility(DeviceFeatureHelper.isSupportDetectionMotion(device)?View.VISIBLE:View.GONE);

    // Only the first product type decides the doorbell layout: a doorbell shows its own motion
    // toggle instead of the motion and sound rows.
    if (device.getProductTypes().get(0) == ProductType.DOORBELL) {
      soundRl.setVisibility(View.GONE);
      motionRl.setVisibility(View.GONE);
      doorBellMotionRl.setVisibility(View.VISIBLE);
    } else {
      soundRl.setVisibility(DeviceFeatureHelper.isSupportDetectionVoice(device)?View.VISIBLE:View.GONE);
      doorBellMotionRl.setVisibility(View.GONE);
    }

      pirRl.setVisibility(DeviceFeatureHelper.isSupportPIR(device)?View.VISIBLE:View.GONE);
      // The PIR toggle maps on to AlarmLevel.Low and off to AlarmLevel.Close; onGetPirState
      // applies the reverse mapping.
      pirStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
          @Override
          public void onSwitch(View view, boolean on) {
              if(on){
                  mPresenter.setPirLevel(mDeviceId,AlarmLevel.Low,mChannelSelected);
              }else {
                  mPresenter.setPirLevel(mDeviceId,AlarmLevel.Close,mChannelSelected);
              }
          }
      });

    // The doorbell motion toggle sends the same PIR request as pirStb, so both switches drive one
    // setting.
    doorBellMotionStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
      @Override
      public void onSwitch(View view, boolean on) {
        if(on){
          mPresenter.setPirLevel(mDeviceId,AlarmLevel.Low,mChannelSelected);
        }else {
          mPresenter.setPirLevel(mDeviceId,AlarmLevel.Close,mChannelSelected);
        }
      }
    });

  }

  @OnClick(R.id.velravik_setting_security_motion_rl)
  void onClickMotion(){
    // -1 opens the dialog with no level checked when nothing has been loaded yet; otherwise the
    // level's int value picks the row.
    int which = -1;
    if(motion_dection!=null){
        which = motion_dection.getIntVal();
    }
    AlarmDialog.create(this,getResources().getString(R.string.setting_security_motion))
            .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
              @Override
              public void onRadioChosen(AlarmDialog dialog, int RadioIndex, AlarmLevel radioValue) {

              }

              @Override
              public void onEnsure(AlarmDialog dialog, int RadioIndex, AlarmLevel radioValue) {
                  // AlarmDialog does not close itself on confirm, so it is dismissed here before
                  // the new level is sent.
                  dialog.dismiss();
                  mPresenter.setMotionDetectionLevel(mDeviceId,radioValue,mChannelSelected);
              }
            })
            .selectWhich(which)
            .show();
  }

  @OnClick(R.id.velravik_setting_security_sound_rl)
  void onClickSound(){
      // Same flow as onClickMotion, using the cached sound level and setSoundDetectionLevel.
      int which = -1;
      if(sound_detection!=null){
          which = sound_detection.getIntVal();
      }
      AlarmDialog.create(this,getResources().getString(R.string.setting_security_sound))
              .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                  @Override
                  public void onRadioChosen(AlarmDialog dialog, int RadioIndex, AlarmLevel radioValue) {

                  }

                  @Override
                  public void onEnsure(AlarmDialog dialog, int RadioIndex, AlarmLevel radioValue) {
                      dialog.dismiss();
                      mPresenter.setSoundDetectionLevel(mDeviceId,radioValue,mChannelSelected);
                  }
              })
              .selectWhich(which)
              .show();
  }

  @Override
  public void showLoading() {
    // Loading display is handed to BaseActivity's loading and cancelLoading.
    loading();
  }

  @Override
  public void hideLoading() {
    cancelLoading();
  }

  @Override
  public void showError(String err) {

    // Errors that arrive while the screen is paused are dropped instead of being shown as a
    // dialog.
    if(isActivityPaused()){
        return;
    }
    ErrorDialog.create(this,err).show();
  }

  @Override
  public void onGetMotionDetection(AlarmLevel motion_detection) {
      // A null level leaves both the cached value and the label unchanged.
      if(motion_detection!=null){
          motion_dection = motion_detection;
          motionTv.setText(getAlarmLevelString(motion_detection));
      }
  }

  /**
   * Maps a level to its label resource; any level outside the four cases keeps the initial close
   * label.
   */
  private int getAlarmLevelString(AlarmLevel alarmLevel){
      int lable = R.string.alarm_level_close;
      switch (alarmLevel){
          case Close:
              lable = R.string.alarm_level_close;
              break;
          case Low:
              lable = R.string.alarm_level_low;
              break;
          case Medium:
              lable = R.string.alarm_level_medium;
              break;
          case High:
              lable = R.string.alarm_level_high;
              break;
          default:
              break;
      }
      return lable;
  }

  @Override
  public void onGetSoundDetection(AlarmLevel sound_detection) {
      if(sound_detection!=null){
          this.sound_detection = sound_detection;
          soundTv.setText(getAlarmLevelString(sound_detection));
      }
  }

    @Override
    public void showChannnelPopWindow() {
      // The screen size in pixels sets the popup's width and height.
      final DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(outMetrics);
        final int pWidth = outMetrics.widthPixels;
        final int pHeigh = outMetrics.heightPixels;
        final View mBottomView = findViewById(R.id.setting_bottom_view);
        final List<Integer> mDataChannels = new ArrayList<Integer>();
        // Builds the choices 1 to getChannelNum(); a count of 4 gives [1, 2, 3, 4], and a count of
        // zero or less leaves the list empty.
        final int mChannelNum = DeviceCache.getInstance().getDevice(mDeviceId).getChannelNum();
        for (int i = 1; i <= mChannelNum; i++) {
          mDataChannels.add(i);
        }
        View mPopupWindView = View.inflate(this, R.layout.list_channel_num, null);
        final PopupWindowForListView mPopupWindow = new PopupWindowForListView(this, mPopupWindView, pWidth, pHeigh, true, mDataChannels, mChannelSelected);
        mPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        // The popup drops down from the bottom view while the activity window is shown at 0.7
        // alpha until the popup closes.
        mPopupWindow.showAsDropDown(mBottomView, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            // Alpha goes back to 1 whenever the popup is dismissed, whether by a selection or by
            // other means.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
          }
        });
        mPopupWindow.setOnChannelSelectedListener(new PopupWindowForListView.OnChannelSelectedListener() {
          @Override
          public void onSelected(Integer selectedChannel) {
            // A pick updates the label and reloads every setting for the new channel before
            // closing the popup.
            mChannelSelected = selectedChannel;
            mChannnelSelectedTv.setText(""+mChannelSelected);
            mPresenter.loadData(mDeviceId, mChannelSelected);
            mPopupWindow.dismiss();
          }
        });
    }

  @Override
  public void onGetPirState(AlarmLevel alarmLevel) {
      // Only AlarmLevel.Low counts as on; any other level, including null, unchecks both toggles.
      if(alarmLevel==AlarmLevel.Low){
          pirStb.setChecked(true);
          doorBellMotionStb.setChecked(true);
      }else{
          pirStb.setChecked(false);
          doorBellMotionStb.setChecked(false);
      }
  }
}
