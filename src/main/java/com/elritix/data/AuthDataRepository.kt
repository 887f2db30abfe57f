/*
 * Wraps the auth calls on CoreStore's network API in RxJava Singles and records their side
 * effects. Each login sends its credentials and stores the returned token on the network layer. It
 * then saves the user through LocalProvider, maps the reply to a LoginUserEntity, and writes a
 * per-user migration flag chosen by the type argument. The companion's syncMigrationData later
 * reads that flag, runs the matching sync call while it is true, and sets it to false once the
 * call succeeds. The code-sending calls reduce the server reply to its message text.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import androidx.work.impl.model.toAuthUser
import com.elritix.data.database.LocalProvider
import io.reactivex.Completable
import io.reactivex.Single

/**
 * All state lives in coreStore and the repository holds none of its own, so instances over one
 * store share tokens, flags and saved users.
 */
class AuthDataRepository(private val coreStore: CoreStore) {
    /**
     * type picks the migration flag written after a successful login: 1 sets the user-data flag, 2
     * sets the FM flag, and 3 or any other value writes nothing.
     */
    fun loginWithEmailCode(type: Int, email: String, emailCode: String): Single<LoginUserEntity> {
        // doAfterSuccess sits upstream of doOnSuccess, so its block runs only after the downstream
        // onSuccess returns. The token, the saved user and the subscriber's own handler therefore
        // all come before the flag write.
        return coreStore.network.api.emailCodeLogin(email, emailCode)
            .doAfterSuccess { authModel ->
                when (type) {
                    1 -> {
                        // For user id 42 the key is "save_user_migrationData:42", the same key
                        // that syncMigrationData reads for type 1.
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData:${authModel.user.id}",
                            true
                        )
                    }
                    2 -> {
                        // The FM flag follows the same pattern: "save_user_migrationData_FM:42" is
                        // written here and read by syncMigrationData for type 2.
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData_FM:${authModel.user.id}",
                            true
                        )
                    }
                    3 -> {
                    }
                }
            }
            .doOnSuccess { authModel ->
                coreStore.network.setAuthToken(authModel.auth.token)
                // The signed-in user becomes the user row that CoreStore follows.
                LocalProvider(coreStore.database.holder).saveUser(authModel.toAuthUser(6))
            }
            .compose(ExceptionTransform.moshi())
            .map { authModel ->
                authModel.run {
                    // This map is downstream of compose, so an exception thrown while converting
                    // user or auth reaches the subscriber without passing through
                    // ExceptionTransform.
                    LoginUserEntity(
                        user = user.toEntity(),
                        auth = auth.toEntity()
                    )
                }
            }
    }

    /** The store this repository works on. */
    val store: CoreStore
        get() = coreStore

    /** Sends a verification code by SMS to [mobile]. */
    fun sendSms(mobile: String): Single<Any> {
        // Unlike the other calls, the reply is passed on unmapped and typed as Any.
        return coreStore.network.api.sendSms(mobile)
            .compose(ExceptionTransform.moshi())
    }

    fun sendNoLoginCode(email: String, type: String): Single<String> {
        // Here the map runs before compose, so errors from reading message pass through the
        // transform along with network errors.
        return coreStore.network.api.sendNoLoginCode(email, type)
            .map { messageModel ->
                messageModel.message
            }
            .compose(ExceptionTransform.moshi())
    }

    fun setEmailCode(email: String, emailCode: String, type: String): Single<String> {
        return coreStore.network.api.setEmailCode(email, emailCode, type)
            .map { messageModel ->
                messageModel.message
            }
            .compose(ExceptionTransform.moshi())
    }

    fun loginWithFacebook(type: Int, code: String): Single<LoginUserEntity> {
        // linkedMapOf keeps insertion order, so the fields reach snsLogin in the order written;
        // the Facebook token goes under "access_token".
        return coreStore.network.api.snsLogin(
            linkedMapOf(
                "sns_platform" to "facebook",
                "access_token" to code
            )
        )
            .doAfterSuccess { authModel ->
                when (type) {
                    1 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData:${authModel.user.id}",
                            true
                        )
                    }
                    2 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData_FM:${authModel.user.id}",
                            true
                        )
                    }
                    3 -> {

                    }
                }
            }
            .doOnSuccess { authModel ->
                coreStore.network.setAuthToken(authModel.auth.token)
                // Each login passes its own number to toAuthUser: 6 for the email code, 4 here, 3
                // for Google, 2 for LINE and 5 for WeChat.
                LocalProvider(coreStore.database.holder).saveUser(authModel.toAuthUser(4))
            }
            .compose(ExceptionTransform.moshi())
            .map { authModel ->
                authModel.run {
                    LoginUserEntity(
                        user = user.toEntity(),
                        auth = auth.toEntity()
                    )
                }
            }
    }

    fun loginWithGoogle(type: Int, code: String, byIdToken: Boolean): Single<LoginUserEntity> {
        // byIdToken only picks the field name: true sends code as "id_token" and false sends it as
        // "code", with the same value either way.
        return coreStore.network.api.snsLogin(
            linkedMapOf(
                "sns_platform" to "google",
                (if (byIdToken) "id_token" else "code") to code
            )
        )
            .doAfterSuccess { authModel ->
                when (type) {
                    1 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData:${authModel.user.id}",
                            true
                        )
                    }
                    2 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData_FM:${authModel.user.id}",
                            true
                        )
                    }
                    3 -> {

                    }
                }
            }
            .doOnSuccess { authModel ->
                coreStore.network.setAuthToken(authModel.auth.token)
                LocalProvider(coreStore.database.holder).saveUser(authModel.toAuthUser(3))
            }
            .compose(ExceptionTransform.moshi())
            .map { authModel ->
                authModel.run {
                    LoginUserEntity(
                        user = user.toEntity(),
                        auth = auth.toEntity()
                    )
                }
            }
    }

    fun loginWithLine(
        type: Int,
        autoRegisterType: Int,
        code: String
    ): Single<LoginUserEntity> {
        // The request sends autoRegisterType as "auto_register". The flag key below is chosen by
        // type, as in the other logins.
        return coreStore.network.api.snsLogin(
            linkedMapOf(
                "sns_platform" to "line",
                "access_token" to code,
                "auto_register" to autoRegisterType.toString()
            )
        )
            .doAfterSuccess { authModel ->
                when (type) {
                    1 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData:${authModel.user.id}",
                            true
                        )
                    }
                    2 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData_FM:${authModel.user.id}",
                            true
                        )
                    }
                    3 -> {

                    }
                }
            }
            .doOnSuccess { authModel ->
                coreStore.network.setAuthToken(authModel.auth.token)
                LocalProvider(coreStore.database.holder).saveUser(authModel.toAuthUser(2))
            }
            .compose(ExceptionTransform.moshi())
            .map { authModel ->
                authModel.run {
                    LoginUserEntity(
                        user = user.toEntity(),
                        auth = auth.toEntity()
                    )
                }
            }
    }

    fun loginWithWechat(type: Int, code: String): Single<LoginUserEntity> {
        // WeChat sends its value under "code" with platform "weixin", with no access_token field.
        return coreStore.network.api.snsLogin(
            linkedMapOf(
                "sns_platform" to "weixin",
                "code" to code
            )
        )
            .doAfterSuccess { authModel ->
                when (type) {
                    1 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData:${authModel.user.id}",
                            true
                        )
                    }
                    2 -> {
                        coreStore.keyValueStore.putBoolean(
                            "save_user_migrationData_FM:${authModel.user.id}",
                            true
                        )
                    }
                    3 -> {

                    }
                }
            }
            .doOnSuccess { authModel ->
                coreStore.network.setAuthToken(authModel.auth.token)
                LocalProvider(coreStore.database.holder).saveUser(authModel.toAuthUser(5))
            }
            .compose(ExceptionTransform.moshi())
            .map { authModel ->
                authModel.run {
                    LoginUserEntity(
                        user = user.toEntity(),
                        auth = auth.toEntity()
                    )
                }
            }
    }

    companion object {
        @JvmStatic
        fun syncMigrationData(repository: AuthDataRepository, type: Int, token: String, userId: Int): Completable {
            //同步数据
            return when (type) {
                1 -> {
                    // The run block executes when syncMigrationData is called, not when the
                    // Completable is subscribed. The token is set and the flag read at that
                    // moment, so a flag changed between call and subscription is not seen.
                    repository.coreStore.run {
                        network.setAuthToken(token)
                        // With a default of true, a user with no stored flag is still synced; only
                        // an explicit false left by an earlier success skips the call.
                        if (keyValueStore.getBoolean(
                                "save_user_migrationData:$userId",
                                true
                            )
                        ) network.api.syncUserLoginData()
                            .doOnSuccess {
                                // The flag is cleared only on success, so a failed sync leaves it
                                // true and the next call tries again. ignoreElement then drops the
                                // reply and keeps only completion or error.
                                keyValueStore.putBoolean(
                                    "save_user_migrationData:$userId",
                                    false
                                )
                            }
                            .ignoreElement()
                        else
                            Completable.complete()
                    }
                }
                2 -> {
                    repository.coreStore.run {
                        network.setAuthToken(token)
                        // Same rule as type 1, but with the FM key and syncFMBookData. The two
                        // flags are tracked apart, so one sync can finish while the other stays
                        // pending.
                        if (keyValueStore.getBoolean(
                                "save_user_migrationData_FM:$userId",
                                true
                            )
                        ) network.api.syncFMBookData()
                            .doOnSuccess {
                                keyValueStore.putBoolean(
                                    "save_user_migrationData_FM:$userId",
                                    false
                                )
                            }
                            .ignoreElement()
                        else
                            Completable.complete()
                    }
                }
                else -> {
                    // Any type other than 1 or 2, including 3, completes at once without setting
                    // the token or reading any flag.
                    Completable.complete()
                }
            }
        }
    }
}
