/*
 * Drives the smart lock's page and its password screens against the test cloud and the SDK's
 * device cache. lock sets up a signed-in owner and a lock with or without a lock password, page
 * opens the lock page, tapHandle presses its handle once the cache holds the lock's password
 * state, and keypad types digits on whichever password keypad is showing. New passwords pass
 * through a set screen and a confirming screen, and allows asks the platform whether a password is
 * accepted. The tests check both what the screens show and what the platform or cache then holds.
 */
package jobs.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.superapp.R;
import com.velravik.video.lock.ForgetPwdActivity;
import com.velravik.video.lock.SetLockPwdActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.smartlock.SmartLockActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import host.Screen;
import host.Session;
import jobs.services.ServicesTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart lock's page and its password: unlocking, the first password, changing and resetting it. */
public class LockTest extends ServicesTest {

    /**
     * Indexed by digit value: the key for digit d is KEYS[d].
     */
    private static final int[] KEYS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};

    /** A signed-in owner of a powered-on password lock; its lock password is pwd (none when null). */
    private static void lock(String account, String id, String pwd) {
        Session.signIn(cloud, account, "secret11");
        // Unlike the devices in the other tests, product_config here is passed as a JSON string
        // holding the config, not as an object.
        cloud.powerOn(id, "{\"class_code\":\"60619\",\"online\":1,\"channel_num\":1,"
                + "\"product_config\":\"{\\\"60619\\\":{\\\"hw_feature\\\":[1]}}\"}");
        Velravik.get().getDeviceInfoService().addDevice(1, id, "Front door", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 0, 100).toBlocking().first();
        // With null the lock has no password, and the page then asks for a first one.
        if (pwd != null) {
            Velravik.get().getDeviceInfoService().setUserDevPwd(1, id, pwd).toBlocking().first();
        }
    }

    /** The lock's page, as the main page opens it for its only device. */
    private static SmartLockActivity page(String id) {
        return open(SmartLockActivity.class, new Intent().putExtra("lockdeviceId", id)
                .putExtra("from", SmartLockActivity.FROM_OTHER));
    }

    private static boolean allows(String id, String pwd) {
        // Returns whether the platform's password check accepts pwd for the lock, blocking until
        // it answers.
        return Velravik.get().getDeviceInfoService().checkDevPwd(1, id, pwd).toBlocking().first().isAllowed();
    }

    private static Dialog keypadShowing() {
        Dialog d = null;
        // Shown dialogs are scanned in order and the last one still showing that holds a
        // keyboard_0 key is kept, so a keypad reopened after a refusal is found rather than an
        // earlier one; null when none shows.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.keyboard_0) != null) {
                d = shown;
            }
        }
        return d;
    }

    /** Types the digits on the password keypad that is showing. */
    private static Dialog keypad(String digits) {
        Dialog d = keypadShowing();
        assertTrue("no keypad", d != null);
        for (char c : digits.toCharArray()) {
            // The digit character minus '0' gives its key: '7' becomes index 7, keyboard_7. An
            // empty string types nothing but still returns the keypad.
            d.findViewById(KEYS[c - '0']).performClick();
        }
        return d;
    }

    /** Enters pwd on the set-password screen and again on its confirming step, which sends it. */
    private static Activity newPassword(Activity first, String pwd) {
        // The confirming step is a second SetLockPwdActivity; the password is sent only after both
        // entries, and the helper waits for that screen to finish.
        type(first, R.id.et_lock_pwd, pwd);
        tap(first, R.id.btn_lock_pwd_next);
        Activity confirm = next();
        assertTrue(String.valueOf(confirm), confirm instanceof SetLockPwdActivity);
        type(confirm, R.id.et_lock_pwd, pwd);
        tap(confirm, R.id.btn_lock_pwd_next);
        await(confirm::isFinishing);
        return confirm;
    }

    /**
     * Once the page has asked whether the lock has a password (the answer lands in the device's
     * cache first), its handle is tapped; the keypad comes after its turn.
     */
    private static void tapHandle(SmartLockActivity a, String id) {
        // Polls until the cache holds LockExtendData for this lock with getIsInitPwd equal to 1.
        await(() -> DeviceCache.getInstance().getDevice(id).getExtendData() instanceof LockExtendData
                && ((LockExtendData) DeviceCache.getInstance().getDevice(id).getExtendData()).getIsInitPwd() == 1);
        // A short pause lets the page handle that same state before the touch arrives.
        Screen.pass(100);
        View handle = a.findViewById(R.id.btn_handle);
        long t = SystemClock.uptimeMillis();
        // A down at (5, 5) and an up 50 ms later form one tap on the handle, delivered as touch
        // events rather than a click.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        await(() -> keypadShowing() != null);
    }

    @Test
    public void theLockIsUnlockedWithItsPassword() throws Throwable {
        lock("lock1@test.example", "LOCK00000001", "135790");
        // The lock's report of 1 is what leaves the page showing Lock before the unlock.
        cloud.report("LOCK00000001", "802403", 1);
        SmartLockActivity a = page("LOCK00000001");
        await(() -> texts(a).contains("Lock"));
        assertTrue(texts(a).toString(), texts(a).contains("Front door"));
        tapHandle(a, "LOCK00000001");
        // A wrong password comes first; the correct one is typed on the same keypad afterwards.
        keypad("111111");
        await(() -> "Wrong password entered".equals(toast()));
        assertEquals("Wrong password entered", toast());
        keypad("135790");
        await(() -> "Unlocked.".equals(toast()));
        assertEquals("Unlocked.", toast());
        await(() -> texts(a).contains("Unlock"));
        assertTrue(texts(a).toString(), texts(a).contains("Unlock"));
        // The SDK's own lock state read must be OPEN after the unlock, not only the page's text.
        assertEquals(LockState.OPEN, Velravik.get().getIotDeviceService()
                .getSmartLockFunc(DeviceCache.getInstance().getDevice("LOCK00000001")).obtainLockState(1)
                .toBlocking().first().getLockState());
    }

    @Test
    public void aLockCommandThatCannotBeSentTellsTheUser() {
        lock("lock6@test.example", "LOCK00000006", "135790");
        cloud.report("LOCK00000006", "802403", 1);
        SmartLockActivity a = page("LOCK00000006");
        await(() -> texts(a).contains("Lock"));
        tapHandle(a, "LOCK00000006");

        // meanwhile the lock is deleted from the account on another phone: the command can't be sent
        Velravik.get().getPlatformDeviceService().deleteDevice(1, "LOCK00000006").toBlocking().first();
        keypad("135790");
        await(() -> toast() != null);
        // Any toast other than Unlocked. passes; the failure's exact wording is not checked.
        assertTrue(String.valueOf(toast()), toast() != null && !"Unlocked.".equals(toast()));
    }

    @Test
    public void aSwitchTheLockRefusesLeavesItsStateAsItWas() throws Throwable {
        lock("lock7@test.example", "LOCK00000007", "135790");
        cloud.report("LOCK00000007", "802403", 1);
        SmartLockActivity a = page("LOCK00000007");
        // The cache must first hold the closed state, so the final comparison starts from CLOSE.
        await(() -> DeviceCache.getInstance().getDevice("LOCK00000007").getExtendData() instanceof LockExtendData
                && ((LockExtendData) DeviceCache.getInstance().getDevice("LOCK00000007").getExtendData()).getLockState() == LockState.CLOSE);
        tapHandle(a, "LOCK00000007");

        // the password passes its check; just then it is changed on another phone, so the lock refuses it
        Dialog first = keypad("135790");
        // Polls every 10 ms for up to 1500 rounds, about 15 s, for a CheckUserDevPwd body naming
        // this lock; String.valueOf turns a missing body into "null" so the loop continues.
        for (int i = 0; i < 1500 && !String.valueOf(cloud.lastBody("CheckUserDevPwd")).contains("LOCK00000007"); i++) {
            Thread.sleep(10);
        }
        Velravik.get().getDeviceInfoService().setUserDevPwd(1, "LOCK00000007", "246802").toBlocking().first();
        // The lock's refusal opens a keypad again; the new dialog must not be the first one.
        await(() -> keypadShowing() != null && keypadShowing() != first);
        assertTrue("the lock did not ask again", keypadShowing() != null && keypadShowing() != first);
        assertTrue(texts(a).toString(), texts(a).contains("Lock"));
        // After the refusal the cached state is still CLOSE.
        assertEquals(LockState.CLOSE,
                ((LockExtendData) DeviceCache.getInstance().getDevice("LOCK00000007").getExtendData()).getLockState());
    }

    @Test
    public void theLockStateIsPolledAgainWhenThePageIsBack() {
        lock("lock5@test.example", "LOCK00000005", "135790");
        cloud.report("LOCK00000005", "802403", 1);
        // The page is built through a controller so its lifecycle can be stopped and restarted;
        // unlike page(), no from extra is given.
        ActivityController<SmartLockActivity> c = Robolectric.buildActivity(SmartLockActivity.class, new Intent(app(),
                SmartLockActivity.class).putExtra("lockdeviceId", "LOCK00000005")).setup();
        await(() -> texts(c.get()).contains("Lock"));
        // the settings page covers it; meanwhile the lock is opened by hand
        c.pause().stop();
        // The report of 0 arrives while the page is stopped, so the page shows Unlock after
        // resuming only if it reads the state again.
        cloud.report("LOCK00000005", "802403", 0);
        c.restart().start().resume();
        await(() -> texts(c.get()).contains("Unlock"));
        assertTrue(texts(c.get()).toString(), texts(c.get()).contains("Unlock"));
    }

    @Test
    public void aNewLockAsksForItsFirstPassword() {
        lock("lock2@test.example", "LOCK00000002", null);
        SmartLockActivity a = page("LOCK00000002");
        await(() -> nextName() != null);
        Activity first = next();
        assertTrue(String.valueOf(first), first instanceof SetLockPwdActivity);
        assertTrue(texts(first).toString(), texts(first).contains("Enter a new lock password"));
        Activity confirm = newPassword(first, "246802");
        assertEquals("Saved.", toast());
        // Results are handed back by hand: the confirming screen's result goes to the first
        // screen, which must then finish, and the first screen's result goes to the lock page,
        // which must stay open.
        shadowOf(first).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), null);
        assertTrue(first.isFinishing());
        shadowOf(a).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), null);
        Screen.pass(100);
        assertFalse(a.isFinishing());
        // The platform accepts the new first password.
        assertTrue(allows("LOCK00000002", "246802"));
    }

    @Test
    public void theLockPasswordIsChangedFromTheLocksSettings() {
        lock("lock3@test.example", "LOCK00000003", "112233");
        SmartLockActivity a = page("LOCK00000003");
        await(() -> a.findViewById(R.id.sensor_title_setting).getVisibility() == View.VISIBLE);
        tap(a, R.id.sensor_title_setting);
        Activity settings = next();
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        // The lock password row opens a keypad that takes the current password 112233 before the
        // set-password screen starts.
        tap(settings, R.id.velravik_setting_lock_pwd_rl);
        keypad("112233");
        await(() -> nextName() != null);
        Activity first = next();
        assertTrue(String.valueOf(first), first instanceof SetLockPwdActivity);
        newPassword(first, "445566");
        assertEquals("Saved.", toast());
        assertTrue(allows("LOCK00000003", "445566"));
        // The old password is refused after the change.
        assertFalse(allows("LOCK00000003", "112233"));
    }

    @Test
    public void aForgottenLockPasswordIsResetWithTheAccountPassword() {
        lock("lock4@test.example", "LOCK00000004", "778899");
        SmartLockActivity a = page("LOCK00000004");
        await(() -> a.findViewById(R.id.sensor_title_setting).getVisibility() == View.VISIBLE);
        tap(a, R.id.sensor_title_setting);
        Activity settings = next();
        tap(settings, R.id.velravik_setting_lock_pwd_rl);
        // keypad("") types nothing and only finds the keypad, whose forget key opens the reset
        // screen.
        keypad("").findViewById(R.id.keyboard_forget_psw).performClick();
        Activity forget = next();
        assertTrue(String.valueOf(forget), forget instanceof ForgetPwdActivity);

        type(forget, R.id.et_account_pwd, "wrong999");
        // A wrong account password shows a toast and keeps the screen open; the right one leads to
        // setting a new lock password.
        tap(forget, R.id.btn_forget_next);
        await(() -> toast() != null);
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_account_pwd, "secret11");
        tap(forget, R.id.btn_forget_next);
        await(() -> nextName() != null);
        Activity first = next();
        assertTrue(String.valueOf(first), first instanceof SetLockPwdActivity);
        newPassword(first, "102938");
        assertEquals("Saved.", toast());
        assertTrue(allows("LOCK00000004", "102938"));
    }
}
