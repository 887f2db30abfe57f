/*
 * Converts RxJava Single and Completable errors into ResolvedErrorException values and broadcasts
 * login-expired server errors to a listener. Both transformers send any upstream error through
 * resolveError. resolveError parses an HTTP error body with Moshi, maps IO failures to code -1 and
 * maps everything else to -2. When a parsed code falls in 5000..5999, resolveError also pushes a
 * MessageModel into a shared PublishSubject, which subscribeLoginExpired relays to a callback.
 * Because that subject does not replay, only listeners registered before the error see the event.
 */
package com.elritix.data.transform

import app.core.domain.model.Message
import com.squareup.moshi.Moshi
import com.elritix.data.exception.ErrorModelJsonAdapter
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.exception.ResolvedErrorException
import h.j.a.c.e.l.x.c
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object ExceptionTransform {

    /**
     * Built on first parse and then shared by every later error parse.
     */
    private val serializerLazy = lazy {
        Moshi.Builder().build()
    }

    private val serializer by serializerLazy

    private val loginExpiredSubject: PublishSubject<MessageModel> = PublishSubject.create()

    fun <T> singleTransformer(): SingleTransformer<T, T> {
        val singleTransformer: SingleTransformer<T, T> = SingleErrorTransformer()
        return singleTransformer
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop receiving login-expired
     * callbacks.
     */
    internal fun subscribeLoginExpired(action: (Message) -> Unit): Disposable =
        loginExpiredSubject.hide()
            .a(5L, TimeUnit.SECONDS)
            .b(LoginExpiredConsumer(action))
            .subscribe()

    private class SingleErrorTransformer<T> : SingleTransformer<T, T> {
        override fun apply(upstream: Single<T>): SingleSource<T> {
            return upstream.d { Single.error<T>(resolveError(it)) }
        }
    }

    fun completableTransformer(): CompletableTransformer {

        return CompletableTransformer {
            // Subscribers get a ResolvedErrorException in place of the raw Throwable, and the
            // completable stays in the error state.
            it.onErrorResumeNext { e -> Completable.error(resolveError(e)) }
        }
    }

    private class LoginExpiredConsumer<T>(
        private val action: (Message) -> Unit
    ) :
        Consumer<T> {
        override fun accept(o: T) {
            // The cast assumes each item is a MessageModel, which is the only type
            // loginExpiredSubject emits.
            val model = o as MessageModel
            action(c.a(model))
        }
    }

    /**
     * Example: an HttpException whose body parses to code 5001 emits a login-expired event and
     * returns (5001, desc). A missing response or an unparseable body returns (-2, "UNKNOWN SYSTEM
     * ERROR"). Any IOException returns (-1, "SERVER CONNECTION FAILED").
     */
    private fun resolveError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()

        return if (e is HttpException) {
            try {
                // A null response makes the whole chain null, and a null error body is read as an
                // empty string before parsing.
                e.response()
                    ?.let { it.errorBody()?.string() ?: "" }
                    ?.let { errorBody ->
                        ErrorModelJsonAdapter(serializer).fromJson(errorBody)
                            ?.also {
                                // error codes 5000-5999 mean the login has expired
                                if (it.code in 5000..5999) {
                                    // The event is sent before the exception is built, so
                                    // listeners hear about the expiry while the caller still
                                    // receives the error.
                                    loginExpiredSubject.onNext(
                                        MessageModel(
                                            code = it.code,
                                            desc = it.desc
                                        )
                                    )
                                }
                            }
                            ?.let {
                                ResolvedErrorException(it.code, it.desc)
                            }
                    }
            } catch (ignored: Exception) {
                // Read or parse failures are swallowed here, and the elvis below then supplies
                // code -2.
                null
            }
                ?: ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
        } else if (e is IOException) {
            ResolvedErrorException(
                -1,
                "SERVER CONNECTION FAILED"
            )
        } else {
            // Any other throwable keeps its own message, or uses "UNKNOWN ERROR" when that message
            // is null.
            ResolvedErrorException(
                -2,
                e.message ?: "UNKNOWN ERROR"
            )
        }
    }
}
