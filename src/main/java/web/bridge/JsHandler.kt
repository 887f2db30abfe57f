package web.bridge

import android.os.Bundle

/**
 * What a page may ask of the app through [WebDelegate]'s bridge; the screen showing the page
 * answers each call.
 */
abstract class JsHandler {

    abstract fun getUserId(): Int

    abstract fun getToken(): String

    abstract fun getInstallId(): String

    abstract fun login()

    abstract fun openUri(uri: String)

    abstract fun trackEvent(eventName: String, params: Bundle)

    abstract fun purchase(
        skuId: String,
        position: Int,
        category: Int,
        amount: Float,
        actionType: Int,
        isAvailable: Boolean,
        functionId: String
    )

    abstract fun showToast(payload: String?)

    abstract fun canHandleUri(uri: String): Boolean
}
