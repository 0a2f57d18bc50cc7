/*
 * Builds an OkHttpClient whose TLS sockets come from an SSLContext set up with the JVM's default
 * trust managers and whose hostname check delegates to OkHttp's own verifier. newOkHttpClient
 * calls the two private factory helpers, and the socket-factory helper calls getAllTrustManagers.
 * Each helper prints and swallows checked exceptions, then returns null.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * 按系统默认信任的证书校验证书、按默认规则校验主机名的OkHttpClient
 */
public class UnSafeOkHttpsClient implements CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(getAllTrustSSLSocketFactory());
        builder.hostnameVerifier(getAllTrustHostnameVerifier());
        // Keeps at most five idle connections, each evicted after three idle seconds.
        builder.connectionPool(new ConnectionPool(5,3, TimeUnit.SECONDS));
        return builder.build();
    }

    private TrustManager[] getAllTrustManagers(){
        TrustManager[] trustManagers = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast picks the KeyStore overload, and null makes the factory load the JVM's
            // default trust store.
            trustManagerFactory.init((KeyStore) null);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return trustManagers;
    }

    private SSLSocketFactory getAllTrustSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        SSLContext sc = null;
        try {
            // If this throws, sc stays null, so the init block is skipped and null is returned.
            sc = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (sc != null) {
            try {
                // Null key managers leave key selection to the provider, and if the helper
                // returned null, the context falls back to the provider's default trust managers.
                sc.init(null, getAllTrustManagers(), new SecureRandom());
                ssfFactory = sc.getSocketFactory();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
        return ssfFactory;
    }

    private HostnameVerifier getAllTrustHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Matches the host name against the peer certificate in the session, using
                // OkHttp's shared verifier.
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        };
    }
}
