/*
 * Runs the device-search step of adding a device. While the screen is resumed, it starts the air
 * link with the Wi-Fi details passed in, asks the search presenter for nearby devices and a
 * countdown, and animates a dot progress bar. The presenter calls back into the ISearchDevView
 * methods: results fill a lazily inflated list, and onprogress shows the countdown. When the
 * countdown reaches zero with no addable device, it offers help or a return to Wi-Fi settings.
 * onPause stops the air link, search, countdown and animation, and onResume restarts them.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.superapp.R;
import com.velravik.ui.DotProgressBar;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.adapter.SearchDevAdapter;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.adddevice.presenter.AirLinkPresenterImpl;
import com.velravik.video.adddevice.presenter.IAirLinkPresenter;
import com.velravik.video.adddevice.presenter.ISearchDevPresenter;
import com.velravik.video.adddevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.adddevice.view.ISearchDevView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ActivityUtil;
import com.velravik.video.view.ClickImageView;
import com.velravik.video.view.ClickTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDevActivity extends BaseActivity implements ISearchDevView {

  private static final int UPDATE_TIME = 0x3E9;

  RecyclerView mSearchResultRecycView;

  @BindView(R.id.imgbtn_action_bar_left)
  ClickImageView mBackImgBtn;

  @BindView(R.id.dot_progress)
  DotProgressBar dotProgressBar;

  @BindView(R.id.imgbtn_action_bar_right)
  ClickImageView mFreshView;
  @BindView(R.id.tv_action_bar_right)
  ClickTextView tvHelp;
  @BindView(R.id.tv_action_bar_title)
  TextView mTitle;

  @BindView(R.id.scan_qr_added)
  RelativeLayout qrScanRl;

  @BindView(R.id.link_tips_rl)
  RelativeLayout linkTipRl;

  @BindView(R.id.tv_link_tips)
  TextView tvlinktip;

  @BindView(R.id.tv_count)
  TextView tvCount;

  private RotateAnimation rotateAnimation;

  private TextView mDevCountTv;
  private ISearchDevPresenter mSearchPresenter;
  private List<DeviceInfoEntity> mentityList = new ArrayList();
  private LinearLayout view;
  private IAirLinkPresenter mAirLinkPrestener;
  private ConnectionMode mMode;
  private GetSerialWifiInfoResult mWifiInfo;

  private SearchDevAdapter mAdapter;
  private InfoDialog infoDialog;

  /**
   * Countdown value handed to startProgress on each onResume. onprogress sets it to 150 minus the
   * latest number reported, so it starts at 0.
   */
  private int timeNUM = 0;

  /**
   * Animation step counter. A negative value marks the loop as stopped, and startAnim resets it to
   * 0 before posting the first message after 101 ms.
   */
  private int time = 0;

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Each UPDATE_TIME message advances the step and posts the next one 500 ms later, so the
      // loop keeps itself going. Once stopAnim makes time negative, the next message fails this
      // check and posts nothing.
      if ((time >= 0) && (msg.what == UPDATE_TIME)) {
        time += 1;
        notifyAnimchange(time);
        sendEmptyMessageDelayed(UPDATE_TIME, 500L);
      }
      super.handleMessage(msg);
    }
  };

  /**
   * 刷新下控件动画
   */
  private void notifyAnimchange(int progress) {
    // Folds the ever-growing step count into dot positions 0 to 6. For example, step 9 selects
    // position 2, and the pattern repeats every seven steps, about 3.5 s at 500 ms per step.
    dotProgressBar.setProgressDot(progress % 7);
  }


  /**
   * Extras are stored under connection_mode and wifi_info, the same keys initData reads back with
   * getSerializableExtra, so both sides must change together.
   */
  public static void startActivity(Activity context, GetSerialWifiInfoResult result, ConnectionMode mode) {
    Intent it = new Intent(context, SearchDevActivity.class);
    it.putExtra("connection_mode", mode);
    it.putExtra("wifi_info", result);
    context.startActivity(it);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_dev);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initView() {
    mBackImgBtn.setImageResource(R.drawable.icon_return);
    mBackImgBtn.setVisibility(View.VISIBLE);
    mTitle.setText(R.string.search_device);
    tvHelp.setVisibility(View.VISIBLE);
    tvHelp.setText(R.string.help);
    tvHelp.setTextColor(getResources().getColor(R.color.green));
    infoDialog = new InfoDialog(this);

  }

  private void initData() {
    mMode = (ConnectionMode) getIntent().getSerializableExtra("connection_mode");
    mWifiInfo = (GetSerialWifiInfoResult) getIntent().getSerializableExtra("wifi_info");
    mSearchPresenter = new SearchDevPresenterImpl(this);
    mAirLinkPrestener = new AirLinkPresenterImpl();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A ViewStub can be inflated only once, so the list is loaded on the first resume and kept
    // afterwards. It is loaded before the search starts so results have an adapter.
    if (mSearchResultRecycView == null) {
      loadRecycView();
    }
    startAnim();
    mSearchPresenter.startProgress(timeNUM);
    mAirLinkPrestener.startAirLink(mWifiInfo);
    mSearchPresenter.startSearchDevice();

  }

  @Override
  protected void onPause() {
    super.onPause();
    mAirLinkPrestener.stopAirLink(); // IAirLinkPresenter
    mSearchPresenter.stopSearchDevice();  // ISearchDevPresenter
    mSearchPresenter.stopProgress();
    tvCount.setVisibility(View.GONE);
    stopAnim();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Making time negative stops a still-pending animation message from rescheduling itself after
    // the activity is gone.
    stopAnim();
  }

  private void startLoadAnim() {
    if (mFreshView != null) {
      // Spins the refresh icon one full turn per second about its own centre, repeating
      // indefinitely with no easing.
      rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      rotateAnimation.setRepeatCount(Animation.INFINITE);
      rotateAnimation.setInterpolator(new LinearInterpolator());
      rotateAnimation.setDuration(1000);
      mFreshView.startAnimation(rotateAnimation);
    }
  }

  private void stopLoadAnim() {
    if (mFreshView != null && rotateAnimation != null && rotateAnimation.hasStarted()) {
      rotateAnimation.cancel();
      mFreshView.clearAnimation();
    }
  }

  @OnClick(R.id.imgbtn_action_bar_left)
  void onClickBack() {
    onBackPressed();
  }


  @OnClick(R.id.tv_action_bar_right)
  void onClickHelp() {
    QuestionActivity.startActivity(this);
  }

  private void startAnim() {
    time = 0;
    mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101L);
  }

  private void stopAnim() {
    time = -1;
  }


  @Override
  public void onStartSearchingDevice() {
  }

  @Override
  public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list) {

    // A null or empty batch is ignored entirely, leaving the list, the count and the refresh icon
    // as they were.
    if ((list != null) && (!list.isEmpty())) {
      // Offline entries are removed from the caller's list itself. The adapter and count below
      // therefore see only online devices, including ones already added.
      filterInvalidDevice(list);
      for (int i = 0; i < list.size(); i++) {
        // Only online devices not yet added are collected into mentityList, which onprogress
        // checks to decide whether to report that nothing was found. For example, three online
        // results with one already added add two entries.
        if (list.get(i).getAddedState() == AddedState.NOT_ADDED) {
          mentityList.add(list.get(i));

        }
      }
      mFreshView.setVisibility(View.VISIBLE);

      // mAdapter exists once loadRecycView has run on the first onResume. Before that, results are
      // still collected but not shown.
      if (mAdapter != null) {
        mAdapter.updateDataSrc(list);
        mDevCountTv.setText(getString(R.string.search_dev_count, list != null ? list.size() : 0));
      }
    }

  }

  private void filterInvalidDevice(List<DeviceInfoEntity> list){
    if(list!=null){
      Iterator<DeviceInfoEntity> it = list.iterator();
      while(it.hasNext()){
        DeviceInfoEntity entity = it.next();
        if(entity.getOnlineType()!= OnlineType.ONLINE){
          it.remove();
        }
      }
    }
  }

  @Override
  public void onStopSearchingDevice() {
  }


  private void loadRecycView() {
    ViewStub stub = (ViewStub) findViewById(R.id.view_stub_search_layout);
    view = (LinearLayout) stub.inflate();
    mSearchResultRecycView = (RecyclerView) view.findViewById(R.id.rv_search_result);
    mDevCountTv = (TextView) view.findViewById(R.id.tv_search_dev_count);
    mSearchResultRecycView.setVisibility(View.VISIBLE);
    LinearLayoutManager lm = new LinearLayoutManager(this);
    lm.setOrientation(LinearLayoutManager.VERTICAL);
    mSearchResultRecycView.setLayoutManager(lm);
    mAdapter = new SearchDevAdapter(this);
    mAdapter.setConnectionMode(mMode);
    mSearchResultRecycView.setAdapter(mAdapter);
  }


  @Override
  public void onprogress(int num) {
    // Zero marks the end of the countdown: the counter is hidden, and the not-found dialog appears
    // only if the screen is in the foreground, nothing addable was collected and the dialog is not
    // already up. Any other value is shown as the remaining count.
    if(num==0){
      tvCount.setVisibility(View.GONE);
      if (!isActivityPaused() &&mentityList.size()<=0  && (infoDialog==null || !infoDialog.isShowing())) {
        infoDialog.onDialogClick(new InfoDialog.OnDialogClickListener() {
          @Override
          public void onDialogClick(InfoDialog dialog, View v, InfoDialog.BUTTON which) {
            // OK opens the help screen and keeps this one. CANCEL goes back to Wi-Fi settings and
            // closes this screen. Either way the dialog is dismissed.
            if (which == InfoDialog.BUTTON.OK) {
              ActivityUtil.start(SearchDevActivity.this, QuestionActivity.class);

            } else if (which == InfoDialog.BUTTON.CANCEL) {
              WifiSettingActivity.startActivity(SearchDevActivity.this, ConnectionMode.WIFI);
              finish();
            }
            dialog.dismiss();
          }
        }) .hasTitleView(true)
            .setInfoTitle(R.string.notfind_dev_title)

            .setInfoMessage(R.string.notfind_dev)

            .setokButtonText(R.string.help)

            .setcancelButtonText(R.string.firmware_retry)
            .show();

      }

    }else{
      tvCount.setVisibility(View.VISIBLE);
      tvCount.setText(num+"");
    }

    // For example, a report of 30 sets timeNUM to 120, which the next onResume passes to
    // startProgress.
    timeNUM = 150 - num;
  }

  @OnClick(R.id.scan_qr_added)
  void onClickQrScan() {
    QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, ConnectionMode.WIRE);
  }

}
