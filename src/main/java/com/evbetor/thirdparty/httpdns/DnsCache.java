/*
 * Resolves host names to IPv4 addresses fetched over HTTP and cached as text in shared
 * preferences, falling back to the system resolver. init must run first, since it creates the
 * preferences and HTTP client the other methods use. getInetAddress serves cached entries while
 * the one stored timestamp is under TTL old; otherwise it starts preLoad on an IO thread to
 * refresh the entry and answers from InetAddress.getAllByName meanwhile.
 */
package com.evbetor.thirdparty.httpdns;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public enum DnsCache {
    CACHE;

    /**
     * 10 * 60 * 1000 = 600000 ms, so cached entries count as fresh for ten minutes after the last
     * successful fetch.
     */
    public static final long TTL = 10 * 60 * 1000;

    public static final String DNS_CACHE = "dns";

    public Map<String, InetAddress> mDns = new HashMap<>();

    public SharedPreferences mPreferences;

    public OkHttpClient client;

    public void init(Context context) {
        mPreferences = context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        builder.connectTimeout(5L, TimeUnit.SECONDS);
        builder.readTimeout(5L, TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * Returns at once; any exception from the fetch is swallowed by onErrorComplete, leaving the
     * previous entry and timestamp as they were.
     */
    public void preLoad(final String hostname) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(@NonNull CompletableEmitter emitter) throws Exception {
                String httpDns = getHttpDns(hostname);
                // A non-2xx answer yields "", which is not stored, so the timestamp is not
                // refreshed either.
                if (!TextUtils.isEmpty(httpDns)) {
                    mPreferences.edit()
                            .putString(hostname, httpDns)
                            .putLong("update_time", System.currentTimeMillis())
                            .apply();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }

    /**
     * Runs synchronously on the calling thread and can block up to five seconds each for connect
     * and read; the host name goes into the query unencoded.
     */
    private String getHttpDns(String hostname) throws IOException {
        Request.Builder builder = new Request.Builder().get();
        builder.url(String.format("http://119.29.29.29/d?dn=%s", hostname));
        Request request = builder.build();
        Call call = client.newCall(request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        if (response.isSuccessful()) {
            return response.body().string();
        }
        response.close();
        return "";
    }

    private byte[] resolveIp(String ip) {
        String[] s = ip.split("\\.");
        byte[] addr = new byte[4];
        for (int i = 0; i < s.length; i++) {
            addr[i] = (byte) Integer.parseInt(s[i]);
        }
        return addr;
    }

    /**
     * A single timestamp covers every host, and a missing key reads as 0, so the cache counts as
     * expired.
     */
    private boolean ttlEnd() {
        long upd = mPreferences.getLong("update_time", 0);
        return System.currentTimeMillis() - upd > TTL;
    }

    public List<InetAddress> getInetAddress(String hostname) throws UnknownHostException {
        if (hostname == null || hostname.matches(Patterns.IP_ADDRESS.pattern())) {
            // only cache domain names, not IPs.
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }
        List<InetAddress> addressList = new ArrayList<>();
        String string = mPreferences.getString(hostname, "");
        // A missing or stale entry triggers an asynchronous refresh, but this call still answers
        // from the system resolver.
        if (string.equals("") || ttlEnd()) {
            preLoad(hostname);
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }
        String[] ips = string.split(";");
        for (String ip : ips) {
            InetAddress inetAddress = InetAddress.getByAddress(resolveIp(ip));
            addressList.add(inetAddress);
        }
        return addressList;
    }
}
