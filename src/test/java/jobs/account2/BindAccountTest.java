package jobs.account2;

import android.app.Activity;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.superapp.R;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.thirdlogin.BindAccountActivity;
import com.velravik.video.account.thirdlogin.SetThirdAccPwdActivity;
import com.velravik.video.personalcenter.view.PersonalCenterActivity;
import com.velravik.video.personalcenter.view.thirdaccount.AccountSecurityActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a phone or e-mail to the account, and changing it. */
public class BindAccountTest extends Account2Test {

    @Test
    public void boundEmailIsChangedAfterThePasswordAndTheNewAddressesCode() {
        Session.signIn(cloud, "old5@test.example", "secret12");
        Activity personal = open(PersonalCenterActivity.class);
        // the security row answers once the current country is known
        assertTrue(until(() -> {
            tap(personal, R.id.device_safe);
            return AccountSecurityActivity.class.getName().equals(nextName());
        }));
        Activity security = arrive(AccountSecurityActivity.class);
        press(security, R.id.account_rl);

        Activity pwd = arrive(SetThirdAccPwdActivity.class);
        assertEquals(app().getString(R.string.change_phone_email), text(pwd, R.id.tv_titlebar_title));
        assertTrue(text(pwd, R.id.tv_setpwd_tip).contains("old5@test.example"));
        type(pwd, R.id.edt_set_pwd, "wrong999");
        press(pwd, R.id.commit);
        assertTrue(until(() -> "Wrong account or password.".equals(toast())));
        type(pwd, R.id.edt_set_pwd, "secret12");
        press(pwd, R.id.commit);

        Activity bind = arrive(BindAccountActivity.class);
        assertEquals(app().getString(R.string.change_phone_email), text(bind, R.id.tv_titlebar_title));
        type(bind, R.id.edt_enter_account, "new5@test.example");
        press(bind, R.id.btn_send);
        assertTrue(until(() -> cloud.verifyCode("new5@test.example") != null));
        type(bind, R.id.edt_enter_verifycode, cloud.verifyCode("new5@test.example"));
        press(bind, R.id.commit);
        assertTrue(until(() -> "new5@test.example".equals(UserCache.getCache().getUser().getAccountName())));
        assertTrue(bind.isFinishing());
        new LoginModelImpl().login("new5@test.example", "secret12", LoginDetect.CLOSE, "en")
                .timeout(20, TimeUnit.SECONDS).toBlocking().first();
    }
}
