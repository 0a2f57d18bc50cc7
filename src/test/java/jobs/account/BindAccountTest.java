/*
 * Tests of binding a phone or e-mail to an account and changing it, through SetThirdAccPwdActivity
 * and BindAccountActivity. security() taps the personal centre's row until it opens the account
 * security screen. bindScreen() takes a user without a bound name through the offer dialog to the
 * bind screen. sendAndEnterCode() requests a code and types the one the cloud recorded.
 * facebookSignIn() gets a platform token through ThirdLoginModelImpl for the FACEBOOK account
 * type. Each test then checks the platform by logging in or the local store by reading UserCache
 * and UserDao.
 */
package jobs.account;

import android.app.Activity;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.cache.UserDao;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.superapp.R;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.thirdlogin.BindAccountActivity;
import com.velravik.video.account.thirdlogin.SetThirdAccPwdActivity;
import com.velravik.video.personalcenter.view.PersonalCenterActivity;
import com.velravik.video.personalcenter.view.thirdaccount.AccountSecurityActivity;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.video.account.thirdlogin.model.ThirdLoginModelImpl;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.tip.InfoDialog;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding a phone or e-mail to the account, and changing it. */
public class BindAccountTest extends AccountTest {

    @Test
    public void boundEmailIsChangedAfterThePasswordAndTheNewAddressesCode() {
        Session.signIn(cloud, "old5@test.example", "secret12");
        Activity security = security();
        press(security, R.id.account_rl);

        Activity pwd = arrive(SetThirdAccPwdActivity.class);
        // In the change flow both screens carry the change_phone_email title; the other flows
        // expect set_pwd or confirm_pwd.
        assertEquals(app().getString(R.string.change_phone_email), text(pwd, R.id.tv_titlebar_title));
        assertTrue(text(pwd, R.id.tv_setpwd_tip).contains("old5@test.example"));
        // A wrong password must be rejected with the server's toast before the correct one is
        // accepted.
        type(pwd, R.id.edt_set_pwd, "wrong999");
        press(pwd, R.id.commit);
        assertTrue(until(() -> "Wrong account or password.".equals(toast())));
        type(pwd, R.id.edt_set_pwd, "secret12");
        press(pwd, R.id.commit);

        Activity bind = arrive(BindAccountActivity.class);
        assertEquals(app().getString(R.string.change_phone_email), text(bind, R.id.tv_titlebar_title));
        type(bind, R.id.edt_enter_account, "new5@test.example");
        press(bind, R.id.btn_send);
        // Sending the code is asynchronous, so the test waits until the cloud has one for the new
        // address.
        assertTrue(until(() -> cloud.verifyCode("new5@test.example") != null));
        type(bind, R.id.edt_enter_verifycode, cloud.verifyCode("new5@test.example"));
        press(bind, R.id.commit);
        // Success shows up as the cached user's account name changing, and the bind screen then
        // finishes.
        assertTrue(until(() -> "new5@test.example".equals(UserCache.getCache().getUser().getAccountName())));
        assertTrue(bind.isFinishing());
        // toBlocking().first() throws on an error, so this login proves the platform now takes the
        // new name with the old password.
        new LoginModelImpl().login("new5@test.example", "secret12", LoginDetect.CLOSE, "en")
                .timeout(20, TimeUnit.SECONDS).toBlocking().first();
    }

    @Test
    public void changedAccountIsStoredUnderTheNewNameOnly() {
        Session.signIn(cloud, "old6@test.example", "secret12");
        // Confirms that the old row exists first, so its absence below shows it was replaced
        // rather than never stored.
        assertNotNull(UserDao.getInstance().findUserByAccountName("old6@test.example"));
        press(security(), R.id.account_rl);
        Activity pwd = arrive(SetThirdAccPwdActivity.class);
        type(pwd, R.id.edt_set_pwd, "secret12");
        press(pwd, R.id.commit);
        Activity bind = arrive(BindAccountActivity.class);
        sendAndEnterCode(bind, "new6@test.example");
        press(bind, R.id.commit);
        assertTrue(until(bind::isFinishing));
        assertNull(UserDao.getInstance().findUserByAccountName("old6@test.example"));
        assertNotNull(UserDao.getInstance().findUserByAccountName("new6@test.example"));
    }

    /** The account security screen, from the personal centre. */
    private static Activity security() {
        Activity personal = open(PersonalCenterActivity.class);
        // the security row answers once the current country is known
        assertTrue(until(() -> {
            tap(personal, R.id.device_safe);
            return AccountSecurityActivity.class.getName().equals(nextName());
        }));
        return arrive(AccountSecurityActivity.class);
    }

    /**
     * A Facebook sign-in as the login screen finishes it once the sign-in SDK hands back a token
     * (the SDK's stand-in only cancels): the platform's token for it, through the app's own model.
     */
    private static void facebookSignIn(String token) {
        awaitDns();
        // Blocks for up to 20 s, which leaves a signed-in third-party user who has no bound
        // account name.
        new ThirdLoginModelImpl().getVelravikToken(1, AccountType.FACEBOOK, token, 0, 1)
                .timeout(20, TimeUnit.SECONDS).toBlocking().first();
    }

