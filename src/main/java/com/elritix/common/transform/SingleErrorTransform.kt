/*
 * Applies the same error mapping as the Completable variant to a Single, returning a SingleSource
 * whose errors are ResolvedErrorException.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class SingleErrorTransform {
    // Replaces any upstream error with the resolved error.
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> transform(single: Single<T>): SingleSource<T> {
        // Kind 2 makes the wrapper cast the lambda's result to SingleSource.
        return single.onErrorResumeNext(
            Function1Wrapper(2) { Single.error<T>(ExceptionTransform.resolveError(it as Throwable)) }
                as Function<Throwable, SingleSource<T>>
        )
    }
}
