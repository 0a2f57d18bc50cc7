/*
 * Owns the scene set, the current scene tag and the shared viewport, and drives scene transitions
 * and automatic camera travel. initScenes, which also calls initViewPort, must run before the
 * slide-limit getters, interpolateViewPort or isAutoTraveling, since those dereference the
 * viewport or the current scene. Transitions snapshot scenes as clones and return an unstarted
 * ValueAnimator whose frames write interpolated model, view and projection actions into the live
 * outgoing scene. End listeners then switch the current tag, reset the old scene while keeping its
 * Y rotation, and schedule auto travel. Auto-travel start and stop requests are delayed Handler
 * messages that act only if their scene is still current.
 */
package com.galvotra.fisheye.director;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.action.ViewPort;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.scene.DomeSceneAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalPartView;
import com.galvotra.fisheye.scene.DomeScenePartView;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;

/**
 * 这个类过于冗余..
 * Director 相当于一个导演
 */
public class Director {

    /**
     * Delay in milliseconds before transitScene2ToScene1 restarts auto travel on SCENE1 once its
     * animation ends.
     */
    public static final long AUTO_TRAVEL_DELAY = 6000;
    public static final long MANUAL_TRAVEL_DELAY = 500;

    /**
     * Created only in the constructor and only cancelled, in destroy.
     */
    private Timer mDelayTravelTimer;
    /**
     * True from the end of initScenes until destroy; gates resetViewPort and makes setCurScene
     * reject tags that are not in the scene map.
     */
    private boolean mInited = false;

    private ArrayMap<String, AbsScene> mScenes;
    /**
     * Set by initViewPort to the initial viewport size and left unchanged when interpolateViewPort
     * scales the viewport, so viewPortWidth / mScreenWidth is the current zoom factor used by the
     * slide limits.
     */
    public float mScreenWidth = 0;
    public float mScreenHeight = 0;

    private int mMaxSlideX = 0;
    private int mMaxSlideY = 0;

    /**
     * Filled by setDefaultRotation, truncated to int; the Y and Z values feed the part scene built
     * in initScenes, so they take effect there only if set before that call.
     */
    private int mDefaultRotationX;
    private int mDefaultRotationY;
    private int mDefaultRotationZ;
    private ViewPort mViewPort;

    private static final float DOME_HORIZONTAL1_MAX_SLIDE_X = 1.4f;
    private static final float DOME_HORIZONTAL1_MIN_SLIDE_X = -1.4f;
    private static final float DOME_HORIZONTAL2_MAX_SLIDE_X = 1.8f;
    private static final float DOME_HORIZONTAL2_MIN_SLIDE_X = -1.8f;
    private static final float DOME_HORIZONTAL_MAX_SLIDE_Y = 0.3f;
    private static final float DOME_HORIZONTAL_MIN_SLIDE_Y = -0.3f;

    /**
     * Updated by setCurScene for SCENE1, SCENE2 and DomeSceneHorizontal2 only; any other tag
     * leaves the mode as it was.
     */
    private SceneMode mCurSceneMode = SceneMode.DOME1;

    /**
     * 用于判断当前是否是分屏状态
     */
    private boolean mIsFourSplit;

    /**
     * 当前场景
     */
    private String mCurSceneTag;

    /**
     * Selects which set of formulas the slide-limit getters use: one for TYPE_100W, another for
     * every other type.
     */
    private FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;

    /**
     * Field initializers, including the Handler below, run during construction; Handler() binds to
     * the constructing thread's Looper, so a Director must be built on a thread that has one, and
     * auto-travel messages are handled on that thread.
     */
    protected Director() {
        mScenes = new ArrayMap<>();

        mDelayTravelTimer = new Timer();
    }

    /**
     * 获取Director
     */
    public static Director newDirector() {
        return new Director();
    }

