/*
 * Wraps a PushMsg together with display fields (title, content, icon, device id, thumbnail path
 * and a cloud flag), and offers static helpers that turn any PushMsg into localized text and a
 * drawable id. getWarnMsgDesc switches on the push type and hands lock state changes to three
 * private helpers that read the LockMessage body. getWarnMsgIconId applies a parallel but coarser
 * switch that defaults to the motion icon. The helpers read nothing from an instance, so callers
 * store their results through the setters.
 */
package com.velravik.video.message.model;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.entity.v3.LockMessage;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.superapp.R;

public class WarningMessage extends AbstractMessage {


    // 警告消息
    private PushMsg pushMsg;

    /**
     * Title, content and icon are plain display fields. The static helpers below compute a
     * description and an icon id but never write them here.
     */
    private String msgTitle;

    private String msgContent;

    private Drawable msgIcon;

    private boolean cloudOpened;

    private String deviceId;

    private String thumbFilePath;

    /**
     * pushMsg stays null until setPushMsg is called.
     */
    public WarningMessage(){
        super();
    }

    /**
     * Passes the id up to AbstractMessage; pushMsg stays null.
     */
    public WarningMessage(String messageId) {
        super(messageId);
    }

    /**
     * Only this constructor sets pushMsg. It runs AbstractMessage's no-argument constructor
     * implicitly, so no message id is passed up.
     */
    public WarningMessage(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Drawable getMsgIcon() {
        return msgIcon;
    }

    public void setMsgIcon(Drawable msgIcon) {
        this.msgIcon = msgIcon;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    /**
     * 根据消息告警类型,生成告警的描述
     *
     * @return warnMsgContent描述
     */
    public static String getWarnMsgDesc(PushMsg pushMsg) {

        // Every string comes from the application's Resources, so the text follows the device
        // locale. pushMsg must be non-null, because getMsgType is called on it without a check.
        Resources res = VelravikApplication.get().getResources();

        StringBuilder builder = new StringBuilder();

        // A null type skips the switch, which would throw NullPointerException on a null enum, and
        // falls back to the "other" text. Every branch appends exactly once, so the result is a
        // single description.
        if (pushMsg.getMsgType() != null) {
            switch (pushMsg.getMsgType()) {

                case MOTION:
                    builder.append(res.getString(R.string.warn_message_motion));
                    break;

                case SOUND:
                    builder.append(res.getString(R.string.warn_message_sound));
                    break;

                case INFRARED:
                    builder.append(res.getString(R.string.warn_message_infrared));
                    break;

                case OTHER:
                    builder.append(res.getString(R.string.warn_message_other));
                    break;

                case HUMAM_INDUCTION:
                    builder.append(res.getString(R.string.warn_message_human_induction));
                    break;

                case SMOKE_DETECTOR:
                    builder.append(res.getString(R.string.warn_message_smoke));
                    break;

                case DOOR_MAGNETIC_OPEN:
                    builder.append(res.getString(R.string.warn_message_menci_open));
                    break;

                case DOOR_MAGNETIC_CLOSE:
                    builder.append(res.getString(R.string.warn_message_menci_close));
                    break;

                case GLASS_BROKEN:
                    builder.append(res.getString(R.string.warn_message_glass_broken));
                    break;

                // UNLOCK and REFUSE prefix the reporter's display name and a space; for example, a
                // reporter name N with UNLOCK gives "N " followed by the answered text. Any other
                // action, including null, gives the missed-call text with no name.
                case DOOR_BELL_PUSH:
                    if (pushMsg.getDoorBellAction() == DoorbellAction.UNLOCK) {
                        builder.append(pushMsg.getReporterAccLikeName()).append(" ").append(res.getString(R.string.warn_message_answered));
                    } else if (pushMsg.getDoorBellAction() == DoorbellAction.REFUSE) {
                        builder.append(pushMsg.getReporterAccLikeName()).append(" ").append(res.getString(R.string.warn_message_rejected_call));
                    } else {
                        builder.append(res.getString(R.string.warn_message_missed_call));
                    }
                    break;

                case LOW_BATTERY:
                    builder.append(res.getString(R.string.warn_message_low_battery));
                    break;

                case PASSWD_INCORRECT:
                    builder.append(res.getString(R.string.warn_message_wrong_password));
                    break;

                case SOS:
                    builder.append(res.getString(R.string.warn_message_sos));
                    break;

                case WATERLOGGING:
                    builder.append(res.getString(R.string.warn_message_water_stains));
                    break;

                case DEV_OFFLINE:
                    builder.append(res.getString(R.string.warn_message_offline));
                    break;

                case DEV_ONLINE:
                    builder.append(res.getString(R.string.warn_message_online));
                    break;

                case BATTERY_POWERED:
                    builder.append(res.getString(R.string.warn_message_battery_powered));
                    break;

                case SENSOR_DETECT:
                    builder.append(res.getString(R.string.warn_message_sensor));
                    break;

                case VLOST:
                    builder.append(res.getString(R.string.warn_message_video_lost));
                    break;

                case VMASK:
                    builder.append(res.getString(R.string.warn_message_video_block));
                    break;

                case DISKFULL:
                    builder.append(res.getString(R.string.warn_message_disk_full));
                    break;

                case DISKERR:
                    builder.append(res.getString(R.string.warn_message_disk_error));
                    break;

                case DISK_NO_FORMAT:
                    builder.append(res.getString(R.string.warn_message_disk_not_formatted));
                    break;

                case GARAGE_DOOR_TOGGLE:
                    builder.append(res.getString(R.string.warn_message_garage_state_change));
                    break;

                case GARAGE_DOOR_CLOSE:
                    builder.append(res.getString(R.string.warn_message_garage_close));
                    break;

                case GARAGE_DOOR_OPEN:
                    builder.append(res.getString(R.string.warn_message_garage_open));
                    break;

                case SYSTEM:
                    builder.append(res.getString(R.string.warn_message_device_sys_msg));

                    break;

                case SENSOR_BELL_PUSH:
                    builder.append(res.getString(R.string.warn_message_sensorbell_press));

                    break;

                // For this type getMessageBody must return a LockMessage, or the cast throws
                // ClassCastException. The appended text comes from the lock helpers below and can
                // be empty.
                case LOCK_STATE_CHANGE:
                    LockMessage lockMessage = (LockMessage) pushMsg.getMessageBody();
                    builder.append(getMsgDesByLockStatus(lockMessage));

                    break;
                case LOCK_ADD_USER:
                    builder.append(res.getString(R.string.lock_message_add_user));

                    break;
                // Types without a case here, such as VISITOR, share the "other" text.
                default:
                    builder.append(res.getString(R.string.warn_message_other));
                    break;
            }
        } else {
            builder.append(res.getString(R.string.warn_message_other));
        }

        return builder.toString();
    }


    /**
     * Chooses the lock text by status. OPEN defers to the open-type formatter, CLOSE uses the
     * lock-success string and EXCEPTION defers to the exception helper; any other status returns
     * the empty string. The status must be non-null, since switching on a null enum throws
     * NullPointerException.
     */
    private static String getMsgDesByLockStatus(LockMessage lockMessage) {
        Resources res = VelravikApplication.get().getResources();
        String des = "";
        switch (lockMessage.getStatus()) {
            case OPEN:
                des = getMsgDesByOpenType(lockMessage);
                break;
            case CLOSE:
                des = res.getString(R.string.lock_success);
                break;
            case EXCEPTION:
                des = getLockMsgDesException(lockMessage);
                break;
        }
        return des;
    }

    /**
     * Maps the exception kind to its text. Any kind other than the three cases below returns the
     * empty string; a null kind throws NullPointerException at the switch.
     */
    private static String getLockMsgDesException(LockMessage lockMessage) {
        Resources res = VelravikApplication.get().getResources();
        String des = "";
        switch (lockMessage.getException()) {
            case UNLOCK_3_FAILURE:
                des = res.getString(R.string.lock_message_unlock_failure_3);
                break;
            case LOCK_PRIED:
                des = res.getString(R.string.lock_message_exception_pried);
                break;
            case BREAKING_INTO:
                des = res.getString(R.string.lock_message_exception_open_strong);
                break;
        }
        return des;
    }


    /**
     * Resolves the open method to a string id, then formats lock_message_unlock_success with the
     * user and that method's text; for example, FACE fills the two placeholders with getUser() and
     * the face text. An unlisted open type returns early with the unknown-method string, which
     * receives only the user.
     */
    private static String getMsgDesByOpenType(LockMessage lockMessage) {
        Resources res = VelravikApplication.get().getResources();
        // Every non-default branch assigns wayId and the default returns first, so wayId is always
        // set when it is read at the end.
        int wayId;
        switch (lockMessage.getOpenType()) {
            case CREDIT_CARD:
                wayId = R.string.lock_unlock_way_credit_card;
                break;
            case FACE:
                wayId = R.string.lock_unlock_way_face;
                break;
            case FINGER_PRINT:
                wayId = R.string.lock_unlock_way_finger_print;
                break;
            case IRIS:
                wayId = R.string.lock_unlock_way_iris;
                break;
            case PASSWORD:
                wayId = R.string.lock_unlock_way_password;
                break;
            case REMOTE:
                wayId = R.string.lock_unlock_way_remote;
                break;
            case KEY:
                wayId = R.string.lock_unlock_way_key;
                break;
            default:
                return res.getString(R.string.lock_message_unlock_unknown_success, lockMessage.getUser());
        }
        return res.getString(R.string.lock_message_unlock_success, lockMessage.getUser(), res.getString(wayId));
    }


    /**
     * Starts from the motion icon, so MOTION, INFRARED, every type without a case, and a null type
     * all end with it.
     */
    public static int getWarnMsgIconId(PushMsg pushMsg) {

        int iconId = R.drawable.messages_move;

        if (pushMsg.getMsgType() != null) {
            switch (pushMsg.getMsgType()) {

                case SOUND:
                    iconId = R.drawable.messages_audio;
                    break;

                case OTHER:
                    iconId = R.drawable.messages_unknown;
                    break;

                case SMOKE_DETECTOR:
                    iconId = R.drawable.messages_smoke;
                    break;

                case DOOR_MAGNETIC_OPEN:
                    iconId = R.drawable.messages_door_open;
                    break;

                case DOOR_MAGNETIC_CLOSE:
                    iconId = R.drawable.messages_door_close;
                    break;

                // Only UNLOCK gets the received icon. REFUSE and every other action share the
                // missed icon, whereas the description gives REFUSE its own text.
                case DOOR_BELL_PUSH:
                    if (pushMsg.getDoorBellAction() == DoorbellAction.UNLOCK) {
                        iconId = R.drawable.messages_received;
                    } else {
                        iconId = R.drawable.messages_missed;
                    }

                    break;

                case LOW_BATTERY:
                    iconId = R.drawable.messages_electric;
                    break;

                case DEV_OFFLINE:
                    iconId = R.drawable.messages_offline;
                    break;

                case GARAGE_DOOR_OPEN:
                    iconId = R.drawable.messages_garage_open;
                    break;

                case SENSOR_BELL_PUSH:
                    iconId = R.drawable.bell_single_messages;
                    break;

                // Uses the same LockMessage cast as getWarnMsgDesc. OPEN and CLOSE get their own
                // icons, and every other non-null status, EXCEPTION included, gets the exception
                // icon.
                case LOCK_STATE_CHANGE:
                    LockMessage lockMessage = (LockMessage) pushMsg.getMessageBody();
                    switch ((lockMessage.getStatus())) {
                        case OPEN:
                            iconId = R.drawable.messages_lock_open;
                            break;
                        case CLOSE:
                            iconId = R.drawable.messages_lock_close;
                            break;
                        default:
                            iconId = R.drawable.messages_lock_exception;
                            break;
                    }
                    break;
                case LOCK_ADD_USER:
                    iconId = R.drawable.messages_lock_add_user;
                    break;
                default:
                    break;
            }
        }
        return iconId;
    }

    /**
     * Leaves out pushMsg and msgContent and, unlike TotalMessage, does not include
     * super.toString().
     */
    @Override
    public String toString() {
        return
                "WarningMessage{" +
                        ", msgTitle='" + msgTitle + '\'' +
                        ", msgIcon=" + msgIcon +
                        ", cloudOpened=" + cloudOpened +
                        ", deviceId='" + deviceId + '\'' +
                        ", thumbFilePath='" + thumbFilePath + '\'' +
                        '}';
    }
}
