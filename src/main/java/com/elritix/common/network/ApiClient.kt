package com.elritix.common.network

import java.lang.reflect.Proxy
import java.util.ArrayDeque
import okhttp3.Dns
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.m0_2

class ApiClient(
    url: String = "https://api.example/",
    dns: Dns = Dns.SYSTEM
) {

    val debugEnabled: Boolean = false

    val mHeaderInterceptor by lazy { HeaderInterceptor() }

    /**
     * Built once; headers still follow later changes to mHeaderInterceptor because that one
     * instance is shared.
     */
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
            .build()
    }

    // Validates the service interface the same way Retrofit.create does, then builds its proxy.
    fun <T : Any> createService(clazz: Class<T>): T {
        // Forces the lazy Retrofit and HTTP client to build before the interface is validated.
        val retrofit = this.retrofit
        require(clazz.isInterface) { "API declarations must be interfaces." }

        // Breadth-first over the interface and all its superinterfaces; any one with type
        // parameters is rejected.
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

        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(
            clazz.classLoader,
            arrayOf<Class<*>>(clazz),
            m0_2(retrofit, clazz)
        ) as T
    }
}
