/*
 * Maps network and parsing failures to ResolvedErrorException with numeric codes, and
 * ResolveTransformer applies that mapping to the error path of any Rx stream type. When an HTTP
 * error body carries a code from 5003 to 5999, a message also goes into expiredSubject, and
 * callbacks registered through registerExpiredCallback receive at most one such message per five
 * seconds. Each factory function builds a new transformer, while DEFAULT and transformer share a
 * single instance.
 */
package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.network.model.MessageModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import org.reactivestreams.Publisher
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

object ExceptionTransform {
    /**
     * As a PublishSubject it delivers only to current subscribers, so an expiry resolved before
     * any callback is registered is lost.
     */
    val expiredSubject: PublishSubject<MessageModel> = PublishSubject.create()

    fun registerExpiredCallback(action: (MessageModel) -> Unit): Disposable {
        // throttleFirst passes the first message and drops the rest for five seconds, e.g. three
        // expired replies within two seconds run the action once; disposing the returned
        // Disposable stops the callback.
        return expiredSubject
            .hide()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe(Function1Wrapper(1) { action(it as MessageModel) })
    }

    /**
     * Resolves the errors of the stream it is composed into with [resolveError]; values pass
     * through unchanged.
     */
    class ResolveTransformer<T> : SingleTransformer<T, T>, FlowableTransformer<T, T>,
        ObservableTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
        /**
         * Implementing all five transformer interfaces lets one instance be passed to compose on
         * any stream type.
         */
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.onErrorResumeNext { e: Throwable -> Single.error(resolveError(e)) }

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.onErrorResumeNext { e: Throwable -> Flowable.error(resolveError(e)) }

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.onErrorResumeNext { e: Throwable -> Observable.error(resolveError(e)) }

        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.onErrorResumeNext { e: Throwable -> Maybe.error(resolveError(e)) }

        override fun apply(upstream: Completable): CompletableSource =
            upstream.onErrorResumeNext { e: Throwable -> Completable.error(resolveError(e)) }
    }

    /**
     * Typed Any? so one instance can be shared; lazyOf below wraps this already built instance
     * instead of creating another.
     */
    @JvmField
    val DEFAULT = ResolveTransformer<Any?>()

    @JvmField
    val transformer: Lazy<ResolveTransformer<Any?>> = lazyOf(DEFAULT)

    /**
     * Like the named factories below, each call builds a new instance that differs from DEFAULT
     * only in its type parameter.
     */
    operator fun <T> invoke(): ResolveTransformer<T> = ResolveTransformer()

    // The same transformer under the names the repositories call it by.
    fun <T> transformer(): ResolveTransformer<T> = ResolveTransformer()

    fun <T> singleTransformer(): ResolveTransformer<T> = ResolveTransformer()

    fun <T> applyResultTransform(): ResolveTransformer<T> = ResolveTransformer()

    fun <T> moshi(): ResolveTransformer<T> = ResolveTransformer()

    /**
     * Built on first use, which is the first HTTP error resolved.
     */
    private val serializer by lazy {
        Moshi.Builder().build()
    }

    fun resolveError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()
        return when (e) {
            is JsonDataException -> {
                ResolvedErrorException(
                    -4,
                    e.message ?: "UNKNOWN ERROR",
                    -4,
                    e
                )
            }
            is HttpException -> {
                try {
                    // string() reads the whole error body; a missing response or body becomes an
                    // empty string, and a parse failure or a null model ends in the -2 result.
                    val jsonString = e.response()?.errorBody()?.string() ?: ""
                    val model = ErrorModelJsonAdapter(serializer).fromJson(jsonString)
                    if (model != null) {
                        // Codes in this range signal an expired session.
                        if (model.code in 5003..5999) {
                            // E.g. a body code of 5004 emits here and still yields an exception
                            // with code 5004, its description and the HTTP status; 5002 or 6000
                            // skip the emission.
                            expiredSubject.onNext(MessageModel(model.code, model.desc))
                        }
                        ResolvedErrorException(model.code, model.desc, e.code())
                    } else {
                        ResolvedErrorException(
                            -2,
                            "UNKNOWN SYSTEM ERROR"
                        )
                    }
                } catch (ignored: Exception) {
                    ResolvedErrorException(
                        -2,
                        "UNKNOWN SYSTEM ERROR"
                    )
                }
            }
            is IOException -> {
                ResolvedErrorException(
                    -1,
                    "SERVER CONNECTION FAILED",
                    -1
                )
            }
            is ResolvedErrorException -> {
                // Returning an already resolved error unchanged means stacked transformers do not
                // wrap it again.
                e
            }
            else -> {
                // Any other throwable keeps its own message, or UNKNOWN ERROR when it has none.
                ResolvedErrorException(
                    -2,
                    e.message ?: "UNKNOWN ERROR",
                    -2
                )
            }
        }
    }
}
