/*
 * Drives the personal centre and the screens it opens, under Robolectric. Each test signs an
 * account into the cloud session and opens the centre, which is ready once the account name shows.
 * The test then clicks through to a child screen and checks the UI, a toast or dialog, and what
 * the backend models report afterwards. A child screen started for a result is handed back to the
 * centre with returnTo, which may run only after the child has finished. Waits use the polling
 * await, so answers that background threads post get a chance to arrive before the assertions run.
 */
package jobs.services;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.ListView;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.superapp.R;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.LoginDeviceManager;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.personalcenter.model.UserInfoModelImpl;
import com.velravik.video.personalcenter.view.PersonalCenterActivity;
import com.velravik.video.personalcenter.view.setportrait.SetPortraitActivity;
import com.velravik.video.personalcenter.view.thirdaccount.AccountSecurityActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.widget.QRDialog;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre: nickname, QR code, portrait, password, logout, login devices. */
public class PersonalCentreTest extends ServicesTest {

    /**
     * The fixed password "secret11" is the right old password in the password test. Waiting for
     * the account text means the centre has loaded the user before any click.
     */
    private static PersonalCenterActivity openCentre(String account) {
        Session.signIn(cloud, account, "secret11");
        PersonalCenterActivity me = open(PersonalCenterActivity.class);
        await(() -> texts(me).contains(account));
        return me;
    }

    /** The child screen the centre started for a result finishes; its result comes back. */
    private static void returnTo(Activity parent, Activity child) {
        // await returns false on timeout instead of failing, so the next line turns a child screen
        // that never closed into a failure that names it.
        await(child::isFinishing);
        assertTrue(child.getClass().getSimpleName() + " stayed open", child.isFinishing());
        // Takes the parent's next started-for-result intent, so each child must be returned once
        // and in the order it was started. The child's result code and intent reach the parent as
        // if the framework had delivered them.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void nicknameIsSavedShownAndPutOnTheQrCode() {
        PersonalCenterActivity me = openCentre("me1@test.example");
        // The nickname row opens the alias screen, where the name is typed into edt_acc_item and
        // saved.
        me.findViewById(R.id.nickname).performClick();
        Activity alias = next();
        type(alias, R.id.edt_acc_item, "Ann");
        tap(alias, R.id.btn_saveAlias);
        returnTo(me, alias);
        // await alone ends silently on timeout; the assertion below makes a centre that never
        // showed "Ann" fail.
        await(() -> texts(me).contains("Ann"));
        assertTrue(texts(me).contains("Ann"));

        me.findViewById(R.id.qrcode).performClick();
        // The dialog's texts are joined with toString, so "Ann" passes even when it is part of a
        // longer line on the QR dialog.
        assertTrue(texts(awaitDialog(QRDialog.class)).toString().contains("Ann"));
    }

    @Test
    public void portraitFromTheGalleryIsUploaded() throws IOException {
        PersonalCenterActivity me = openCentre("me2@test.example");
        me.findViewById(R.id.profile_photo).performClick();
        SetPortraitActivity portrait = (SetPortraitActivity) next();
        tap(portrait, R.id.btn_choose_photo);
        // A real 64×64 PNG is written to the cache directory, so the portrait screen gets a file
        // it can decode behind the returned URI.
        File picture = new File(app().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Before the gallery result is injected, the test checks that the screen asked for it with
        // ACTION_PICK.
        Intent pick = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        returnTo(me, portrait);
        assertEquals(Activity.RESULT_OK, shadowOf(portrait).getResultCode());
        // The user info is read back through the model after the portrait screen returns OK. A
        // photo URL starting with "http" shows that the upload stored a remote address.
        String url = new UserInfoModelImpl().getUserInfo("me2@test.example").toBlocking().first().getUserInfo().getPhotoUrl();
        assertTrue(url, url.startsWith("http"));
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() {
        PersonalCenterActivity me = openCentre("me3@test.example");
        me.findViewById(R.id.account).performClick();
        Activity detail = next();
        detail.findViewById(R.id.changepwd).performClick();
        Activity pwd = next();
        // The old and new password rows are containers that each hold an edt_acc_item field; the
        // overload below fills both.
        type(pwd.findViewById(R.id.oldPwd), "wrong111", pwd.findViewById(R.id.newPwd), "newpass22");
        tap(pwd, R.id.btn_save);
        // A wrong old password only raises the incorrect-password toast and leaves the screen
        // open. That lets the same fields be retyped below.
        await(() -> app().getString(R.string.oldpwd_incorrect).equals(toast()));
        assertEquals(app().getString(R.string.oldpwd_incorrect), toast());

        type(pwd.findViewById(R.id.oldPwd), "secret11", pwd.findViewById(R.id.newPwd), "newpass22");
        tap(pwd, R.id.btn_save);
        // Only the right old password makes the screen finish and shows the success toast.
        await(pwd::isFinishing);
        assertEquals(app().getString(R.string.change_pwd_success), toast());
        // toBlocking().first() throws if the login observable errors, so the test fails unless the
        // new password now works.
        new LoginModelImpl().login("me3@test.example", "newpass22", LoginDetect.CLOSE, "en").toBlocking().first();
    }

    /**
     * Fills the edt_acc_item field inside each of two rows; the row order gives old password, then
     * new.
     */
    private static void type(android.view.View oldRow, String oldPwd, android.view.View newRow, String newPwd) {
        ((android.widget.EditText) oldRow.findViewById(R.id.edt_acc_item)).setText(oldPwd);
        ((android.widget.EditText) newRow.findViewById(R.id.edt_acc_item)).setText(newPwd);
    }

    @Test
    public void logoutLeadsToLogin() {
        PersonalCenterActivity me = openCentre("me4@test.example");
        tap(me, R.id.btn_logout);
        // Logout is confirmed in an InfoDialog. Only after OK does the centre finish and start
        // LoginActivity.
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        await(me::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    @Test
    public void loginDeviceRecordIsListedAndDeleted() {
        Session.signIn(cloud, "me5@test.example", "secret11");
        // The security screen is opened directly with a countryCode extra taken from the first
        // entry of the country list model.
        Intent security = new Intent().putExtra("countryCode",
                new ObtainCountryModelImpl().obtainCountryCodelist().toBlocking().first().getCountryCodes().get(0));
        Activity safety = open(AccountSecurityActivity.class, security);
        tap(safety, R.id.login_device_rl);
        assertEquals(LoginDeviceManager.class.getName(), nextName());
        Activity devices = next();
        ListView list = devices.findViewById(R.id.lv_login_devices);
        // The one record expected is this device's own sign-in. Screen.pass then lets the row lay
        // out before its texts are read.
        await(() -> list.getAdapter().getCount() == 1);
        Screen.pass(100);
        assertTrue(texts(devices).toString(), texts(devices).contains(Build.BRAND + " " + Build.MODEL));

        // Deleting the row needs the InfoDialog's OK. After that, both the list adapter and the
        // account service must report zero records.
        list.getChildAt(0).findViewById(com.velravik.ui.R.id.delete).performClick();
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, com.velravik.sdk.platform.service.v5.AccountService.getService().getAllDeviceRecord()
                .toBlocking().first().getAllDeviceRecord().size());
    }
}
