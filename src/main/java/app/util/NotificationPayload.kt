/*
 * Builds one of three kinds of object from the same four untyped fields, depending on the
 * constructor: a handler chain over a list with a finishing callback, a database holder with
 * statement helpers, or notification values read from a bundle under "gcm.n." keys. hasNext and
 * proceed cast title and imageUrl to the chain types, so they work only on objects built by the
 * list constructor; any other kind fails with ClassCastException.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import chain.ChainCallback
import chain.ChainHandler
import chain.HandlerChain
import com.elritix.data.database.AppDatabase_Impl
import java.util.concurrent.atomic.AtomicBoolean

class NotificationPayload : HandlerChain {

    /**
     * Holds the handler list, the database, or the bundle's title, depending on the constructor
     * used.
     */
    @JvmField
    val title: Any?

    @JvmField
    var body: Any? = null

    /**
     * Holds the finishing callback, a DaoStatement, or the bundle's image value; clickAction
     * likewise holds the once-only flag, a DaoStatement, or the click action.
     */
    @JvmField
    val imageUrl: Any?

    @JvmField
    val clickAction: Any?

    constructor(handlers: List<*>?, callback: ChainCallback?) {
        this.clickAction = AtomicBoolean(false)
        this.title = handlers
        this.imageUrl = callback
    }

    constructor(database: AppDatabase_Impl) {
        this.title = database
        this.body = EntityInserter(database, 17)
        this.imageUrl = DaoStatement(database, 11)
        this.clickAction = DaoStatement(database, 12)
    }

    constructor(bundle: TaggedDelegate) {
        this.title = bundle.getBundleValue("gcm.n.title")
        bundle.getLocalizationKey("gcm.n.title")
        // Each argument is turned into its string form in a new array of the same size; the array
        // stays null when the bundle has no arguments.
        val titleLocArgs = bundle.getLocalizationArgs("gcm.n.title")
        var titleLocalizationArgs: Array<String?>? = null
        if (titleLocArgs != null) {
            titleLocalizationArgs = arrayOfNulls(titleLocArgs.size)
            for (i in titleLocArgs.indices) {
                titleLocalizationArgs[i] = titleLocArgs[i].toString()
            }
        }
        this.body = bundle.getBundleValue("gcm.n.body")
        bundle.getLocalizationKey("gcm.n.body")
        val bodyLocArgs = bundle.getLocalizationArgs("gcm.n.body")
        var bodyLocalizationArgs: Array<String?>? = null
        if (bodyLocArgs != null) {
            bodyLocalizationArgs = arrayOfNulls(bodyLocArgs.size)
            for (i in bodyLocArgs.indices) {
                bodyLocalizationArgs[i] = bodyLocArgs[i].toString()
            }
        }
        val icon = bundle.getBundleValue("gcm.n.icon")
        // The "sound2" value wins; TextUtils.isEmpty treats null and "" alike, so either one falls
        // back to "sound".
        var sound = bundle.getBundleValue("gcm.n.sound2")
        if (TextUtils.isEmpty(sound)) {
            sound = bundle.getBundleValue("gcm.n.sound")
        }
        val tag = bundle.getBundleValue("gcm.n.tag")
        val color = bundle.getBundleValue("gcm.n.color")
        this.clickAction = bundle.getBundleValue("gcm.n.click_action")
        val channelId = bundle.getBundleValue("gcm.n.android_channel_id")
        var link = bundle.getBundleValue("gcm.n.link_android")
        if (TextUtils.isEmpty(link)) {
            link = bundle.getBundleValue("gcm.n.link")
        }
        // A missing or empty link becomes null rather than an empty Uri.
        val parsedLink = if (TextUtils.isEmpty(link)) null else Uri.parse(link)
        this.imageUrl = bundle.getBundleValue("gcm.n.image")
        val ticker = bundle.getBundleValue("gcm.n.ticker")
        val notificationPriority = bundle.getInteger("gcm.n.notification_priority")
        val visibility = bundle.getInteger("gcm.n.visibility")
        val notificationCount = bundle.getInteger("gcm.n.notification_count")
        val sticky = bundle.getBoolean("gcm.n.sticky")
        val localOnly = bundle.getBoolean("gcm.n.local_only")
        val defaultSound = bundle.getBoolean("gcm.n.default_sound")
        val defaultVibrateTimings = bundle.getBoolean("gcm.n.default_vibrate_timings")
        val defaultLightSettings = bundle.getBoolean("gcm.n.default_light_settings")
        val eventTime = bundle.getBundleValue("gcm.n.event_time")
        // A value that is not a decimal long, such as "12a", throws NumberFormatException, which
        // is caught so construction goes on.
        if (!TextUtils.isEmpty(eventTime)) {
            var lValue: Long
            try {
                lValue = java.lang.Long.parseLong(eventTime)
            } catch (e: NumberFormatException) {
                TaggedDelegate.stripNotificationPrefix("gcm.n.event_time")
            }

        }
        val lightSettings = bundle.getLightSettings()
        val vibrateTimings = bundle.vibrateTimings
    }

    // True when the handler is in the list and is not the last one.
    override fun hasNext(handler: ChainHandler): Boolean {
        val handlers = title as List<ChainHandler>
        // indexOf finds the first match, so a handler listed twice is judged by its first place;
        // with three handlers, the one at index 2 gives 2 < 2, which is false.
        val index = handlers.indexOf(handler)
        return index < handlers.size - 1 && index >= 0
    }

    // Hands control to the handler that follows the given one, if any.
    override fun proceed(handler: ChainHandler) {
        val handlers = title as List<ChainHandler>
        var index = handlers.indexOf(handler)
        // A handler not in the list ends the chain, and so does the last one, which tells the
        // callback once.
        if (index < 0) {
            return
        }
        // With three handlers, the last one at index 2 moves to 3, which is not below 3, so the
        // flag flips from false to true and the callback runs; a later call sees true and skips
        // it.
        index++
        if (index < handlers.size) {
            // The next handler receives this object, so it can call proceed with itself to keep
            // the chain going.
            handlers[index].handle(this)
        } else if ((clickAction as AtomicBoolean).compareAndSet(false, true)) {
            (imageUrl as ChainCallback?)?.onChainFinished()
        }
    }
}
