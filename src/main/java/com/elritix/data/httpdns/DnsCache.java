/*
 * Resolves host names through the dns.google JSON resolver, keeps the results in memory and in a
 * private preferences file, and falls back to the system resolver. CACHE is the only instance, so
 * its client, Moshi, preferences, address map and single update time are shared by every caller.
 * init must run first. preLoad reads a host's stored entry and, if it is missing or expired,
 * starts an asynchronous lookup. getInetAddress serves cached addresses, then tries a blocking
 * lookup that is held back for ERROR_DURING after the last recorded update, and then asks the
 * system resolver.
 */
package com.elritix.data.httpdns;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import c1.j0.c;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.moshi.Moshi;
import com.elritix.data.httpdns.model.AnswerModel;
import com.elritix.data.httpdns.model.GoogleDnsModel;
import com.elritix.data.httpdns.model.GoogleDnsModelJsonAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import y0.n.n;
import y0.w.i;

public enum DnsCache {
  CACHE;

  public static final Companion Companion = new Companion(null);

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
  }

  /**
   * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
   */
  public static final long ERROR_DURING = 10 * 60 * 1000L;

  /**
   * A host counts as expired when it has no entry or when any one of its TTLs, given in seconds,
   * has passed since mUpdateTime. For example, 100 s after an update, TTLs of 300 and 60 give true
   * because 100000 > 60000. An entry holding an empty list is never expired, yet
   * getAddressFromCached still returns nothing for it.
   */
  private boolean ttlEnd(String host) {
    List<Pair<InetAddress, Integer>> list = mIpCache.get(host);
    if (list != null) {
      for (Pair<InetAddress, Integer> item : list) {
        if (System.currentTimeMillis() - mUpdateTime > item.getSecond() * 1000) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * These keys live in the "dns" preferences file, and each host's address string is stored under
   * the host name itself.
   */
  public static final String SP_KEY_REQUEST_ERROR = "error_time";
  public static final String SP_KEY_TTL_TIME = "ttl_time";
  public static final String SP_KEY_UPDATE_TIME = "update_time";
  public static final String DNS_CACHE = "dns";
  /**
   * Maps each host to (address, TTL in seconds) pairs. Both lookups and loadDnsFromDisk fill it,
   * and each put replaces the host's earlier list.
   */
  public final Map<String, List<Pair<InetAddress, Integer>>> mIpCache = new LinkedHashMap<>();
  public OkHttpClient client;
  public Moshi moshi;
  public SharedPreferences mPreferences;
  /**
   * Holds the milliseconds of the last lookup attempt or disk load, one value for all hosts. It
   * drives both TTL expiry and the ERROR_DURING wait.
   */
  public long mUpdateTime;

  /**
   * client, moshi and mPreferences are set only here, so the lookup paths stop at their null
   * checks if init has not run.
   */
  public void init(final Context context) {
    if (context == null) {
      Intrinsics.a("context");
      throw null;
    }

    Moshi newMoshi = new Moshi(new Moshi.Builder());
    Intrinsics.a(newMoshi, "Moshi.Builder().build()");
    moshi = newMoshi;

    SharedPreferences sharedPreferences =
        context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE);
    Intrinsics.a(sharedPreferences, "context.getSharedPrefere\u2026HE, Context.MODE_PRIVATE)");
    mPreferences = sharedPreferences;

    HttpLoggingInterceptor httpLoggingInterceptor =
        new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.a);
    httpLoggingInterceptor.a(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.a(httpLoggingInterceptor);
    builder.x = c.a("timeout", 3L, TimeUnit.SECONDS);

    OkHttpClient okHttpClient = new OkHttpClient(builder);
    Intrinsics.a(okHttpClient, "OkHttpClient.Builder()\n \u2026\n                .build()");
    client = okHttpClient;
  }

  /**
   * The stored entry is loaded first so that a still-live disk copy avoids the request. The
   * response is handled in the callback, so the cache may be filled only after this method
   * returns.
   */
  public void preLoad(final String host) {
    if (host == null) {
      Intrinsics.a("host");
      throw null;
    }
    loadDnsFromDisk(host);

    if (getAddressFromCached(host).isEmpty() || ttlEnd(host)) {
      final StringBuilder ips = new StringBuilder();
      OkHttpClient httpClient = client;
      if (httpClient == null) {
        Intrinsics.b("client");
        throw null;
      }

      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.b();
      Object[] args = {host};
      String format = String.format("https://dns.google/resolve?name=%s", Arrays.copyOf(args,  args.length));
      Intrinsics.a(format, "java.lang.String.format(this, *args)");
      requestBuilder.a(format);
      Call call = httpClient.newCall(requestBuilder.a());
      final Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException exception) {
          if (call == null) {
            Intrinsics.a("call");
            throw null;
          }
          if (exception == null) {
            Intrinsics.a("");
            throw null;
          }
          // A failure also counts as an update, so getHttpDnsSync sends no request for any host
          // during the next ERROR_DURING.
          mUpdateTime = System.currentTimeMillis();
          mPreferences.edit().putLong(SP_KEY_REQUEST_ERROR, System.currentTimeMillis()).apply();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          if (call == null) {
            Intrinsics.a("call");
            throw null;
          }
          if (response == null) {
            Intrinsics.a("response");
            throw null;
          }
          if (response.g()) {
            ResponseBody body = response.g;
            if (body != null) {
              String string;
              ResponseBody responseBody = body;
              if (responseBody == null || (string = responseBody.n()) == null) {
                string = "";
              }
              // Each answer's data becomes an InetAddress paired with its TTL, and the TTLs go
              // into sb in the same order, for example "300;60;". The two stored strings therefore
              // line up by position for loadDnsFromDisk.
              GoogleDnsModel googleDnsModel = moshi.adapter(GoogleDnsModel.class).fromJson(string);
              StringBuilder sb = new StringBuilder();
              if (googleDnsModel != null) {
                List arrayList = new ArrayList();
                for (AnswerModel answer : googleDnsModel.getAnswers()) {
                  arrayList.add(
                      new Pair<>(InetAddress.getByName(answer.getData()), answer.getTtl()));
                  ips.append(answer.getData()).append(";");
                  sb.append(answer.getTtl()).append(";");
                }
                mUpdateTime = System.currentTimeMillis();
                mIpCache.put(host, arrayList);
              }

              // The update time and the TTL string use keys shared by all hosts, so they reflect
              // the last host fetched. They are written even when nothing was parsed.
              mPreferences.edit().putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
              mPreferences.edit().putString(SP_KEY_TTL_TIME, sb.toString()).apply();

              // When there are no answers, the host's earlier stored addresses are kept.
              if (!TextUtils.isEmpty(ips.toString())) {
                mPreferences.edit().putString(host, ips.toString()).apply();
              }
            }
          }
        }
      };
      try {
        FirebasePerfOkHttpClient.enqueue(call, callback);
      } catch (Exception e) {
        // A failed enqueue leaves the cache as it is.
      }
    }
  }

  /**
   * Returns the addresses without their TTLs, and only while ttlEnd reports the entry as live. A
   * missing entry and an expired one both give an empty list, which callers treat as a miss.
   */
  private List<InetAddress> getAddressFromCached(String host) {
    List<Pair<InetAddress, Integer>> list = mIpCache.get(host);
    if (list != null) {
      if (ttlEnd(host)) {
        return EmptyList.INSTANCE;
      }
      List arrayList = new ArrayList(w0.c.b0.b.a.a(list, 10));
      for (Pair<InetAddress, Integer> pair : list) {
        arrayList.add(pair.getFirst());
      }
      return arrayList;
    }
    return EmptyList.INSTANCE;
  }

  private List<InetAddress> getHttpDnsSync(String host) {
    // No remote lookup within ERROR_DURING of the last attempt.
    if (System.currentTimeMillis() - mUpdateTime < ERROR_DURING) {
      return EmptyList.INSTANCE;
    }
    List arrayList = new ArrayList();
    OkHttpClient httpClient = client;
    if (httpClient == null) {
      Intrinsics.b("client");
      throw null;
    }

    Request.Builder requestBuilder = new Request.Builder();
    Object[] args = {host};
    String format = String.format("https://dns.google/resolve?name=%s", Arrays.copyOf(args, args.length));
    Intrinsics.a(format, "java.lang.String.format(this, *args)");
    requestBuilder.a(format);
    requestBuilder.b();

    String string;
    Call call = httpClient.newCall(requestBuilder.a());
    try {
      Response execute = FirebasePerfOkHttpClient.execute(call);
      Intrinsics.a(execute, "response");
      if (execute.g()) {
        ResponseBody body = execute.g;
        if (body != null) {
          ResponseBody responseBody = body;
          if (responseBody == null || (string = responseBody.n()) == null) {
            string = "";
          }

          Moshi moshi = this.moshi;
          if (moshi == null) {
            Intrinsics.b("moshi");
            throw null;
          }
          GoogleDnsModel model = new GoogleDnsModelJsonAdapter(moshi).fromJson(string);
          StringBuilder sb = new StringBuilder();
          StringBuilder sb2 = new StringBuilder();
          List arrayList2 = new ArrayList();

          if (model != null) {
            Iterable<AnswerModel> answers = model.getAnswers();
            if (answers != null) {
              for (AnswerModel answerModel : answers) {
                // If InetAddress.getByName throws partway through, mIpCache and the preferences
                // stay unchanged, because both are written only after the loop.
                InetAddress byName = InetAddress.getByName(answerModel.getData());
                Intrinsics.a(byName, "addr");
                arrayList.add(byName);
                arrayList2.add(new Pair(byName, answerModel.getTtl()));
                sb.append(answerModel.getData()).append(";");
                sb2.append(answerModel.getTtl()).append(";");
              }
            }
          }

          // This put happens even when the model or its answers are null, which leaves the host
          // with an empty pair list.
          mIpCache.put(host, arrayList2);

          SharedPreferences sharedPreferences = mPreferences;
          if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
            SharedPreferences sharedPreferences2 = mPreferences;
            if (sharedPreferences2 != null) {
              sharedPreferences2.edit().putString(SP_KEY_TTL_TIME, sb2.toString()).apply();
              if (!TextUtils.isEmpty(sb.toString())) {
                SharedPreferences sharedPreferences3 = mPreferences;
                if (sharedPreferences3 != null) {
                  sharedPreferences3.edit().putString(host, sb.toString()).apply();
                } else {
                  Intrinsics.b("mPreferences");
                  throw null;
                }
              }
            } else {
              Intrinsics.b("mPreferences");
              throw null;
            }
          } else {
            Intrinsics.b("mPreferences");
            throw null;
          }
        }
      }
    } catch (Exception e) {
      // Lookup failures yield the addresses collected so far.
    } finally {
      // This runs on success, on an empty result and on an exception alike, so every attempt
      // restarts the ERROR_DURING wait.
      mUpdateTime = System.currentTimeMillis();
    }
    return arrayList;
  }

  /**
   * Sources are tried in order. IP literals go straight to the system resolver; other names use a
   * live cache entry, then the blocking HTTP lookup, then the system resolver, whose failure
   * surfaces as UnknownHostException.
   */
  public List<InetAddress> getInetAddress(String hostname) throws UnknownHostException {
    if (hostname == null) {
      InetAddress[] allByName = InetAddress.getAllByName(hostname);
      Intrinsics.a(allByName, "InetAddress.getAllByName(hostname)");
      return w0.c.c0.c.b(allByName);
    }
    if (Patterns.IP_ADDRESS.matcher(hostname).matches()) {
      InetAddress[] allByName2 = InetAddress.getAllByName(hostname);
      Intrinsics.a(allByName2, "InetAddress.getAllByName(hostname)");
      return w0.c.c0.c.b(allByName2);
    }
    List addressFromCached = getAddressFromCached(hostname);
    if (addressFromCached.isEmpty()) {
      addressFromCached = getHttpDnsSync(hostname);
      if (addressFromCached.isEmpty()) {
        InetAddress[] allByName3 = InetAddress.getAllByName(hostname);
        Intrinsics.a(allByName3, "InetAddress.getAllByName(hostname)");
        return w0.c.c0.c.b(allByName3);
      }
    }
    return addressFromCached;
  }

  /**
   * Rebuilds one host's in-memory entry from preferences and replaces whatever was there.
   * mUpdateTime takes the stored value before any parsing. A never-written value of 0 therefore
   * makes every TTL count as expired and lets getHttpDnsSync run at once.
   */
  private void loadDnsFromDisk(String host) {
    try {
      SharedPreferences sharedPreferences = mPreferences;
      if (sharedPreferences == null) {
        Intrinsics.b("mPreferences");
        throw null;
      }
      long updateTime = sharedPreferences.getLong(SP_KEY_UPDATE_TIME, 0);
      sharedPreferences = mPreferences;
      if (sharedPreferences == null) {
        Intrinsics.b("mPreferences");
        throw null;
      }
      String string = sharedPreferences.getString(SP_KEY_TTL_TIME, "");
      if (string == null) {
        string = "";
      }
      Intrinsics.a(string, "mPreferences.getString(SP_KEY_TTL_TIME, \"\") ?: \"\"");
      sharedPreferences = mPreferences;
      if (sharedPreferences == null) {
        Intrinsics.b("mPreferences");
        throw null;
      }
      String string2 = sharedPreferences.getString(host, "");
      if (string2 == null) {
        string2 = "";
      }
      Intrinsics.a(string2, "mPreferences.getString(host, \"\") ?: \"\"");
      mUpdateTime = updateTime;
      Iterable ipParts = i.a(string2, new String[]{";"}, false, 0, 6);
      Collection arrayList = new ArrayList();
      for (Object next : ipParts) {
        if (!i.b((String) next)) {
          arrayList.add(next);
        }
      }

      List ipStrings = (List) arrayList;
      arrayList = new ArrayList(w0.c.b0.b.a.a(ipStrings, 10));
      Iterator it = ipStrings.iterator();
      while (it.hasNext()) {
        InetAddress byName = InetAddress.getByName((String) it.next());
        arrayList.add(byName);
      }

      List addresses = (List) arrayList;

      Iterable ttlParts = i.a(string, new String[]{";"}, false, 0, 6);
      Collection arrayList2 = new ArrayList();
      for (Object next2 : ttlParts) {
        if (!i.b((String) next2)) {
          arrayList2.add(next2);
        }
      }

      List ttlStrings = (List) arrayList2;
      arrayList2 = new ArrayList(w0.c.b0.b.a.a(ttlStrings, 10));
      it = ttlStrings.iterator();
      while (it.hasNext()) {
        // Integer.parseInt throws NumberFormatException on a non-numeric TTL entry, and the catch
        // below passes it to the caller.
        arrayList2.add(Integer.parseInt((String) it.next()));
      }

      List ttls = (List) arrayList2;
      Map map = mIpCache;
      Iterator it2 = addresses.iterator();
      Iterator it3 = ttls.iterator();
      // Pair each address with the TTL at the same position.
      arrayList2 = new ArrayList(
          Math.min(w0.c.b0.b.a.a(addresses, 10), w0.c.b0.b.a.a(ttls, 10)));
      // The TTL string is shared by all hosts, so the counts can differ. The loop stops at the
      // shorter list; for example, three addresses and two TTLs keep two pairs.
      while (it2.hasNext() && it3.hasNext()) {
        Pair pair = new Pair(it2.next(), it3.next());
        arrayList2.add(pair);
      }

      map.put(host, n.c((List) arrayList2));
    } catch (Throwable throwable) {
      // Any failure here, such as an UnknownHostException from InetAddress.getByName, escapes
      // preLoad unwrapped after mUpdateTime has already changed.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions (such as UnknownHostException) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
