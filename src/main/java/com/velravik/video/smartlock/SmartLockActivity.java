/*
 * Shows the state of one smart lock and lets its owner lock or unlock it by swiping a handle
 * image, after a password check. The device id and entry source come from the launching intent.
 * When entered from the list on Lollipop or later, setup waits for the shared-element enter
 * transition; otherwise it runs at once. initData reads the cached lock extend data, draws the
 * view or asks LockListPresenterImpl for the type, starts state polling through
 * SmartLockPresenterImpl, and settles whether a password exists. Presenter callbacks update the
 * shared fields lockState, smartLockType and btnAble and redraw, and the swipe acts only once
 * btnAble is true.
 */
package com.velravik.video.smartlock;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.lock.SetLockPwdActivity;
import com.velravik.video.lock.view.CheckPwdDialog;
import com.velravik.video.mainpage.devicelist.card.smartlock.presenter.LockListPresenterImpl;
import com.velravik.video.mainpage.devicelist.card.smartlock.view.ILockListView;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.util.TransitionListenerAdapter;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.smartlock.presenter.SmartLockPresenterImpl;
import com.velravik.video.smartlock.view.ISmartlockView;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 智能锁控制页
 */
public class SmartLockActivity extends BaseActivity implements ISmartlockView, ILockListView {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be used before
     * that call.
     */
    @BindView(R.id.img_lock_state) ImageView imgLock;
    @BindView(R.id.sensor_title_text) TextView tvTitle;
    @BindView(R.id.sensor_title_share) ImageView imgShare;
    @BindView(R.id.img_handle) ImageView imgHandle;
    @BindView(R.id.tv_lockstate) TextView tvLockState;
    @BindView(R.id.handle_rl) RelativeLayout handelRl;
    @BindView(R.id.btn_handle) ImageView btnHandle;
    @BindView(R.id.rl_lock_guide)
    RelativeLayout guideRl;

    @BindView(R.id.sensor_title_setting)
    ImageView imgSet;
    @BindView(R.id.btn_lock_share_user)
    ImageView btnUser;

    /**
     * Device id from the "lockdeviceId" extra; an empty or missing value makes initData finish the
     * activity.
     */
    private String mDeivceID;
    private SmartLockPresenterImpl smartLockPresenter;
    private LockListPresenterImpl lockListPresenter;
    /**
     * Copy of lockState taken when a swipe is accepted. The password callbacks use it to choose
     * LOCK when it is OPEN, a warning toast when it is EXCEPTION, and UNLOCK for anything else,
     * including CLOSE or null.
     */
    private LockState controlState;
    private SmartLockType smartLockType;
    /**
     * The state currently shown; null is drawn as locked by initView and is let through by the
     * swipe check.
     */
    private LockState lockState;

    private Device mDevice;
    private DeviceExtendData extendData;
    /**
     * Password flag from the extend data: 1 means set, -1 means unknown, and any other value means
     * not set. It stays -1 when the extend data is not a LockExtendData.
     */
    private int isInitPwd = -1;
    /**
     * Gate for the handle swipe. It becomes true once a password is known to be set, or when the
     * first-use tip animation ends.
     */
    private boolean btnAble = false;

    /**
     * Touch-down and touch-up coordinates, compared on ACTION_UP to tell a tap or downward drag
     * from other gestures.
     */
    private float btnstartX;
    private float btnstartY;
    private float btnEndX;
    private float btnEndY;

    /**
     * Preference key; a stored 0 (the default) means the first-use guide has not yet been shown.
     */
    public static final String FIRST_USE_LOCK = "first_use_lock";
    public static final int FROM_OTHER = 0;
    public static final int FROM_LIST = 1;
    private int from;
    /**
     * Set in onPause only when a presenter exists, so onResume restarts polling after a real pause
     * and not on the first resume, which comes before or alongside initData's own polling start.
     */
    private boolean lockStatePaused = false;



