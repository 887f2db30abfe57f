/*
 * Each invocation asks the client's Retrofit to create an implementation of the given service
 * class.
 */
package com.elritix.data.network

import com.elritix.common.network.ApiClient

internal class ApiServiceCreator(
    private val apiClient: ApiClient, private val clazz: Class<out Any>
) : () -> Any {

    override fun invoke(): Any = apiClient.retrofit.create(clazz)
}
