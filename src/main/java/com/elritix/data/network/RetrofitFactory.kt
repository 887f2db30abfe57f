/*
 * Builds the Retrofit instance from the ApiClient's base URL, Moshi and OkHttp client, with
 * RxJava2 call adapters for service methods.
 */
package com.elritix.data.network

import com.elritix.common.network.ApiClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.schedulers.Schedulers

internal class RetrofitFactory(
    private val apiClient: ApiClient
) : () -> Retrofit {

    override fun invoke(): Retrofit = Retrofit.Builder()
        .baseUrl(apiClient.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(apiClient.moshi.value))
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        ).client(apiClient.okHttpClient.value)
        .build()
}
