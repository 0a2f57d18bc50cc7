/*
 * Drives the app's account screens under Robolectric against the test cloud: password reset, the
 * country picker, forced logout, an expired token and a cancelled third-party sign-in. Each test
 * opens a screen, types and presses as a user would, and uses until and arrive to wait for the
 * next started activity or shown text. It then checks screen texts, dialogs, toasts and the cached
 * user's login state. Three tests first sign an account in through Session.signIn, which shares
 * the static user cache with the screens. Dialogs are found by their own text walk, which, unlike
 * Screen.texts, also reads hidden and empty views.
 */
package jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.account.view.SelectCountryActivity;
import com.velravik.video.account.view.SetPasswordActivity;
import com.velravik.video.account.view.forgotpwd.ForgotPasswordActivity;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password reset, the country picker, sessions the server or the app ends, third-party sign-in. */
public class RecoveryAndSessionTest extends AccountTest {

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        String account = "forgot1@test.example";
        Session.signIn(cloud, account, "oldpass1");
        // The account stays registered on the cloud, but the cache the sign-in filled is released,
        // so the flow starts from the login screen and not from a live session.
        UserCache.getCache().release();
        Activity login = open(LoginActivity.class);
        type(login, R.id.edt_enter_account, account);
        press(login, R.id.tv_forgotpwd);

        Activity forgot = arrive(ForgotPasswordActivity.class);
        // The account typed on the login screen must be carried over into the forgot-password
        // form.
        assertEquals(account, text(forgot, R.id.edt_forgot_account));
        press(forgot, R.id.commit);
        Activity code = arrive(InputVerifycodeActivity.class);
        // The cloud keeps the code it mailed for this account, so the test types exactly what the
        // user would have received.
        type(code, R.id.edt_enter_code, cloud.verifyCode(account));
        press(code, R.id.commit);

        Activity setPwd = arrive(SetPasswordActivity.class);
        // The reset title shows that the set-password screen opened for a reset and not for a
        // sign-up.
        assertEquals(app().getString(R.string.resetpwd), text(setPwd, R.id.title));
        type(setPwd, R.id.edt_set_pwd, "newpass1");
        press(setPwd, R.id.commit);

        Activity again = arrive(LoginActivity.class);
        // The old password has to fail before the new one works, which shows that the reset
        // reached the server.
        type(again, R.id.edt_enter_pwd, "oldpass1");
        press(again, R.id.commit);
        assertTrue(shows(again, R.id.tv_illegal, "Wrong account or password."));
        type(again, R.id.edt_enter_pwd, "newpass1");
        press(again, R.id.commit);
        arrive(MainActivity.class);
    }

    @Test
    public void forgottenPasswordOfAnUnknownAccountShowsTheServersText() {
        // The username extra prefills the form with an account that was never registered.
        Activity forgot = open(ForgotPasswordActivity.class, new Intent().putExtra("username", "nobody2@test.example"));
        awaitDns();
        press(forgot, R.id.commit);
        assertTrue(shows(forgot, R.id.tv_illegal, "This account does not exist."));
    }

    @Test
    public void countryChosenInThePickerIsTheLoginScreensCountry() {
        awaitDns();
        Activity login = open(LoginActivity.class);
        type(login, R.id.edt_enter_account, "5550100");
        press(login, R.id.country_layout);
        // Robolectric only records a start for a result, so the picker is built by hand from that
        // same intent.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity picker = open(SelectCountryActivity.class, pick);
        ListView list = picker.findViewById(com.velravik.cloud.R.id.list);
        // At least two rows are needed, because row 0 holds the current country and row 1 a
        // different one to choose.
        assertTrue(until(() -> list.getChildCount() > 1));
        String current = rowText(list.getChildAt(0));
        View row = list.getChildAt(1);
        String chosen = rowText(row);
        assertFalse(chosen.equals(current));
        row.findViewById(R.id.select_country_layout).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not route the result between activities built apart, so the picker's
        // result code and intent are handed back by hand.
        shadowOf(login).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // each region with its dialing code, which the login screen puts before the phone number
        assertTrue(chosen, chosen.matches(".+ \\(\\d+\\)"));
        // For example, a row "Norway (47)" keeps only the group "47", so the login screen must
        // show "+47".
        assertEquals("+" + chosen.replaceAll(".* \\((\\d+)\\)", "$1"), text(login, R.id.tv_country_code));

        press(login, R.id.country_layout);
        Activity second = open(SelectCountryActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        ListView list2 = second.findViewById(com.velravik.cloud.R.id.list);
        assertTrue(until(() -> list2.getChildCount() > 0));
        // On reopening, the picker's first row is the country chosen before.
        assertEquals(chosen, rowText(list2.getChildAt(0)));
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.tv_country_select_country)).getText().toString();
    }

    /**
     * With a user signed in, the forced-logout broadcast must bring up the kick-out dialog, and
     * confirming it leads to login with the user logged out.
     */
    @Test
    public void forcedLogoutShowsTheDialogThenLogin() {
        Session.signIn(cloud, "kicked1@test.example", "secret12");
        // A screen in the foreground on which the dialog can show.
        open(SelectCountryActivity.class);
        ForceLogoutUtil.sentForceLogoutBroadcast();
        Dialog d = dialogWith(app().getString(R.string.kick_out_msg));
        ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        arrive(LoginActivity.class);
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void tokenTheServerNoLongerKnowsEndsTheSession() {
        Session.signIn(cloud, "expired1@test.example", "secret12");
        // The cloud stops knowing this account's tokens, so the next request the app makes with
        // its stored token is refused.
        cloud.expireTokens("expired1@test.example");
        Activity screen = open(SelectCountryActivity.class);
        // The agreement check is a request that carries the stale token, and its answer must raise
        // the expiry dialog.
        new AgreementPresenter(screen).checkUserAgreementState();
        Dialog d = dialogWith(app().getString(R.string.token_expired_msg));
        ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        arrive(LoginActivity.class);
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void cancelledThirdPartySignInStaysOnLogin() {
        awaitDns();
        Activity login = open(LoginActivity.class);
        press(login, R.id.btn_facebook);
        // The Facebook sign-in comes back cancelled, which shows as the cancel_auth toast.
        assertTrue(until(() -> app().getString(R.string.cancel_auth).equals(toast())));
        // No activity was started, so the app stays on login.
        assertEquals(null, nextName());
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    /** The shown dialog that says this; fails when none comes. */
    private static Dialog dialogWith(String text) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        assertTrue("no dialog says: " + text, until(() -> {
            // Every shown dialog is checked on each round; when several match, the last one in the
            // list wins.
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d).contains(text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * All TextViews, hidden or empty ones too, untrimmed, so a dialog's message is found even
     * before it is laid out.
     */
    private static java.util.List<String> texts(Dialog d) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
