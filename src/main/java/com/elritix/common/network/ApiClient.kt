/*
 * Lazily builds one OkHttpClient and one Retrofit instance for a base URL and DNS resolver, and
 * turns service interfaces into proxies. The client carries a single shared HeaderInterceptor, so
 * setting its authorization affects every later call. Retrofit converts bodies with Moshi and
 * subscribes RxJava2 calls on the io scheduler. Several properties expose the same objects under
 * other names, and nothing is built until first use.
 */
package com.elritix.common.network

import java.lang.reflect.Proxy
import java.util.ArrayDeque
import com.squareup.moshi.Moshi
import okhttp3.Dns
import okhttp3.OkHttpClient
import com.elritix.data.network.MoshiFactory
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The url default is read from the api.base_url system property each time the constructor runs
 * without a url.
 */
class ApiClient(
    url: String = System.getProperty("api.base_url", "https://api.example/"),
    dns: Dns = Dns.SYSTEM
) {

    val debugEnabled: Boolean = false

    val mHeaderInterceptor by lazy { HeaderInterceptor() }

    val baseUrl: String = url

    val moshi: Lazy<Moshi> = lazy(MoshiFactory)

    // The same client parts under the names the repositories and factories use.
    val headers: Lazy<HeaderInterceptor> = lazy { mHeaderInterceptor }

    val headerInterceptor: HeaderInterceptor
        get() = mHeaderInterceptor

    val okHttpClient: Lazy<OkHttpClient> = lazy { httpClient }

    fun <T : Any> create(clazz: Class<T>): T = createService(clazz)

    val httpClient by lazy {
        OkHttpClient.Builder()
            .dns(dns)
            .addInterceptor(mHeaderInterceptor)
            .build()
    }

    val retrofit by lazy {
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create(moshi.value))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    // Validates the service interface the same way Retrofit.create does, then builds its proxy.
    fun <T : Any> createService(clazz: Class<T>): T {
        // Reading retrofit here forces the lazy Retrofit and OkHttpClient to be built, even if
        // validation then fails.
        val retrofit = this.retrofit
        require(clazz.isInterface) { "API declarations must be interfaces." }

        // Breadth-first walk over the interface and all its superinterfaces, so a generic ancestor
        // is rejected too. For example, if Api extends Base<T>, the message names Base as an
        // interface of Api.
        val queue = ArrayDeque<Class<*>>(1).apply {
            add(clazz)
        }
        while (queue.isNotEmpty()) {
            val candidate = queue.removeFirst()
            require(candidate.typeParameters.isEmpty()) {
                buildString {
                    append("Type parameters are unsupported on ").append(candidate.name)
                    if (candidate != clazz) {
                        append(" which is an interface of ").append(clazz.name)
                    }
                }
            }
            queue.addAll(candidate.interfaces)
        }

        // The new proxy reuses the invocation handler of Retrofit's own proxy, so each call is
        // dispatched exactly as by retrofit.create.
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(
            clazz.classLoader,
            arrayOf<Class<*>>(clazz),
            Proxy.getInvocationHandler(retrofit.create(clazz))
        ) as T
    }
}
