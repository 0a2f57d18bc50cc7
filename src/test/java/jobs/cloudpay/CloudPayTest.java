package jobs.cloudpay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.cloud.activity.CloudStateListActivity;
import com.velravik.video.settings.system.OrderManagerActivity;
import com.velravik.sdk.platform.constant.cloud.Country;


import com.paypal.android.sdk.payments.PayPalService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.Screen;
import host.Session;
import jobs.services.ServicesTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud-service list, its order page and the order history; the platform answers unpaid unless a test paid. */
public class CloudPayTest extends ServicesTest {

    private static final String IPC = "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}";

    /** Signs in and adds a powered-on camera; the device list is loaded. */
    private static void camera(String account, String deviceId) {
        Session.signIn(cloud, account, "Passw0rd!");
        cloud.powerOn(deviceId, IPC);
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534).toBlocking().first();
    }

    private static Activity cloudList() {
        Activity list = open(CloudStateListActivity.class);
        // Waits for both the camera's name and at least one laid-out row, because the test then
        // reads row 0.
        await(() -> texts(list).contains("Porch") && ((RecyclerView) list.findViewById(R.id.rv_cloud_list)).getChildCount() > 0);
        return list;
    }

    /** The host's web view keeps the form the app posts (the address and the body), as it would send them. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String url;
        byte[] form;

        /**
         * Records the posted address and body instead of loading them, so the test can replay the
         * post itself.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.form = postData;
        }
    }

    /** The page the server at this address answers the form with, as the web view gets it. */
    private static String post(String url, byte[] form) throws Exception {
        // Sends the form as the web view would, URL-encoded; an error status makes getInputStream
        // throw and fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void unpaidCameraOffersPurchaseAndTheOrderPageLeavesItUnpaid() throws Exception {
        camera("cpay1@test.example", "CPY0001");
        Activity list = cloudList();
        assertTrue(texts(list).toString(), texts(list).contains("This device has no cloud service yet."));
        RecyclerView rows = list.findViewById(R.id.rv_cloud_list);
        // Row 0 is the only camera on this account.
        rows.getChildAt(0).findViewById(R.id.btn_cloud).performClick();
        Activity order = next();
        assertTrue(String.valueOf(order), order instanceof OrderDetailWebViewActivity);
        await(() -> texts(order).contains("Porch"));
        Screen.show("order page", order);
        assertTrue(texts(order).toString(), texts(order).contains("Porch"));
        // the page the pay web server serves for the posted order form
        WebView web = order.findViewById(com.velravik.cloud.R.id.web_view);
        PostingWebView posted = Shadow.extract(web);
        await(() -> posted.url != null);
        // await can time out, so this assert names the failure.
        assertTrue("no order form posted", posted.url != null);
        String page = post(posted.url, posted.form);
        assertTrue(page, page.contains("Camera cloud recording for Porch (CPY0001)") && page.contains("Not paid."));
        // The page runs PayPal's service, and hands a PayPal order ("ppsdk=") to the app;
        // with the SDK's placeholder key no payment screen starts.
        StringBuilder services = new StringBuilder();
        // Drains every service the app started; the loop ends when the queue returns null.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            services.append(i.getComponent().getClassName()).append(' ');
        }
        assertTrue(services.toString(), services.toString().contains(PayPalService.class.getName()));
        // True means the app handles the PayPal-order link itself instead of the web view loading
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example/?ppsdk=c2VjcmV0"));
        // No activity may start: the placeholder key starts no payment screen.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        order.finish();
        // The list is reopened after the order page and must still show the camera unpaid.
        Activity again = cloudList();
        assertTrue(texts(again).toString(), texts(again).contains("This device has no cloud service yet."));
    }

    @Test
    public void paidCameraShowsItsServiceAndRenewal() {
        camera("cpay2@test.example", "CPY0002");
        cloud.markOrdersPaid("cpay2@test.example");
        Activity list = cloudList();
        await(() -> texts(list).toString().contains("Expires on"));
        Screen.show("paid", list);
        assertTrue(texts(list).toString(), texts(list).toString().contains("Expires on") && texts(list).contains("Renew"));
    }

    @Test
    public void orderHistoryShowsAnOrderUnpaidUntilThePlatformHasItPaid() {
        camera("cpay3@test.example", "CPY0003");
        // The order as the pay page places it through the platform.
        Velravik.get().getCloudService().userOrderCloudAdd(1, "", 1, "", 1, 30, 1, Country.USA).toBlocking().first();
        Activity orders = open(OrderManagerActivity.class);
        await(() -> texts(orders).contains("Unpaid"));
        assertTrue(texts(orders).toString(), texts(orders).contains("Unpaid"));
        // the platform names no currency: the amount alone
        assertEquals("0.00", ((TextView) orders.findViewById(R.id.tv_order_fee)).getText().toString());
        // The order only turns paid once the platform marks it; a fresh screen then fetches it
        // again.
        cloud.markOrdersPaid("cpay3@test.example");
        Activity again = open(OrderManagerActivity.class);
        await(() -> texts(again).contains("Paid"));
        assertTrue(texts(again).toString(), texts(again).contains("Paid"));
    }

    @Test
    public void mainPageTakesTheSubscriptionSupportFromThePlatform() {
        camera("cpay5@test.example", "CPY0005");
        // Set to true first, so the wait below proves the app cleared it from the platform's
        // answer.
        UserCache.getCache().setAutoPay(true);
        open(MainActivity.class);
        // The platform offers no subscription payment: the cached flag follows its answer.
        await(() -> !UserCache.getCache().isAutoPay());
        assertFalse(UserCache.getCache().isAutoPay());
    }
}
