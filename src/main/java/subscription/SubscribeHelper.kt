package subscription

import app.model.NewBookInfo

/**
 * Buys the chapter a new-book subscribe dialog offers; the dialog's owner (the reader) supplies
 * it, since only the owner knows its book and how to reload after the purchase.
 */
fun interface SubscribeHelper {
    /** Buys [info]'s chapter; [autoSubscribe] is the dialog's auto-subscribe check box. */
    fun subscribe(info: NewBookInfo, autoSubscribe: Boolean)
}
