/*
 * Robolectric tests of sign-up, login and the splash screen's routing, using AccountTest's screen
 * helpers and the cloud's recorded codes and request bodies. Most tests sign a user in through
 * Session and then release or keep the cached user to choose the splash screen's route.
 * Screen.pass advances time so the splash screen moves on. One test rebuilds the first schema
 * version to check that a stored user survives the upgrade. The last test checks that a sign-up
 * still reaches the platform after the addresses are looked up again.
 */
package jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.cache.UserDao;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.account.view.DanaWebViewActivity;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.account.view.SetPasswordActivity;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.account.view.register.RegistActivity;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, log-in and the start screen's routes, through the app's screens and the cloud stand-in. */
public class SignUpAndLoginTest extends AccountTest {

    private static Activity splash() {
        // A launcher intent makes SplashActivity start as it would from the home screen.
        return Screen.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class));
    }

    @Test
    public void newUserSignsUpWithTheMailedCodeThenLogsIn() throws Exception {
        String account = "signup1@test.example";
        freshInstall();
        awaitDns();
        Activity splash = splash();
        // With no user stored, the splash screen shows its sign-up button.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_sign_btn).getVisibility());
        press(splash, R.id.splash_sign_btn);

        Activity regist = arrive(RegistActivity.class);
        // Registration first asks for the agreement, and it must be accepted before the form is
        // usable.
        assertTrue(until(() -> dialog() instanceof AgreementDialog));
        dialog().findViewById(R.id.btn_agree).performClick();
        type(regist, R.id.edt_create_account, account);
        press(regist, R.id.commit);

        Activity code = arrive(InputVerifycodeActivity.class);
        assertTrue(texts(code).contains(account));
        String mailed = cloud.verifyCode(account);
        // The code typed is always wrong: "111111" if the mailed code is "000000", otherwise
        // "000000".
        type(code, R.id.edt_enter_code, mailed.equals("000000") ? "111111" : "000000");
        press(code, R.id.commit);
        assertTrue(shows(code, R.id.tv_illegal, "The verification code is wrong or has expired."));
        type(code, R.id.edt_enter_code, mailed);
        press(code, R.id.commit);

        Activity setPwd = arrive(SetPasswordActivity.class);
        // "abc" has 3 characters, below the minimum of 6, so the app's less6 tip is shown and no
        // request is made.
        type(setPwd, R.id.edt_set_pwd, "abc");
        press(setPwd, R.id.commit);
        assertTrue(shows(setPwd, R.id.tv_illegal, app().getString(R.string.password_login_error_tips_less6)));
        type(setPwd, R.id.edt_set_pwd, "secret12");
        press(setPwd, R.id.commit);

        Activity login = arrive(LoginActivity.class);
        // After the password is set, the login screen comes up with the new account filled in.
        assertEquals(account, text(login, R.id.edt_enter_account));
        type(login, R.id.edt_enter_pwd, "secret12");
        press(login, R.id.commit);
        arrive(MainActivity.class);
        assertEquals(account, UserCache.getCache().getUser().getAccountName());
        assertTrue(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void signingUpATakenAccountShowsTheServersAnswer() {
        Session.signIn(cloud, "taken1@test.example", "secret12");
        Activity regist = open(RegistActivity.class);
        assertTrue(until(() -> dialog() instanceof AgreementDialog));
        dialog().findViewById(R.id.btn_agree).performClick();
        type(regist, R.id.edt_create_account, "taken1@test.example");
        press(regist, R.id.commit);
        // An account that is taken gets the server's own text, while a malformed one gets the
        // app's acc_illegal string.
        assertTrue(shows(regist, R.id.tv_illegal, "This account is already registered."));
        type(regist, R.id.edt_create_account, "not an account");
        press(regist, R.id.commit);
        assertTrue(shows(regist, R.id.tv_illegal, app().getString(R.string.acc_illegal)));
    }

    @Test
    public void termsLinkOnSignUpOpensTheTermsPage() {
        awaitDns();
        Activity regist = open(RegistActivity.class);
        press(regist, R.id.tv_service);
        Activity page = arrive(DanaWebViewActivity.class);
        assertEquals(app().getString(R.string.sign_up_service), text(page, R.id.tv_titlebar_title));
        // The terms link loads the bundled English asset page, not a remote address.
        assertEquals("file:///android_asset/html/user_agreement_en.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void wrongPasswordAndUnknownAccountShowTheServersText() {
        Session.signIn(cloud, "login1@test.example", "secret12");
        // Releasing the cache logs the user out, so the login screen starts without a session.
        UserCache.getCache().release();
        Activity login = open(LoginActivity.class);
        type(login, R.id.edt_enter_account, "login1@test.example");
        type(login, R.id.edt_enter_pwd, "wrong999");
        press(login, R.id.commit);
        assertTrue(shows(login, R.id.tv_illegal, "Wrong account or password."));

        type(login, R.id.edt_enter_account, "nobody1@test.example");
        type(login, R.id.edt_enter_pwd, "secret12");
        press(login, R.id.commit);
        assertTrue(shows(login, R.id.tv_illegal, "This account does not exist."));
        // A failed login must not start the main screen or leave the cached user logged in.
        assertNotEquals(MainActivity.class.getName(), nextName());
        assertTrue(!UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void returningUserIsLoggedInFromTheSplash() {
        Session.signIn(cloud, "auto1@test.example", "secret12");
        Activity splash = splash();
        // For a remembered user the login button stays invisible; after 1100 ms the splash screen
        // routes straight to the main screen.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_login_btn).getVisibility());
        Screen.pass(1100);
        arrive(MainActivity.class);
        assertEquals("auto1@test.example", UserCache.getCache().getUser().getAccountName());
    }

    @Test
    public void loggedOutUserIsSentToLoginWithTheAccountFilledIn() {
        Session.signIn(cloud, "out1@test.example", "secret12");
        // The released user is still stored, so the splash screen sends the user to login with the
        // account name filled in.
        UserCache.getCache().release();
        splash();
        Screen.pass(1100);
        Activity login = arrive(LoginActivity.class);
        assertEquals("out1@test.example", text(login, R.id.edt_enter_account));
    }

    @Test
    public void userOfTheFirstVersionIsRememberedAfterTheUpdate() throws Exception {
        // The first version's database, with no device kept: a user table without is_perfect and
        // no device table. The app upgrades it when it opens it.
        UserCache.getCache().release();
        // Drops both tables and recreates the first version's user table, then runs the app's own
        // 1-to-2 upgrade on it.
        DbUtils db = UserDao.getInstance().getDb();
        db.execNonQuery("DROP TABLE IF EXISTS \"dbdevice\"");
        db.execNonQuery("DROP TABLE IF EXISTS \"user\"");
        db.execNonQuery("CREATE TABLE \"user\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"accountName\" TEXT,"
                + " \"is_login\" INTEGER, \"alias\" TEXT, \"password\" TEXT, \"last_login_time\" INTEGER,"
                + " \"photo_url\" TEXT, \"sign\" TEXT, \"user_id\" TEXT, \"token\" TEXT)");
        UserDao.getInstance().onUpgrade(db, 1, 2);

        // Signing in after the upgrade must store a user that the splash screen later finds and
        // prefills.
        Session.signIn(cloud, "update1@test.example", "secret12");
        UserCache.getCache().release();
        splash();
        Screen.pass(1100);
        Activity login = arrive(LoginActivity.class);
        assertEquals("update1@test.example", text(login, R.id.edt_enter_account));
    }

    @Test
    public void signUpSentWhileTheAddressesAreLookedUpAgainReachesThePlatform() {
        awaitDns();
        // The first sign-up, before the new lookup, shows that requests work to begin with.
        AccountService.getService().register(1, "relookup1@test.example", UserType.EMAIL, "", "").toBlocking().first();
        // the app looks the platform's addresses up again (as after a network change) as a sign-up goes out
        DnsManager.getInstance().parse();
        AccountService.getService().register(1, "relookup2@test.example", UserType.EMAIL, "", "").toBlocking().first();
        // A code recorded for the second account shows that its sign-up reached the platform.
        assertNotNull(cloud.verifyCode("relookup2@test.example"));
    }
}
