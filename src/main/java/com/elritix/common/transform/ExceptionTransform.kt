package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

object ExceptionTransform {
    val expiredSubject: PublishSubject<MessageModel> = PublishSubject.create()

    /**
     * Expiry signals within five seconds reach the action only once; keep the returned Disposable
     * to unregister.
     */
    fun registerExpiredCallback(action: (MessageModel) -> Unit): Disposable {
        return expiredSubject
            .hide()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe(Function1Wrapper(1) { action(it as MessageModel) })
    }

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
                    // Any failure reading or parsing the body falls to the catch and yields code
                    // -2.
                    val jsonString = e.response()?.errorBody()?.string() ?: ""
                    val model = ErrorModelJsonAdapter(serializer).fromJson(jsonString)
                    if (model != null) {
                        // Codes in this range signal an expired session.
                        if (model.code in 5003..5999) {
                            // Published before returning, so expiry listeners fire even when the
                            // caller ignores the error.
                            expiredSubject.onNext(MessageModel(model.code, model.desc))
                        }
                        // Keeps the server's own code and message, with the HTTP status as the
                        // third field.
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
                // Already resolved errors pass through as they are, so applying the transform
                // twice keeps the original code.
                e
            }
            else -> {
                ResolvedErrorException(
                    -2,
                    e.message ?: "UNKNOWN ERROR",
                    -2
                )
            }
        }
    }
}