    /** From the personal centre's security row, which offers binding to a user without a bound name. */
    private static Activity bindScreen() {
        // The offer dialog is expected only for a user without a bound name, so this precondition
        // fails early if the user already has one.
        assertFalse(UserCache.getCache().getUser().getIs_perfect());
        Activity personal = open(PersonalCenterActivity.class);
        assertTrue(until(() -> {
            tap(personal, R.id.device_safe);
            return dialog() instanceof InfoDialog;
        }));
        dialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        Activity bind = arrive(BindAccountActivity.class);
        assertEquals(app().getString(R.string.bind_acc), text(bind, R.id.tv_titlebar_title));
        return bind;
    }

    private static void sendAndEnterCode(Activity bind, String account) {
        type(bind, R.id.edt_enter_account, account);
        press(bind, R.id.btn_send);
        assertTrue(until(() -> cloud.verifyCode(account) != null));
        type(bind, R.id.edt_enter_verifycode, cloud.verifyCode(account));
    }

    @Test
    public void thirdPartyUserBindsANewEmailWithAPassword() {
        facebookSignIn("fb-token-4");
        Activity bind = bindScreen();
        sendAndEnterCode(bind, "third4@test.example");
        press(bind, R.id.commit);

        // A newly bound e-mail has no password yet, so the next screen asks the user to set one.
        Activity pwd = arrive(SetThirdAccPwdActivity.class);
        assertEquals(app().getString(R.string.set_pwd), text(pwd, R.id.tv_titlebar_title));
        type(pwd, R.id.edt_set_pwd, "secret44");
        press(pwd, R.id.commit);
        arrive(MainActivity.class);
        assertEquals("third4@test.example", UserCache.getCache().getUser().getAccountName());
        // After binding and setting a password, the user counts as complete and can log in by
        // name.
        assertTrue(UserCache.getCache().getUser().getIs_perfect());
        new LoginModelImpl().login("third4@test.example", "secret44", LoginDetect.CLOSE, "en")
                .timeout(20, TimeUnit.SECONDS).toBlocking().first();

        // the account's linked Facebook account (the one it signed in with) is listed, and unlinked
        Activity security = security();
        // The third linked-account row is polled because the list loads asynchronously; before the
        // unlink its value must differ from the unbind text.
        assertTrue(until(() -> "Facebook".equals(text(security, R.id.tv_third_account3_title))));
        assertNotEquals(app().getString(R.string.unbind), text(security, R.id.tv_third_account3_value));
        press(security, R.id.third_account3_rl);
        // Confirming the dialog unlinks the account, and the row's value then turns to the unbind
        // text.
        dialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertTrue(until(() -> app().getString(R.string.unbind).equals(text(security, R.id.tv_third_account3_value))));
    }

    @Test
    public void bindingAnAccountWhoseLoginDevicesAreLockedAsksForTheCodeSentToThem() {
        Session.signIn(cloud, "locked1@test.example", "secret12");
        // its owner locks the account to known phones, and removes this one
        AccountService.getService().setDeviceLock(true).timeout(20, TimeUnit.SECONDS).toBlocking().first();
        AccountService.getService().deleteDeviceRecord(PhoneUtil.getAppDid()).timeout(20, TimeUnit.SECONDS).toBlocking().first();

        // A separate third-party user then tries to bind the locked account's e-mail.
        facebookSignIn("fb-token-1");
        Activity bind = bindScreen();
        sendAndEnterCode(bind, "locked1@test.example");
        // Requesting a code for the locked account raises an InfoDialog, which must be dismissed
        // before committing.
        assertTrue(until(() -> dialog() instanceof InfoDialog && dialog().isShowing()));
        dialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        press(bind, R.id.commit);

        Activity pwd = arrive(SetThirdAccPwdActivity.class);
        // The address already belongs to an account, so the user must confirm that account's
        // existing password, "secret12".
        assertEquals(app().getString(R.string.confirm_pwd), text(pwd, R.id.tv_titlebar_title));
        type(pwd, R.id.edt_set_pwd, "secret12");
        press(pwd, R.id.commit);

        Activity code = arrive(InputVerifycodeActivity.class);
        assertTrue(texts(code).contains("locked1@test.example"));
        // The code screen names the account and offers the abandon-account link; the code the
        // cloud recorded for it completes the login.
        assertTrue(code.findViewById(R.id.tv_acc_abandon).isShown());
        type(code, R.id.edt_enter_code, cloud.verifyCode("locked1@test.example"));
        press(code, R.id.commit);
        arrive(MainActivity.class);
        assertEquals("locked1@test.example", UserCache.getCache().getUser().getAccountName());
        assertTrue(UserCache.getCache().getUser().isLogin());
    }
}
