package jobs.account2;

import android.app.Activity;
import android.content.Intent;

import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.account.complaint.AccComplaintActivity;
import com.velravik.video.account.complaint.ComplaintSucessActivity;
import com.velravik.video.account.view.forgotpwd.ForgotPasswordActivity;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import host.Session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The agreement a signed-in user is asked to accept again; the complaint about a lost account. */
public class AgreementAndComplaintTest extends Account2Test {

    private static boolean accepted() {
        return AccountService.getService().userAgreementCheck(1, "en").timeout(20, TimeUnit.SECONDS)
                .toBlocking().first().getAcceptAgreement();
    }

    @Test
    public void newerAgreementIsAskedOnTheMainPageUntilAccepted() {
        Session.signIn(cloud, "agree1@test.example", "secret12");
        assertTrue(accepted());
        cloud.publishAgreement("2");
        try {
            assertFalse(accepted());
            open(MainActivity.class);
            assertTrue(until(() -> dialog() instanceof AgreementDialog));
            dialog().findViewById(R.id.btn_agree).performClick();
            assertTrue(until(() -> String.valueOf(cloud.lastBody("AcceptUserAgreement")).contains("\"agreement_ver\":\"2\"")));
            assertTrue(accepted());
        } finally {
            cloud.publishAgreement("1");
        }
    }

    @Test
    public void complaintAboutALostAccountReachesThePlatform() {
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
        assertTrue(sent, sent.contains("\"user_name\":\"lost1@test.example\"") && sent.contains("\"user_type\":1")
                && sent.contains("\"contacts\":\"owner1@test.example\"") && sent.contains("Someone changed my password"));
        press(done, R.id.btn_return);
        arrive(LoginActivity.class);
    }
}