    /*
     * 自动移动 步骤
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_AUTO_MOVE) {
                Object obj = msg.obj;
                if (obj != null && obj instanceof String) {
                    String scene = (String) obj;
                    // Each message carries the tag it was sent for, so this check drops requests
                    // that arrive after the current scene changed or after destroy cleared the
                    // tag.
                    if (getCurScene() != null && getCurScene().tag().equals(scene)) {
                        getCurScene().autoTravel(true);
                    }
                }
            } else if (msg.what == STOP_AUTO_MOVE) {
                Object obj = msg.obj;
                if (obj != null && obj instanceof String) {
                    String scene = (String) obj;
                    if (getCurScene() != null && getCurScene().tag().equals(scene)) {
                        getCurScene().autoTravel(false);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Message codes that only tell start and stop requests apart.
     */
    private final static int START_AUTO_MOVE = 8888;
    private final static int STOP_AUTO_MOVE = 6666;

    /**
     * A zero delay still posts the message, so travel starts on a later pass of the Handler's
     * looper, not inside this call.
     */
    public void autoMoveNow(String curScene) {
        autoMove(0, curScene);
    }

    public void autoMoveCancelNow(String curScene) {
        autoMoveCancel(0, curScene);
    }

    public void autoMove(long delay, String curScene) {
        // Dropping any pending stop lets this start win even if the stop was queued earlier with a
        // longer delay; pending starts are kept.
        mHandler.removeMessages(STOP_AUTO_MOVE);
        Message message = mHandler.obtainMessage(START_AUTO_MOVE, curScene);
        mHandler.sendMessageDelayed(message, delay);
    }

    public void autoMoveCancel(long delay, String curScene) {
        // Mirror of autoMove: a pending start is discarded before the stop is queued.
        mHandler.removeMessages(START_AUTO_MOVE);
        Message message = mHandler.obtainMessage(STOP_AUTO_MOVE, curScene);
        mHandler.sendMessageDelayed(message, delay);
    }

    /**
     * 设置ViewPort
     */
    public void renderViewPort() {
        // No-op until initViewPort has created the viewport.
        if (mViewPort != null) {
            mViewPort.renderViewPort();
        }
    }


    /**
     * 初始化ViewPort
     */
    public void initViewPort(int x, int y, int width, int height) {
        // Replaces any earlier viewport and redefines the screen size as this viewport's size,
        // which interpolateViewPort and the slide limits scale against.
        mViewPort = new ViewPort(x, y, width, height);

        mScreenWidth = width;
        mScreenHeight = height;
    }

    /**
     * 重置ViewPort
     */
    public void resetViewPort() {
        // Acts only after initScenes has completed and before destroy.
        if (mViewPort != null && mInited) {
            mViewPort.reset();
        }
    }

    /**
     * 获取Viewport
     */
    public ViewPort getViewPort() {
        return mViewPort;
    }

    /*
     * 初始化场景组
     */
    public void initScenes(Context context, int screenWidth, int screenHeight) {
        // Existing scenes are destroyed and dropped first, so calling initScenes again rebuilds
        // all four from scratch.
        cleanScenes();

        // Must precede the scene factories and any slide-limit getter, which read mScreenWidth,
        // mScreenHeight and the viewport.
        initViewPort(0, 0, screenWidth, screenHeight);

        DomeSceneAngelView angelView = DomeSceneAngelView.defaultScene(
                this, context, screenWidth, screenHeight);
        angelView.prepareResetStatus();
        mScenes.put(angelView.tag(), angelView);

        DomeScenePartView partView;
        // mIsFourSplit and the default rotations are read only here, so setIsFourSplit and
        // setDefaultRotation must come before initScenes to shape this scene.
        if (mIsFourSplit) {
            partView = DomeScenePartView.defaultScene(this, context, screenWidth,
                    screenHeight, -132, mDefaultRotationY, mDefaultRotationZ, false, false);
        } else {
            partView = DomeScenePartView.defaultScene(this, context, screenWidth,
                    screenHeight, -132, mDefaultRotationY, mDefaultRotationZ, true, true);
        }
        partView.prepareResetStatus();
        mScenes.put(partView.tag(), partView);

        // DomeSceneHorizontal 1
        DomeSceneHorizontalAngelView sceneHorizontalAngelView
                = DomeSceneHorizontalAngelView.defaultScene(this, context, screenWidth,
                screenHeight);
        sceneHorizontalAngelView.prepareResetStatus();
        mScenes.put(sceneHorizontalAngelView.tag(), sceneHorizontalAngelView);

        // DomeSceneHorizontal 2
        DomeSceneHorizontalPartView partViewHor
                = DomeSceneHorizontalPartView.defaultScene(this, context, screenWidth,
                screenHeight);
        partViewHor.prepareResetStatus();
        mScenes.put(partViewHor.tag(), partViewHor);

        // Keeps a tag chosen earlier through setCurScene if a scene with that tag now exists;
        // otherwise falls back to the angle view scene's tag.
        if (TextUtils.isEmpty(mCurSceneTag) || !mScenes.containsKey(mCurSceneTag)) {
            mCurSceneTag = angelView.tag();
        }

        // Set last; until now setCurScene stores any tag unchecked and resetViewPort does nothing.
        mInited = true;
    }

