/*
 * Builds Retrofit service proxies for an API interface class, reading the interface's annotations
 * to choose the base URL and the OkHttpClient. getService and getRxCallService go through
 * getRetrofit and getRxCallRetrofit, which both get the URL from getBaseUrl and the client from
 * getClient. The Rx variant adds an RxJava call adapter and uses CustomGsonConverterFactory
 * instead of the stock Gson converter. No Retrofit is cached, so each call builds a new one and
 * re-reads the DNS result and the usable port at that moment.
 */
package com.velravik.sdk.http.retrofit;

import android.text.TextUtils;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.ApiVersionAnnotationParser;
import com.velravik.sdk.http.annotation.HostAnnotationParser;
import com.velravik.sdk.http.annotation.PortAnnotationParser;
import com.velravik.sdk.http.annotation.UrlAnnotationParser;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 平台接口Retrofit
 *
 * @param <T> 对应的ApiInterface
 */
public class PlatformApiRetrofit<T> {

    /**
     * Interface class given at construction; getService and getRxCallService throw
     * NullPointerException when it is null.
     */
    private Class<T> mCls;

    public PlatformApiRetrofit(Class<T> tClass) {
        mCls = tClass;
    }

    /**
     * 获取与Class类型对应的服务实例
     */
    public T getService() {
        if (null == mCls) {
            throw new NullPointerException("Class is null");
        }
        Retrofit retrofit = getRetrofit(mCls);
        return retrofit.create(mCls);
    }

    /**
     * 返回rx方式的
     */
    public T getRxCallService() {
        if (null == mCls) {
            throw new NullPointerException("Class is null");
        }
        Retrofit retrofit = getRxCallRetrofit(mCls);
        return retrofit.create(mCls);
    }

    /**
     * 获取普通的retrofit
     */
    public Retrofit getRetrofit(Class cmsApiInterface) {
        if (cmsApiInterface == null) {
            throw new NullPointerException("CmsApiInterClass is null");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // Stock Gson converter with no call adapter, so interface methods served this way need
        // Retrofit's built-in return types such as Call.
        builder.addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getBaseUrl(cmsApiInterface))
                .client(getClient(cmsApiInterface));
        return builder.build();
    }

    /**
     * 获取RxJavaCall的retrofit
     */
    public Retrofit getRxCallRetrofit(Class cmsApiInterface) {
        if (cmsApiInterface == null) {
            throw new NullPointerException("CmsApiInterfaceClass is null");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .baseUrl(getBaseUrl(cmsApiInterface))
                .client(getClient(cmsApiInterface));
        return builder.build();
    }

    /**
     * 通过ApiVersion注解值获取对应OkHttpClient
     */
    private OkHttpClient getClient(Class cmsApiInterface) {
        if (null == cmsApiInterface) {
            throw new NullPointerException("cmsApiInterface is null");
        }
        // The interface's ApiVersion value chooses which client OkHttpClientManager hands back.
        ApiVersion.Version apiVer = ApiVersionAnnotationParser.getApiVersion(cmsApiInterface);
        return OkHttpClientManager.getInstance().getPlatformApiClient(apiVer);
    }

    /**
     * 获取base_url
     */
    private String getBaseUrl(Class cmsApiInterface) {
        String baseUrl;
        // url注解
        if (UrlAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            baseUrl = UrlAnnotationParser.getUrlString(cmsApiInterface);
        } else if (HostAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            // host注解
            String tempHost = HostAnnotationParser.getHostString(cmsApiInterface);
            Map<String, String> dnsResult = DnsManager.getInstance().getDnsResult();
            String host;
            // The annotated host is replaced by its entry in the DNS map when that entry is
            // present and non-empty; a null map, or a missing or empty entry, keeps the annotated
            // host.
            if (dnsResult != null) {
                String dnsIp = dnsResult.get(tempHost);
                if (!TextUtils.isEmpty(dnsIp)) {
                    // dns解析成功
                    host = dnsIp;
                } else {
                    // dns解析失败，使用注解定义的域名
                    host = tempHost;
                }
            } else {
                // dns未执行,使用注解定义的域名
                host = tempHost;
            }

            StringBuilder sb = new StringBuilder();
            if (!host.contains("http:") && !host.contains("https:")) { // string中无http:// 或https://
                sb.append("https://");
            }
            sb.append(host);
            sb.append(":");
            int port;
            // An explicit Port annotation wins; otherwise NetPortManager picks a usable port for
            // the current network id, so the URL can change between networks.
            if (PortAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
                port = PortAnnotationParser.getPort(cmsApiInterface);
            } else {
                port = NetPortManager.get().getUsablePort(NetStateDetailUtil.getCurrentNetId());
            }
            sb.append(port);
            baseUrl = sb.toString();
        } else {
            baseUrl = "https://default/";
        }
        return baseUrl;
    }

}
