/*
 * Routes a Completable's errors through ExceptionTransform.resolveError, so subscribers see a
 * ResolvedErrorException instead of the raw failure.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object CompletableErrorTransform {
    // Replaces any upstream error with the resolved error.
    @Suppress("UNCHECKED_CAST")
    fun transform(completable: Completable): Completable {
        // Kind 0 makes the wrapper's apply cast the lambda's result to CompletableSource.
        return completable.onErrorResumeNext(
            Function1Wrapper(0) { Completable.error(ExceptionTransform.resolveError(it as Throwable)) }
                as Function<Throwable, CompletableSource>
        )
    }
}
