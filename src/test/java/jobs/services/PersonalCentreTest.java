package jobs.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.personalcenter.view.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre: nickname, portrait, password, logout. */
public class PersonalCentreTest extends ServicesTest {

    @Test
    public void aliasIsSavedAndShown() {
        Session.signIn(cloud, "me1@test.example", "secret11");
        PersonalCenterActivity me = open(PersonalCenterActivity.class);
        await(() -> texts(me).contains("me1@test.example"));
        me.findViewById(R.id.nickname).performClick();
        Activity alias = next();
        type(alias, R.id.edt_acc_item, "Ann");
        tap(alias, R.id.btn_saveAlias);
        await(alias::isFinishing);
        assertTrue(alias.isFinishing());
        Intent result = shadowOf(alias).getResultIntent();
        shadowOf(me).receiveResult(shadowOf(me).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        await(() -> texts(me).contains("Ann"));
        Screen.show("alias", me);
        assertTrue(texts(me).contains("Ann"));
    }
}
