package host;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.account.model.LoginModelImpl;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

/** A signed-in user for tests of screens behind the login, made through the app's own account client. */
public final class Session {

    private Session() {
    }

    /** Registers the account (code from the stand-in's mail) and logs it in, as the app's login screen does. */
    public static void signIn(CloudServer cloud, String account, String password) {
        // The account client's requests go out only after the DNS answer.
        AppTest.awaitDns();
        // Any "@" makes it an email account; everything else is treated as a phone number.
        UserType type = account.contains("@") ? UserType.EMAIL : UserType.PHONE;
        AccountService accounts = AccountService.getService();
        if (cloud.verifyCode(account) == null) {
            try {
                // A failure here is taken as an account already registered.
                accounts.register(1, account, type, "", "").timeout(20, TimeUnit.SECONDS).toBlocking().first();
            } catch (RuntimeException alreadyThere) {
                // registered by an earlier test of this run
            }
        }
        String code = cloud.verifyCode(account);
        // Without a code there is no sign-up to finish, and only the login below is tried.
        if (code != null) {
            accounts.checkVerifyCode(1, account, "", code, VerifyType.USER_REGIST_VERIFY).timeout(20, TimeUnit.SECONDS).toBlocking().first();
            // as the app's sign-up, which shows the agreement first: accepted
            accounts.checkUserRegister(1, account, password, "", code, "", "", true).timeout(20, TimeUnit.SECONDS).toBlocking().first();
        }
        // Blocks for up to 20 s; a failed login throws out of signIn.
        new LoginModelImpl().login(account, password, LoginDetect.CLOSE, "en").timeout(20, TimeUnit.SECONDS).toBlocking().first();
    }
}
