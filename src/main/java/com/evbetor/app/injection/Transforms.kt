package com.evbetor.app.injection

import io.reactivex.Single

/**
 * The single with every failure replaced by the resolved error (code and desc).
 */
fun <T : Any> Single<T>.applyResultTransform(): Single<T> = AppUtils.applyResultTransform(this, this)

fun <T : Any> Single<T>.applyTransform(): Single<T> = AppUtils.applyResultTransform(this, this)

object Transforms {
    @JvmStatic
    fun <T : Any> applyTransform(single: Single<T>, same: Single<T>): Single<T> = AppUtils.applyResultTransform(single, same)
}