    /**
     * Callers should pass FROM_LIST or FROM_OTHER as from; FROM_LIST makes setup wait for the
     * shared-element transition.
     */
    public static void startActivity(Context context, String deviceID, int from) {
        Intent intent = new Intent(context, SmartLockActivity.class);
        intent.putExtra("lockdeviceId", deviceID);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_lock);
        ButterKnife.bind(this);
        imgSet.setVisibility(View.GONE);
        mDeivceID = getIntent().getStringExtra("lockdeviceId");
        // Defaults to FROM_OTHER, so a missing extra means setup runs without waiting.
        from = getIntent().getIntExtra("from" , FROM_OTHER);
        setTransitionListener();
    }

    void setTransitionListener() {
        // Delays initData until the shared-element enter transition ends, so redraws and requests
        // do not run during it. The listener removes itself so initData runs once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&from ==FROM_LIST ) {
            getWindow().getSharedElementEnterTransition().addListener(new
                    TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(Transition transition) {
                            transition.removeListener(this);
                            initData();
                        }
                    });
        }else{
            initData();
        }
    }

    private void initData() {

        // Without a device id nothing can be loaded, so the page closes before any presenter is
        // created.
        if (TextUtils.isEmpty(mDeivceID)) {
            finish();
            return;
        } else {
            lockListPresenter = new LockListPresenterImpl(this);
            smartLockPresenter = new SmartLockPresenterImpl(this);
            // The cached device's extend data is read only when it is a LockExtendData; otherwise
            // type and state stay null and isInitPwd stays -1.
            mDevice = DeviceCache.getInstance().getDevice(mDeivceID);
            extendData = mDevice.getExtendData();
            if (extendData instanceof LockExtendData) {
                smartLockType = ((LockExtendData) extendData).getSmartLockType();
                lockState = ((LockExtendData) extendData).getLockState();
                //是否初始化密码
                isInitPwd = ((LockExtendData) extendData).getIsInitPwd();

            }
        }
        // The type decides whether the view is drawn now or later in onGetLockType. Polling and
        // the password check start in either case.
        handleLockType(smartLockType);
        handleLockState(lockState);
        handleInitPwd(isInitPwd);
    }

    private void handleLockType(SmartLockType smartLockType) {
        if (smartLockType != null) {
            initView();
        } else {
            // The type is unknown here, so drawing waits for onGetLockType.
            lockListPresenter.getLockType(mDeivceID);
        }
    }

    /**
     * The argument is not used; the presenter starts timed state polling, which onPause stops.
     */
    private void handleLockState(LockState lockState) {
        //获取智能锁状态
        smartLockPresenter.obtainLockStateOnTime(mDeivceID);
    }

    //处理密码状况
    private void handleInitPwd(int isInitPwd) {
        if (isInitPwd == 1) {
            //密码已初始化  设备可用
            btnAble = true;
        } else if (isInitPwd == -1) {
            // Replaces the presenter made in initData; the answer comes back in
            // onCheckInitPwdState or onRequestError.
            lockListPresenter = new LockListPresenterImpl(this);
            //状态未知  向后台查询是否设置密码
            lockListPresenter.checkDevInitPwd(Arrays.asList(mDeivceID));
        } else {
            //没有设置过密码   进入设置密码页
            SetLockPwdActivity.startActivityForResult(this, null, null, mDeivceID, 0x2712,
                    false, 0x2712);
        }
    }

    /**
     * Chooses the text, its colour and two images from lockState and smartLockType. The state
     * chooses close, open or abnormal, and the type chooses nopwd or pwd images. For example, OPEN
     * with NOPWD_LOCK gives the unlock text in green with lock_nopwd and handle_nopwd_open. It
     * also shows settings, hides share, and hides the user button for devices that are not the
     * user's own.
     */
    private void initView() {
        tvTitle.setText(mDevice.getAlias());
        imgSet.setVisibility(View.VISIBLE);
        imgShare.setVisibility(View.INVISIBLE);
        //共享用户只能查看
        if (!DeviceHelper.isMyDevice(mDevice)) btnUser.setVisibility(View.GONE);

        // A null state is drawn the same as CLOSE.
        if (lockState == LockState.CLOSE || lockState == null) {
            tvLockState.setText(R.string.lock);
            tvLockState.setTextColor(getResources().getColor(R.color.dark_grey));
            if (smartLockType != null && smartLockType == SmartLockType.NOPWD_LOCK) {
                imgLock.setImageResource(R.drawable.lock_nopwd);
                imgHandle.setImageResource(R.drawable.handle_nopwd_close);
            } else {
                imgLock.setImageResource(R.drawable.lock_pwd);
                imgHandle.setImageResource(R.drawable.handle_pwd_close);
            }

        } else if (lockState == LockState.OPEN) {
            tvLockState.setText(R.string.unlock);
            tvLockState.setTextColor(getResources().getColor(R.color.green));
            if (smartLockType != null && smartLockType == SmartLockType.NOPWD_LOCK) {
                imgLock.setImageResource(R.drawable.lock_nopwd);
                imgHandle.setImageResource(R.drawable.handle_nopwd_open);
            } else {
                imgLock.setImageResource(R.drawable.lock_pwd);
                imgHandle.setImageResource(R.drawable.handle_pwd_open);
            }
        } else {
            //锁异常
            tvLockState.setText(R.string.abnormal);
            tvLockState.setTextColor(getResources().getColor(R.color.red));
            if (smartLockType != null && smartLockType == SmartLockType.NOPWD_LOCK) {
                imgLock.setImageResource(R.drawable.lock_nopwd);
                imgHandle.setImageResource(R.drawable.handle_nopwd_abnormal);
            } else {
                imgLock.setImageResource(R.drawable.lock_pwd);
                imgHandle.setImageResource(R.drawable.handle_pwd_abnormal);
            }
        }
                // Each redraw installs a fresh touch listener on the handle, replacing the
                // previous one.
                setBtnHandleEnable();
    }


    /**
     * Stops polling while the page is hidden and records that it must restart in onResume.
     */
    @Override protected void onPause() {
        super.onPause();
        if (smartLockPresenter != null) {
            smartLockPresenter.stopObtainLockState();
            lockStatePaused = true;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (lockStatePaused && smartLockPresenter != null) {
            lockStatePaused = false;
            smartLockPresenter.obtainLockStateOnTime(mDeivceID);
        }
    }

    @Override
    public void onGetLockStates(String devId, LockState lockState) {
        //获取锁状态
    }

    @Override
    public void onGetLockStateErrors(String devId, String error) {
        //获取锁状态失败回调
    }

    /**
     * Handles the result of a lock command. Error code 0 updates the state to match the action, 1
     * asks for the password again and retries using controlState, and 3 marks the lock abnormal.
     * Other codes change nothing. Only the handle image changes here; the lock image keeps what
     * initView set.
     */
    @Override
    public void onOpenLockState(LockAction lockAction, int errorCode) {
        switch (errorCode) {
            case 0:
                //开关锁成功
                if (lockAction == LockAction.UNLOCK) {
                    lockState = LockState.OPEN;
                    tvLockState.setText(R.string.unlock);
                    tvLockState.setTextColor(getResources().getColor(R.color.green));
                    if (smartLockType != null && smartLockType == SmartLockType.NOPWD_LOCK) {
                        imgHandle.setImageResource(R.drawable.handle_nopwd_open);
                    } else {
                        imgHandle.setImageResource(R.drawable.handle_pwd_open);
                    }
                    ToastUtil.showToast(getApplicationContext(), R.string.unlock_success);
                } else if (lockAction == LockAction.LOCK) {
                    lockState = LockState.CLOSE;
                    tvLockState.setText(R.string.lock);
                    tvLockState.setTextColor(getResources().getColor(R.color.dark_grey));
                    if (smartLockType != null && smartLockType == SmartLockType.NOPWD_LOCK) {
                        imgHandle.setImageResource(R.drawable.handle_nopwd_close);
                    } else {
                        imgHandle.setImageResource(R.drawable.handle_pwd_close);
                    }
                    ToastUtil.showToast(getApplicationContext(), R.string.lock_success);
                }
                break;
            case 1:
                //重新校验密码后再开关锁
                CheckPwdDialog checkPwdDialog = new CheckPwdDialog(this, mDeivceID, 1001);
                checkPwdDialog.setOnLockCallback(new CheckPwdDialog.OnLockCallback() {
                    @Override public void onLockSuccess(String password) {
                        // An empty password sends no command.
                        if (!password.isEmpty()) {
                            if (controlState == LockState.OPEN) {
                                smartLockPresenter.controlLockSwitch(mDeivceID, LockAction.LOCK,
                                        password);
                            } else if (controlState == LockState.EXCEPTION) {
                                ToastUtil.showToast(getApplicationContext(), R.string.lock_abnormal);
                            } else {
                                smartLockPresenter.controlLockSwitch(mDeivceID, LockAction.UNLOCK,
                                        password);
                            }
                        }
                    }
                });
                checkPwdDialog.show();
                break;
            case 3:
                lockState = LockState.EXCEPTION;
                tvLockState.setText(R.string.abnormal);
                tvLockState.setTextColor(getResources().getColor(R.color.red));
                if (smartLockType != null && smartLockType == SmartLockType.NOPWD_LOCK) {
                    imgHandle.setImageResource(R.drawable.handle_nopwd_abnormal);
                } else {
                    imgHandle.setImageResource(R.drawable.handle_pwd_abnormal);
                }
                ToastUtil.showToast(getApplicationContext(), R.string.lock_abnormal);
                break;
        }
    }

    @Override public void onOpenLockStateError(String error) {
        //开关锁失败
        ToastUtil.showToast(getApplicationContext(), error);
    }

    /**
     * A polled state replaces the shown one, and the whole view is redrawn from it.
     */
    @Override public void onGetLockState(LockState lockState) {
        //获取锁状态
        this.lockState = lockState;
        initView();
    }

    @Override public void onGetLockStateError(String error) {
        ToastUtil.showToast(getApplicationContext(), error);
    }

    /**
     * finishAfterTransition plays the shared-element transition in reverse when leaving.
     */
    @OnClick(R.id.sensor_title_back) void onClickTitleBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnClick(R.id.sensor_title_setting) void onClickSet() {
        SettingActivity.toSettingActivity(this, mDeivceID);
    }

    @OnClick(R.id.btn_lock_share_user) void onClickUser() {
        // Opened with 1002 and no lock callback, unlike the 1001 dialogs used for lock commands.
        CheckPwdDialog dialog = new CheckPwdDialog(this, mDeivceID, 1002);
        dialog.show();
    }

    //把手滑动
    private void setBtnHandleEnable() {
            // Returning true consumes every event, so ACTION_UP reaches this listener after
            // ACTION_DOWN.
            btnHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //获取开始时X,Y坐标
                            btnstartX = motionEvent.getX();
                            btnstartY = motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            //获取结束时X,Y坐标
                            btnEndX = motionEvent.getX();
                            btnEndY = motionEvent.getY();
                            if (btnAble) {
                                // Any non-null state other than OPEN or CLOSE blocks the command
                                // with an abnormal toast.
                                if (!(lockState == LockState.OPEN) && !(lockState == LockState.CLOSE) && lockState != null) {
                                    ToastUtil.showToast(getApplicationContext(),R.string.lock_abnormal);
                                }else{
                                    // Distance example: down at (10,10) and up at (13,14) gives a
                                    // 5 px move. That counts as a tap if it is below the touch
                                    // slop. A downward move (end Y greater than start Y) is also
                                    // accepted. An upward move past the slop does nothing.
                                    double distance = Math.sqrt(
                                            Math.pow(btnEndX - btnstartX, 2) + Math.pow(btnEndY - btnstartY, 2));
                                    if ((distance < ViewConfiguration.getTouchSlop()) || (btnEndY - btnstartY > 0)) {
                                        controlState = lockState;
                                        showOpenLockAnim(false);
                                    }
                                }

                            }
                            break;
                    }
                    return true;
                }
            });

    }

    /**
     * Rotates the handle container to -45 degrees over 300 ms, then back to 0 over 260 ms. The tip
     * variant waits 1500 ms first and only enables btnAble at the end. The normal variant opens
     * the password dialog at the end.
     */
    private void showOpenLockAnim(final boolean isTips) {
        AnimatorSet animatorSet = new AnimatorSet();
        final ObjectAnimator downAnim =
                ObjectAnimator.ofFloat(handelRl, "rotation", 0f, -45f).setDuration(300);
        final ObjectAnimator upAnim =
                ObjectAnimator.ofFloat(handelRl, "rotation", -45f, 0f).setDuration(260);
        // before() chains the two animations so the return starts only after the first rotation
        // finishes.
        animatorSet.play(downAnim).before(upAnim);
        if (isTips) {
            animatorSet.setStartDelay(1500);
        }

        // Listening on upAnim means the follow-up step runs after the whole swing has finished.
        upAnim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if (isTips) {
                    btnAble = true;
                } else {
                    //校验密码后开关锁
                    CheckPwdDialog checkPwdDialog =
                            new CheckPwdDialog(SmartLockActivity.this, mDeivceID, 1001);
                    checkPwdDialog.setOnLockCallback(new CheckPwdDialog.OnLockCallback() {
                        @Override public void onLockSuccess(String password) {
                            if (!password.isEmpty()) {
                                if (controlState == LockState.OPEN) {
                                    smartLockPresenter.controlLockSwitch(mDeivceID, LockAction.LOCK,
                                            password);
                                } else if (controlState == LockState.EXCEPTION) {
                                    ToastUtil.showToast(getApplicationContext(),
                                            R.string.lock_abnormal);
                                } else {
                                    smartLockPresenter.controlLockSwitch(mDeivceID,
                                            LockAction.UNLOCK, password);
                                }
                            }
                        }
                    });
                    checkPwdDialog.show();
                }
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @OnClick(R.id.btn_lock_msg)
    void onClickMsg() {
        WarningMessageActivity.startActivity(this, mDeivceID);
    }


    /**
     * Each entry is handled in turn. A nil password opens the set-password page, otherwise the
     * swipe is enabled. An empty list leaves btnAble unchanged.
     */
    @Override public void onCheckInitPwdState(List<CheckUserDevPwdNilResult.UserDevPwdNil> list) {
        //处理密码状况
        for (CheckUserDevPwdNilResult.UserDevPwdNil nil : list) {
            if (nil.isNil()) {
                SetLockPwdActivity.startActivityForResult(this, null, null, mDeivceID, 0x2712,
                        false, 0x2712);
            } else {
                //密码已经设置好
                btnAble = true;

            }
        }
    }

    /**
     * Shows the error and a retry dialog. OK repeats the password check for this device only, and
     * the other button closes the page.
     */
    @Override public void onRequestError(String error) {
        final List<String> list = new ArrayList<>();
        list.add(mDeivceID);
        ToastUtil.showToast(getApplicationContext(), error);
        InfoDialog infoDialog = InfoDialog.create(this);
        infoDialog.onDialogClick(new InfoDialog.OnDialogClickListener() {
            @Override public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                dialog.dismiss();
                if (which == InfoDialog.BUTTON.OK) {
                   lockListPresenter.checkDevInitPwd(list);
                } else {
                    finish();
                }
            }
        }).hasTitleView(false).setInfoMessage(R.string.re_request).show();
    }

    /**
     * While loading, a touch outside cannot dismiss the dialog; dismissLoad turns that back on.
     */
    @Override public void showload() {
        loading();
        LoadingDialog.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override public void dismissLoad() {
        cancelLoading();
        LoadingDialog.getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * The fetched type is stored, then the view is drawn for the first time on this path.
     */
    @Override public void onGetLockType(SmartLockType smartLockType) {
        this.smartLockType = smartLockType;
        initView();
    }

    /**
     * Result of the set-password page opened with 0x2712. OK redraws the view. The first time, it
     * also plays the tip animation with the guide overlay and stores 1 so this does not repeat;
     * later times it enables the swipe at once. Cancel closes this page, and other result codes do
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x2712) {
            if (resultCode == RESULT_OK) {
                initView();
                if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(FIRST_USE_LOCK,0) ==0) {
                    showOpenLockAnim(true);
                    GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(FIRST_USE_LOCK,1);
                    // The guide overlay hides itself on its own tap.
                    guideRl.setVisibility(View.VISIBLE);
                    guideRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideRl.setVisibility(View.GONE);
                        }
                    });
                }else{
                    btnAble =true;
                }

            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }
}
