/*
 * Looks up a set of service host names through an HTTP lookup service and keeps the answer as a
 * host-to-IP map. parse() builds the lookup URLs from config and a fresh OkHttp client, then
 * execute() runs an RxJava chain on a new thread that tries the main URL first and the fallback
 * URLs after it. The chain reports both outcomes as throwables. Its error handler passes them to
 * parseSucceed or parseFailed, which change parseState under the instance lock. The stored answer
 * is read through getDnsResult and the address getters, and registered callbacks hear of each
 * accepted answer.
 */
package com.velravik.sdk.dns.host;

import android.support.annotation.NonNull;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.VelravikDns;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DnsManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DnsManager manager;

    /**
     * Values of parseState: IDLE until the first lookup, PARSING while execute's chain runs, then
     * SUCCESS or FAILED when the chain's error handler reports the outcome.
     */
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;

    private static final String API_APPEND = "/query";

    private static final String PROTOCOL_HTTPS = "https://";
    private static final String PROTOCOL_HTTP = "http://";
    private static final String PORT_443 = ":443";
    private static final String PORT_80 = ":80";
    private static final String PORT_8080 = ":8080";

    private static final String TAG = "NewDnsManager";

    private Map<String, String> host2Ip;
    private OkHttpClient okHttpClient;

    private int parseState = DNS_IDLE;
    /**
     * Counts lookup attempts in the current run and goes into the success report. If the main URL
     * and the first fallback fail and the second fallback answers, it reads 3. It is reset to 0
     * when a run ends.
     */
    private int parseTime = 0;

    private ExecutorService executor;
    private List<VelravikDns> failedDns;
    private List<VelravikDns> totalDns;
    /**
     * Created lazily on the first add and null until then. A copy-on-write list lets notify
     * iterate without the lock while add and remove hold it.
     */
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;

    private List<String> finalHostIps;

    private String mainHost;
    private List<String> alertnativeHosts;

    private DnsManager() {

    }

    public static DnsManager getInstance() {
        if (null == manager) {
            synchronized (DnsManager.class) {
                // Second check inside the lock, so two threads that both saw null create only one
                // instance.
                if (null == manager) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    // Locked as parseSucceed is. The last answer stays in use until the next lookup's answer
    // replaces it, so a request built while a lookup runs still reaches the platform's address.
    public synchronized void parse() {
        init();
        execute();
    }

    private void init() {
        initHost();

        // A new client is built on every parse(), and the running chain takes the one current when
        // it started.
        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    // The logger throws away every message, so the interceptor prints nothing.
                    @Override
                    public void log(String message) {
                    }
                }))
                .build();
    }

    private void initHost() {
        try {
            mainHost = PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddr(Velravik.get().getBuilder().getContext()) + PORT_443 + API_APPEND;

            // The fallbacks are tried in list order: HTTPS on 443, then HTTP on 80, then HTTP on
            // 8080, all at the configured IP.
            alertnativeHosts = new ArrayList<>();

            alertnativeHosts.add(PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(),
                "en") + PORT_443 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(),
                "en") + PORT_80 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(),
                "en") + PORT_8080 + API_APPEND);
        } catch (DanaConfigVerifyError e) {
            // If a config read throws, the fields stay as they were: mainHost keeps its earlier
            // value or null, and the list may hold only the entries added before the failure.
            e.printStackTrace();
        }
    }

    private void execute() {
        // Stops a second chain from starting while one is running. parseState returns to SUCCESS
        // or FAILED only when the running chain reports back.
        if (parseState == DNS_PARSING) {
            return;
        }
        final long startTime = System.currentTimeMillis();

        // Set before subscribing, and parseSucceed checks it: a run's first answer is stored
        // because the state is PARSING and not SUCCESS.
        parseState = DNS_PARSING;

        // Results are delivered through the error channel: success and failure are both signalled as throwables
        Observable
                .just(mainHost)
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        ++parseTime;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult dnsParseResult) {
                        // A null result means the main lookup failed, so each fallback URL goes on
                        // to the next map step.
                        if (null == dnsParseResult) {
                            return Observable.from(alertnativeHosts);
                        } else {
                            // Raising the success as an error skips the fallback steps and goes
                            // straight to the subscriber's error handler.
                            return Observable.error(new DnsParseSuccessException("main dns parse success!",
                                    dnsParseResult));
                        }
                    }
                })
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        ++parseTime;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
                    @Override
                    public Boolean call(DnsParseResult dnsParseResult) {
                        return (null != dnsParseResult) ? true : false;
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult dnsParseResult) {
                        // A null from firstOrDefault means every URL failed. Either outcome
                        // becomes an error so that a single handler deals with both.
                        return (null == dnsParseResult) ?
                                Observable.error(new DnsParseFailedException("Dns Parse Failed!")) :
                                Observable.error(new DnsParseSuccessException("alert dns parse success!",
                                        dnsParseResult));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LogUtil.i("dnsParse", "next o = " + o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        LogUtil.i("dnsParse", "throwable :" + throwable.getMessage());

                        // Each outcome is reported with the time since execute() began. -1001
                        // marks a failure and -1002 a success.
                        if (throwable instanceof DnsParseFailedException) {
                            AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed",
                                    System.currentTimeMillis() - startTime);
                            LogUtil.i("dnsParse", "DnsParseFailedException ");
                            parseFailed("parse failed");

                            LogUtil.i("dnsParse", "DnsParseFailedException end");

                        } else if (throwable instanceof DnsParseSuccessException) {
                            AnalysisCenter.reportInterfaceTime("dns_parse", -1002, "dnsParse success, " +
                                            "parse times = " + parseTime,
                                    System.currentTimeMillis() - startTime);

                            DnsParseSuccessException e = (DnsParseSuccessException) throwable;
                            parseSucceed(e.getResult().getDnsResult());
                        }
                        // A run that ends through an error never calls the completion action, so
                        // the counter has to be reset here as well.
                        parseTime = 0;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        parseTime = 0;
                        LogUtil.d("dnsParse", "complate");
                    }
                });
    }

    /**
     * 域名解析成功调用
     *
     * @param result Map<域名，ip>
     */
    public synchronized void parseSucceed(@NonNull Map<String, String> result) {

        // A second success inside the same run is only logged. host2Ip and the callbacks keep the
        // first answer.
        if (parseState == DNS_SUCCESS) {
            LogUtil.i(TAG, " DnsParse Successed and give up results ");
        } else {
            LogUtil.i(TAG, " DnsParse success, result :" + result);
            // host2Ip becomes the caller's own map, so the alias entries below are written into it
            // too, and callbacks receive that same map with them.
            host2Ip = result;

            // 将域名放到域名中指向同一个ip
            try {
                // Fixed host names are mapped to the IPs that the answer gives for the configured
                // addresses. A name whose address is missing from the answer gets whatever get
                // returns for a missing key.
                host2Ip.put("video-cms.ictun.com",
                    result.get(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("video-policy.ictun.com",
                    result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("app-conn-policy.ictun.com",
                    result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("app-blob.ictun.com",
                    result.get(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("http://120.77.31.144",
                    result.get(ConfigParseHelper.getInstance().getFaceRecAddr(Velravik.get().getBuilder().getContext())));
            } catch (DanaConfigVerifyError e) {
                e.printStackTrace();
            }

            // This runs even if a config read above threw and left some aliases unset.
            parseState = DNS_SUCCESS;
            notifyAllDnsResultCallback(result);
        }
    }

    /**
     * dns 解析失败调用
     */
    public synchronized void parseFailed(String reason) {
        LogUtil.i(TAG, " DnsParse failed :" + reason);
        // host2Ip is left as it was, so an answer from an earlier run stays readable.
        parseState = DNS_FAILED;
    }

    /**
     * Null until the first accepted answer.
     */
    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    public int getParseState() {
        return parseState;
    }

    public synchronized void addDnsResultCallback(DnsResultCallback callback) {
        if (callback != null) {
            if (mCallbackList == null) {
                mCallbackList = new CopyOnWriteArrayList<>();
            }
            mCallbackList.add(callback);
        }
    }

    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        if (callback != null) {
            if (mCallbackList != null) {
                mCallbackList.remove(callback);
            }
        }
    }

    public void notifyAllDnsResultCallback(Map<String, String> result) {
        if (mCallbackList != null) {
            // Iterates a snapshot, so a callback added or removed during delivery does not affect
            // this pass.
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(result);
            }
        }
    }

    public String getVelravikHostAddr() {
        // The empty string is returned only while no answer has been stored. After that, the
        // result is whatever the map holds for this key.
        if (host2Ip != null) {
            return host2Ip.get("video-cms.ictun.com");
        }
        return "";
    }

    public String getBlobAddr() {
        if (host2Ip != null) {
            return host2Ip.get("app-blob.ictun.com");
        }
        return "";
    }


    public interface DnsResultCallback {
        void onResult(Map<String, String> ip);
    }
}