    /**
     * Director 是否初始化好了
     */
    public boolean isInited() {
        return mInited;
    }

    /**
     * 切换场景
     */
    public ValueAnimator changeScene(final String outSceneTag, final String inSceneTag) {
        // Returns null if either tag is missing; otherwise an animator the caller must start, and
        // it never changes the current scene tag.
        ValueAnimator animator = null;
        AbsScene sc1 = getScene(outSceneTag);
        AbsScene sc2 = getScene(inSceneTag);
        if (sc1 == null || sc2 == null) {
            return animator;
        }

        // Frames interpolate between these clone snapshots, not the live scenes, so the endpoints
        // stay fixed while the live outgoing scene is overwritten; the next statement gives the in
        // snapshot the out scene's Y rotation so both endpoints share it.
        final AbsScene sceneOut = getScene(outSceneTag).clone();
        final AbsScene sceneIn = getScene(inSceneTag).clone();

        // 同步修改
        sceneIn.getModel().rotateY = sceneOut.getModel().rotateY;

        if (sceneOut != null && sceneIn != null) {
            // The animated value runs from 0 to 1 over 1000 ms and is used directly as the
            // interpolation percent.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float percent = (float) valueAnimator.getAnimatedValue();

                    // Looked up again each frame so that, if the scenes were cleaned
                    // mid-animation, the frame is skipped.
                    AbsScene curScene = getScene(outSceneTag);
                    if (curScene != null) {
                        interpolateScene(curScene, sceneOut, sceneIn, percent);
                        // Scales the shared viewport between the two scenes' viewport scales in
                        // step with the scene interpolation.
                        interpolateViewPort(sceneOut.getViewPortScale(), sceneIn.getViewPortScale(),
                                percent);
                        mScenes.put(outSceneTag, curScene);
                    }
                }
            });
        }
        return animator;
    }

    /**
     * 切换 SCENE1 -> SCENE2
     */
    public ValueAnimator transitDomeScene1ToDomeScene2() {
        // Same pattern as changeScene for SCENE1 to SCENE2, except that the viewport is not scaled
        // and the end listener completes the switch.
        ValueAnimator animator = null;
        AbsScene sc1 = getScene("SCENE1");
        AbsScene sc2 = getScene("SCENE2");
        if (sc1 == null || sc2 == null) {
            return animator;
        }

        final AbsScene scene1 = getScene("SCENE1").clone();
        final AbsScene scene2 = getScene("SCENE2").clone();

        // 同步修改
        scene2.getModel().rotateY = scene1.getModel().rotateY;

        if (scene1 != null && scene2 != null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float percent = (float) valueAnimator.getAnimatedValue();
                    // Writes into the live SCENE1 object, which stays under the SCENE1 tag during
                    // the morph; SCENE2 itself is untouched until the end.
                    AbsScene cur = getScene("SCENE1");
                    if (cur != null) {
                        interpolateScene(cur, scene1, scene2, percent);
                        mScenes.put(scene1.tag(), cur);
                    }
                }
            });
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Makes SCENE2 current, which also sets the mode to DOME2.
                    setCurScene("SCENE2");
                    AbsScene scene2 = getScene("SCENE2");
                    AbsScene scene1 = getScene("SCENE1");
                    if (scene2 != null && scene1 != null) {
                        // The Y rotation is read before reset so it survives: SCENE1 returns to
                        // its reset state but keeps that yaw, and SCENE2 is given the same yaw so
                        // both scenes agree.
                        float curY = scene1.getModel().rotateY;
                        scene1.reset();
                        scene1.getModel().rotateY = curY;
                        scene2.getModel().rotateY = curY;
                        // Auto travel resumes on SCENE2 immediately, unlike the 6000 ms delay used
                        // when going back to SCENE1.
                        autoMoveNow("SCENE2");
                    }
                }
            });
        }
        return animator;
    }

    /*
     * 切换 DomeSceneHorizontal 1 -> 2
     */
    public ValueAnimator transitDomeHorizontalScene1ToDomeHorizontalScene2() {
        // Same flow as transitDomeScene1ToDomeScene2 for the horizontal pair, plus viewport
        // scaling on each frame; the end listener sets the mode to DOME_HOR_NORMAL.
        ValueAnimator animator = null;
        AbsScene sc1 = getScene("DomeSceneHorizontal1");
        AbsScene sc2 = getScene("DomeSceneHorizontal2");
        if (sc1 == null || sc2 == null) {
            return animator;
        }

        final AbsScene scene1 = getScene("DomeSceneHorizontal1").clone();
        final AbsScene scene2 = getScene("DomeSceneHorizontal2").clone();

        // 同步修改
        scene2.getModel().rotateY = scene1.getModel().rotateY;

        if (scene1 != null && scene2 != null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float percent = (float) valueAnimator.getAnimatedValue();

                    AbsScene cur = getScene("DomeSceneHorizontal1");
                    if (cur != null) {
                        interpolateScene(cur, scene1, scene2, percent);
                        interpolateViewPort(scene1.getViewPortScale(), scene2.getViewPortScale(),
                                percent);
                        mScenes.put(scene1.tag(), cur);
                    }
                }
            });
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    setCurScene("DomeSceneHorizontal2");
                    AbsScene scene2 = getScene("DomeSceneHorizontal2");
                    AbsScene scene1 = getScene("DomeSceneHorizontal1");
                    if (scene2 != null && scene1 != null) {
                        float curY = scene1.getModel().rotateY;
                        scene1.reset();
                        scene1.getModel().rotateY = curY;
                        scene2.getModel().rotateY = curY;
                        autoMoveNow("DomeSceneHorizontal2");
                    }
                }
            });
        }
        return animator;
    }

    /*
     * 切换 SCENE2 -> SCENE1
     */
    public ValueAnimator transitScene2ToScene1() {
        // Names are swapped here: scene1 holds the live SCENE2 (outgoing) and scene2 the live
        // SCENE1 (incoming); no clones are taken, so copying the Y rotation changes SCENE1 itself.
        final AbsScene scene1 = getScene("SCENE2");
        final AbsScene scene2 = getScene("SCENE1");

        ValueAnimator animator;
        if (scene1 == null || scene2 == null) {
            animator = null;
        } else {
            // 同步修改
            scene2.getModel().rotateY = scene1.getModel().rotateY;

            // 800 ms on an accelerating curve, shorter than the 1000 ms forward transitions.
            animator = ValueAnimator.ofFloat(0, 1).setDuration(800);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float percent = (float) valueAnimator.getAnimatedValue();

                    // The start endpoint is the live SCENE2 being overwritten, so each frame moves
                    // from the previous frame's result toward SCENE1 rather than from a fixed
                    // snapshot.
                    AbsScene cur = interpolateScene(scene1, scene1, scene2, percent);
                    mScenes.put(scene1.tag(), cur);
                }
            });
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Captures the yaw before reset; SCENE1 then becomes current with mode DOME1,
                    // SCENE2 is reset, and both keep that yaw.
                    float curY = scene1.getModel().rotateY;
                    setCurScene("SCENE1");
                    scene1.reset();
                    scene1.getModel().rotateY = curY;
                    scene2.getModel().rotateY = curY;
                    // Auto travel on SCENE1 is deferred by AUTO_TRAVEL_DELAY, 6000 ms.
                    autoMove(AUTO_TRAVEL_DELAY, "SCENE1");
                }
            });
        }
        return animator;
    }

    /**
     * 场景的插值
     */
    private AbsScene interpolateScene(AbsScene curScene, AbsScene sceneOut, AbsScene sceneIn,
                                      float percent) {
        // Replaces all three actions of curScene with new interpolated ones computed from the two
        // endpoints, and returns curScene so callers can store it again.
        curScene.setModel(interpolateModel(sceneOut.getModel(), sceneIn.getModel(), percent));
        curScene.setView(interpolateView(sceneOut.getView(), sceneIn.getView(), percent));
        curScene.setProjection(
                interpolateProjection(sceneOut.getProjection(), sceneIn.getProjection(), percent));

        return curScene;
    }

    /**
     * 投影矩阵的插值
     */
    private ProjectionAction interpolateProjection(ProjectionAction action1,
                                                   ProjectionAction action2, float percent) {
        return ProjectionAction.interpolate(action1, action2, percent);
    }

    /**
     * 视图矩阵的插值
     */
    private ViewAction interpolateView(ViewAction view, ViewAction view1, float percent) {
        return ViewAction.interpolate(view, view1, percent);
    }

    /**
     * 模型矩阵的插值
     */
    private ModelAction interpolateModel(ModelAction model1,
                                         ModelAction model2, float percent) {
        return ModelAction.interpolate(model1, model2, percent);
    }

    /**
     * 设置当前的场景
     */
    public void setCurScene(String sceneTag) {
        // Before initScenes the tag is stored unchecked and validated there; afterwards unknown
        // tags are ignored. Example: after init, DomeSceneHorizontal1 becomes current but the mode
        // stays unchanged, since only three tags map to modes.
        if (!mInited) {
            mCurSceneTag = sceneTag;
        } else if (mScenes.containsKey(sceneTag)) {
            mCurSceneTag = sceneTag;

            if (sceneTag.equals("SCENE1")) {
                setSceneMode(SceneMode.DOME1);
            } else if (sceneTag.equals("SCENE2")) {
                setSceneMode(SceneMode.DOME2);
            } else if (sceneTag.equals("DomeSceneHorizontal2")) {
                setSceneMode(SceneMode.DOME_HOR_NORMAL);
            }
        }
    }

    /**
     * 获取当前的场景
     */
    public AbsScene getCurScene() {
        // Null before initScenes, after destroy, or when the stored tag has no scene.
        return getScene(mCurSceneTag);
    }

    public float getRotationY() {
        AbsScene scene1 = getCurScene();
        // Defaults to 0 when there is no current scene.
        float rotationY = 0;
        if (scene1 != null) {
            ModelAction ma = scene1.getModel();
            rotationY = ma.rotateY;
        }
        return rotationY;
    }

    /**
     * 获得场景
     */
    public AbsScene getScene(String sceneTag) {
        // Null for an unknown tag.
        return mScenes != null ? mScenes.get(sceneTag) : null;
    }

    /*
     * 禁止动画
     */
    private volatile boolean canAnimate = true;

    public void stopAllAnimation() {
        canAnimate = false;
    }

    /**
     * 设置能否进行动画
     */
    public void setCanAnimate(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    /**
     * 是否正在进行自动移动
     */
    public boolean isAutoTraveling() {
        // Requires a current scene; getCurScene returns null before initScenes or after destroy.
        return getCurScene().isAutoTraveling();
    }

    /**
     * 设置是否是分屏形式
     */
    public void setIsFourSplit(boolean fourSplit) {
        this.mIsFourSplit = fourSplit;
    }

    /**
     * 是否是分屏状态
     */
    public boolean isFourSplit() {
        return this.mIsFourSplit;
    }

    /**
     * 销毁掉资源
     */
    public void destroy() {
        // A cancelled Timer cannot schedule again, and the constructor is the only place one is
        // created.
        if (mDelayTravelTimer != null) {
            mDelayTravelTimer.cancel();
        }

        cleanScenes();

        if (mViewPort != null) {
            mViewPort.reset();
        }
        mInited = false;
        // Pending auto-travel messages are not removed, but they do nothing once the tag is null,
        // because getCurScene then returns null.
        mCurSceneTag = null;
    }

    public float getScreenWidth() {
        return mScreenWidth;
    }

    public float getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * 获取当前的场景模式
     */
    public SceneMode getSceneMode() {
        return mCurSceneMode;
    }

    /**
     * Changes only the mode; the current scene tag is left untouched.
     */
    public void setSceneMode(SceneMode sceneMode) {
        this.mCurSceneMode = sceneMode;
    }

    public void setCameraType(FishEyeRender.CameraType cameraType) {
        mCameraType = cameraType;
    }

    /**
     * 最大移动
     */
    public float getMaxSlideX() {
        // With s = viewPortWidth / mScreenWidth, a near-square screen allows s × (3.42 + 0.15 s)
        // for TYPE_100W and s × 3.3 otherwise, and a wider screen s × (1.8 + 0.15 s) or s × 2.2.
        // Example: 1920×1080 has ratio 1.78, so with s = 1 the limit is 1.95 for TYPE_100W or 2.2
        // for any other type.
        if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
            float MAX_SLIDE_X;
            // Near-square means both aspect ratios are at most 1.2; for example 1000×900 gives
            // 1.11 and 0.9, so it qualifies.
            if (mScreenWidth / (mScreenHeight * 1.0f) <= 1.2
                    && mScreenHeight / (mScreenWidth * 1.0f) <= 1.2) {
                MAX_SLIDE_X = getViewPort().viewPortWidth / (mScreenWidth * 1.0f)
                        * (3.42f + getViewPort().viewPortWidth / (mScreenWidth * 1.0f) * 0.15f);
            } else {
                MAX_SLIDE_X = getViewPort().viewPortWidth / (mScreenWidth * 1.0f)
                        * (1.8f + getViewPort().viewPortWidth / (mScreenWidth * 1.0f) * 0.15f);
            }
            return MAX_SLIDE_X;
        } else {
            if (mScreenWidth / (mScreenHeight * 1.0f) <= 1.2
                    && mScreenHeight / (mScreenWidth * 1.0f) <= 1.2) {
                return getViewPort().viewPortWidth / (mScreenWidth * 1.0f) * 3.3f;
            }
            return getViewPort().viewPortWidth / (mScreenWidth) * 2.2f;
        }
    }

    /**
     * 最小移动
     */
    public float getMinSlideX() {
        // For TYPE_100W the extra term uses the height ratio t = viewPortHeight / mScreenHeight,
        // and the wide case multiplies it by 0.2 rather than 0.15, so with s = t = 1 on a wide
        // screen the max is 1.95 and the min is -2.0.
        if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
            float MIN_SLIDE_X;
            if (mScreenWidth / (mScreenHeight * 1.0f) <= 1.2
                    && mScreenHeight / (mScreenWidth * 1.0f) <= 1.2) {
                MIN_SLIDE_X = getViewPort().viewPortWidth / (mScreenWidth * 1.0f)
                        * (-3.42f - getViewPort().viewPortHeight / (mScreenHeight * 1.0f) * 0.15f);
            } else {
                MIN_SLIDE_X = getViewPort().viewPortWidth / (mScreenWidth * 1.0f)
                        * (-1.8f - getViewPort().viewPortHeight / (mScreenHeight * 1.0f) * 0.2f);
            }
            return MIN_SLIDE_X;
        } else {
            if (mScreenWidth / (mScreenHeight * 1.0f) <= 1.2
                    && mScreenHeight / (mScreenWidth * 1.0f) <= 1.2) {
                return getViewPort().viewPortWidth / (mScreenWidth * 1.0f) * -3.3f;
            }
            return getViewPort().viewPortWidth / (mScreenWidth * 1.0f) * -2.2f;
        }
    }

    public float getMaxSlideY() {
        if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
            float MAX_SLIDE_Y;
            // With t = viewPortHeight / mScreenHeight, TYPE_100W allows t × (0.3 t + 0.3): 0.6 at
            // t = 1 and 1.125 at t = 1.5; any other type allows 3.6 t.
            MAX_SLIDE_Y = getViewPort().viewPortHeight / (mScreenHeight * 1.0f)
                    * (getViewPort().viewPortHeight / (mScreenHeight * 1.0f) * 0.3f + 0.3f);
            return MAX_SLIDE_Y;
        } else {
            return getViewPort().viewPortHeight / (mScreenHeight * 1.0f) * 3.6f;
        }
    }

    public float getMinSlideY() {
        if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
            float MIN_SLIDE_Y;
            // Negation of getMaxSlideY for both camera types.
            MIN_SLIDE_Y = getViewPort().viewPortHeight / (mScreenHeight * 1.0f)
                    * (-0.3f - getViewPort().viewPortHeight / (mScreenHeight * 1.0f) * 0.3f);
            return MIN_SLIDE_Y;
        } else {
            return getViewPort().viewPortHeight / (mScreenHeight * 1.0f) * -3.6f;
        }
    }

    public void interpolateViewPort(float outViewPortScale, float inViewPortScale, float percent) {
        // The scale is out + (in - out) × percent, multiplied by the screen size and then
        // truncated to int. Example: screen 1000×800, scales 1 → 1.5, percent 0.5 gives scale
        // 1.25, width 1250 and height 1000.
        int viewPortWidth = (int) (mScreenWidth * (outViewPortScale + (inViewPortScale - outViewPortScale) * percent));
        int viewPortHeight = (int) (mScreenHeight * (outViewPortScale + (inViewPortScale - outViewPortScale) * percent));
        // Negative offsets keep the enlarged viewport centred: (1250 - 1000) / 2 gives x = -125,
        // and likewise y = -100.
        int viewPortX = (int) ((viewPortWidth - mScreenWidth) / 2.0f * -1);
        int viewPortY = (int) ((viewPortHeight - mScreenHeight) / 2.0f * -1);

        // Writes the shared viewport fields directly, so initViewPort must have run first.
        getViewPort().viewPortX = viewPortX;
        getViewPort().viewPortY = viewPortY;
        getViewPort().viewPortWidth = viewPortWidth;
        getViewPort().viewPortHeight = viewPortHeight;
    }

    /**
     * 清除所有场景
     */
    public void cleanScenes() {
        if (mScenes != null) {
            AbsScene scene;
            // Each scene's destory runs before the map is cleared.
            for (int i = 0; i < mScenes.size(); i++) {
                scene = mScenes.valueAt(i);
                scene.destory();
            }

            mScenes.clear();
        }
    }

    public void setDefaultRotation(float rotationX, float rotationY, float rotationZ) {
        // Stored values are truncated, so 45.7 becomes 45, while an existing SCENE2 receives the
        // untruncated rotationY directly below.
        mDefaultRotationX = (int) rotationX;
        mDefaultRotationY = (int) rotationY;
        mDefaultRotationZ = (int) rotationZ;

        if (mScenes != null) {
            AbsScene partScene = getScene("SCENE2");
            if (partScene != null) {
                partScene.getModel().rotateY = rotationY;
            }
        }
    }
}
