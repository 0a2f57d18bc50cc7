/*
 * Robolectric tests built on AccountTest's helpers, which drive screens and poll with until. Three
 * tests publish agreement version "2" after signing in, so the user must accept again. Each
 * restores "1" in a finally block, so that later tests start with an accepted agreement. These
 * tests check the dialog's pages and links, that the dialog returns after the app is stopped and
 * restarted, and that accepting on the splash screen reaches the platform. The last test fills in
 * the lost-account complaint form and checks the request body the platform received.
 */
package jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.account.complaint.AccComplaintActivity;
import com.velravik.video.account.complaint.ComplaintSucessActivity;
import com.velravik.video.account.view.DanaWebViewActivity;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.account.view.forgotpwd.ForgotPasswordActivity;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import host.Session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement a signed-in user is asked to accept again; the complaint about a lost account. */
public class AgreementAndComplaintTest extends AccountTest {

    private static boolean accepted() {
        // Blocks for up to 20 s; on a timeout an exception fails the test instead of leaving it
        // hung.
        return AccountService.getService().userAgreementCheck(1, "en").timeout(20, TimeUnit.SECONDS)
                .toBlocking().first().getAcceptAgreement();
    }

    /** The page at this address, as the web view gets it. */
    private static String page(String url) throws Exception {
        // Fetches the address directly, because Robolectric's WebView only records the URL;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the dialog's link, and the page the screen it opens shows. */
    private static String link(TextView info, int index) throws Exception {
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[index].onClick(info);
        // Span order matters: index 0 is expected to open the user agreement and index 1 the
        // privacy policy.
        return page(shadowOf((WebView) arrive(DanaWebViewActivity.class).findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void newerAgreementIsAskedOnTheMainPageUntilAccepted() throws Exception {
        Session.signIn(cloud, "agree1@test.example", "secret12");
        // This baseline shows that the false answer after the publish comes from the new version.
        assertTrue(accepted());
        cloud.publishAgreement("2");
        try {
            assertFalse(accepted());
            open(MainActivity.class);
            // The dialog appears asynchronously after the main screen opens, so it is polled for.
            assertTrue(until(() -> dialog() instanceof AgreementDialog));
            // the dialog shows the platform's agreement; its links open the agreement and the privacy policy
            assertTrue(page(shadowOf((WebView) dialog().findViewById(R.id.web_view)).getLastLoadedUrl()).contains("<h1>User agreement</h1>"));
            TextView info = dialog().findViewById(R.id.tv_info);
            assertTrue(link(info, 0).contains("<h1>User agreement</h1>"));
            assertTrue(link(info, 1).contains("<h1>Privacy policy</h1>"));
            dialog().findViewById(R.id.btn_agree).performClick();
            // String.valueOf turns a missing body into "null", so polling before the request
            // arrives does not throw.
            assertTrue(until(() -> String.valueOf(cloud.lastBody("AcceptUserAgreement")).contains("\"agreement_ver\":\"2\"")));
            assertTrue(accepted());
        } finally {
            cloud.publishAgreement("1");
        }
    }

    @Test
    public void agreementLeftUnansweredIsAskedAgainOnReturn() {
        Session.signIn(cloud, "agree2@test.example", "secret12");
        cloud.publishAgreement("2");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app(), MainActivity.class)).setup();
            assertTrue(until(() -> dialog() instanceof AgreementDialog));
            // the user leaves the app without answering, then comes back
            main.pause().stop();
            assertTrue(dialog() == null);
            main.restart().start().resume();
            assertTrue(until(() -> dialog() instanceof AgreementDialog));
        } finally {
            cloud.publishAgreement("1");
        }
    }

    @Test
    public void agreementAcceptedOnTheSplashScreenReachesThePlatform() {
        Session.signIn(cloud, "agree3@test.example", "secret12");
        cloud.publishAgreement("2");
        try {
            // The agreement info is fetched here so that it can be handed to the splash screen as
            // its presenter would hand it.
            AgreementInfo info = AccountService.getService().userAgreementCheck(1, "en").timeout(20, TimeUnit.SECONDS)
                    .toBlocking().first().getAgreementInfo();
            // the splash screen is told to ask, as an agreement presenter bound to it does
            open(SplashActivity.class).onNeedConfirmAgreement(true, info);
            dialog().findViewById(R.id.btn_agree).performClick();
            // Polls the platform itself, since the accept request goes out asynchronously.
            assertTrue(until(AgreementAndComplaintTest::accepted));
        } finally {
            cloud.publishAgreement("1");
        }
    }

    @Test
    public void complaintAboutALostAccountReachesThePlatform() {
        // Waits for the address lookup before any screen sends a request.
        awaitDns();
        Activity forgot = open(ForgotPasswordActivity.class, new Intent().putExtra("username", "lost1@test.example"));
        press(forgot, R.id.tv_acc_abandon);
        Activity form = arrive(AccComplaintActivity.class);
        type(form, R.id.et_acc, "lost1@test.example");
        type(form, R.id.et_contact, "owner1@test.example");
        type(form, R.id.et_complaint, "Someone changed my password");
        press(form, R.id.btn_submit);

        Activity done = arrive(ComplaintSucessActivity.class);
        String sent = cloud.lastBody("AccountComplaint");
        // The body is the failure message, so a mismatch shows what was sent; it must carry the
        // account, user_type 1, the contact and the complaint text.
        assertTrue(sent, sent.contains("\"user_name\":\"lost1@test.example\"") && sent.contains("\"user_type\":1")
                && sent.contains("\"contacts\":\"owner1@test.example\"") && sent.contains("Someone changed my password"));
        // Returning from the success screen is expected to land on the login screen.
        press(done, R.id.btn_return);
        arrive(LoginActivity.class);
    }
}
