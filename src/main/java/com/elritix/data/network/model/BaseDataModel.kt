package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * A reply that wraps its payload in "data" next to the server's code and message.
 */
@JsonClass(generateAdapter = true)
data class BaseDataModel<T>(
    @Json(name = "data") val data: T? = null,
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = ""
)

class BaseDataModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    ModelJsonAdapter<BaseDataModel<T>>(moshi, BaseDataModel::class.java as Class<BaseDataModel<T>>, types)
