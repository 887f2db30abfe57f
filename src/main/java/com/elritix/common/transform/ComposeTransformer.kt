package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Turns the errors of a stream into ResolvedErrorException (see [ExceptionTransform]) for
 * repositories that apply it step by step rather than through compose().
 */
class ComposeTransformer {

    fun <T> apply(upstream: Single<T>): Single<T> = upstream.compose(ExceptionTransform<T>())

    fun <T> apply(upstream: Maybe<T>): Maybe<T> = upstream.compose(ExceptionTransform<T>())

    fun <T> apply(upstream: Flowable<T>): Flowable<T> = upstream.compose(ExceptionTransform<T>())

    fun apply(upstream: Completable): Completable = upstream.compose(ExceptionTransform<Any>())
}
