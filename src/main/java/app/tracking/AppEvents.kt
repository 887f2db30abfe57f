package app.tracking

import android.content.Context
import android.os.Bundle
import app.util.TaggedDelegate
import com.facebook.FacebookSdk

/**
 * The app's conversion events, logged through the app-events logger ([logger], a kind-12
 * [TaggedDelegate] over the application context [context]): a book added to the shelf, a purchase, a
 * sign-in and a share.
 */
object AppEvents {
    /** The application context the events are logged with. */
    @JvmStatic
    val context: Context
        get() = FacebookSdk.getApplicationContext()

    /** The app-events logger. */
    @JvmStatic
    val logger: TaggedDelegate by lazy { TaggedDelegate(context, 12) }

    @JvmStatic
    fun trackAddToShelf(bookId: String) {
        logger.logEventWithBundle(Bundle().apply { putString("fb_content_id", bookId) }, "fb_mobile_add_to_wishlist")
    }

    @JvmStatic
    fun trackPurchase(amount: Float, currency: String, source: String?) {
        logger.logEventWithBundle(Bundle().apply {
            putString("fb_currency", currency)
            putFloat("fb_value", amount)
            putString("source", source)
        }, "fb_mobile_purchase")
    }

    @JvmStatic
    fun trackLogin() {
        logger.logEvent("fb_mobile_login")
    }

    @JvmStatic
    fun trackShare() {
        logger.logEvent("fb_mobile_share")
    }
}
