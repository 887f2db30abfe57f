/*
 * Packs many unrelated behaviours into one class that stores an integer kind in tag and one
 * untyped backing object in delegate. Each constructor picks the kind and fills delegate, and each
 * method casts delegate to the type it needs, so a method called on an instance built for another
 * purpose fails with a cast error. One group reads notification fields from a Bundle, falling back
 * from gcm.n. keys to gcm.notification. keys. Another writes ASN.1 identifier, length and content
 * octets into a shared ByteArrayOutputStream. The rest forward list updates to RecyclerView
 * adapters, stream data to files, pick unsubscribed chapters and route navigation, loader and
 * inset callbacks.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.MenuItem
import android.view.View

import accessibility.ViewCommand
import adsevents.EventLogger
import adsruntime.AdsRuntime
import asn1.Asn1Encodable
import asn1.Asn1Primitive
import asn1.ImplicitOutputStream
import asn1.SubOutputStream
import crashguard.CrashGuard
import factories.Factory
import gif.HeaderParser
import listeners.BookStoreItemListener
import models.CatalogChapter
import models.Subscription
import modules.ContextModule
import settings.SettingsBuilder
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import signin.SignInLoader
import suppliers.InstanceSupplier
import utils.HexUtil

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import android.app.Activity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.common.collect.ImmutableList
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.TypeResolver
import com.evbetor.app.injection.StringHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.commentcache.CommentCacheClient
import com.lanmevia.i18n.app.BaseFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment
import com.lanmevia.i18n.app.ui.bookrecommend.RecommendFragment
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import com.lanmevia.i18n.app.ui.bookstore.BookStoreFragment
import com.lanmevia.i18n.app.ui.bookstore.BookStoreItem
import com.lanmevia.i18n.app.ui.subscribe.SubscribeParams

import group.deny.reader.config.ReaderTheme

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.Security
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import io.reactivex.functions.BiFunction
import java.util.MissingFormatArgumentException
import javax.inject.Provider

import org.json.JSONArray
import org.json.JSONException
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * Multi-purpose delegate whose behaviour is selected by [tag] and backed by [delegate].
 */
open class TaggedDelegate : ListUpdateCallback, ViewCommand, Encoder<Any>, ReaderTheme, BiFunction<Any, Any, Any>, MenuBuilder.Callback,
    Provider<Any>, BookStoreItemListener, Factory, InstanceSupplier, LoaderManager.LoaderCallbacks<Any?>, OnApplyWindowInsetsListener {
    /**
     * Selects the kind of instance; the list-update callbacks read it, where 3 routes to the Epoxy
     * adapter and any other value to the BaseQuickAdapter.
     */
    val tag: Int
    /**
     * Backing object whose runtime type depends on the constructor; it is a var because
     * setProducts and getBackgroundDrawable replace it after construction.
     */
    var delegate: Any? = null

    /**
     * Stores any target under any kind, so the caller must pair the kind with the methods that
     * will later cast the target.
     */
    constructor(target: Any?, tag: Int) {
        this.tag = tag
        delegate = target
    }

    /**
     * Leaves delegate null and never reads flag; methods that cast delegate to a non-null type
     * fail until something assigns it, such as setProducts or the horizontal branch of
     * getBackgroundDrawable.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(client: CommentCacheClient) {
        this.tag = 20
        delegate = client
    }

    /** The comment cache held by a kind-20 delegate (the comment store's local side). */
    val commentCache: Any?
        get() = delegate

    constructor(tag: Int) {
        this.tag = tag
        // Kind 11 opens the Facebook SDK's authentication-token preferences, 17 an empty Guava map
        // for resolveInternal, and 29 an empty pool for recycleItem; every other kind gets a
        // security provider.
        when (tag) {
            11 -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                delegate = sharedPreferences
            }
            17 -> delegate = ImmutableMap.of<Any, Any>()
            29 -> {
                val hexChars = HexUtil.HEX_CHARS
                // The capacity of 0 is only a starting size; the deque grows as recycleItem offers
                // parsers.
                delegate = ArrayDeque<HeaderParser>(0)
            }
            else -> {
                // Prefers a provider already registered under the name SC; otherwise a
                // BouncyCastleProvider is cached in the companion field and reused by later
                // instances of this kind.
                delegate = if (Security.getProvider("SC") != null) Security.getProvider("SC")
                else {
                    if (bouncyCastleProvider == null) bouncyCastleProvider = BouncyCastleProvider()
                    bouncyCastleProvider
                }
            }
        }
    }

    constructor(builder: SettingsBuilder) {
        this.tag = 9
        // Copies the builder's settings into a new HashMap before wrapping, so later changes to
        // the builder do not show through, and the wrapper rejects writes.
        delegate = Collections.unmodifiableMap(HashMap(builder.settings))
    }

    constructor(context: Context, tag: Int) {
        this.tag = tag
        // Kind 12 builds an app-events logger for logEvent and logEventWithBundle; any other kind
        // wraps the context in a ContextBinding that create reads later.
        when (tag) {
            12 -> delegate = InternalAppEventsLogger(context, null)
            else -> delegate = ContextBinding(context, 1)
        }
    }

    constructor(bundle: Bundle?) {
        tag = 18
        // A null bundle throws NullPointerException naming data; otherwise the bundle is copied,
        // so the caller's later edits do not change what getBundleValue sees.
        delegate = Bundle(bundle ?: throw NullPointerException("data"))
    }

    constructor(bytes: ByteArray, length: Int) {
        this.tag = 10
        // Wraps without copying, so the caller's array is shared; limit narrows the readable
        // window to length bytes for getShortAt, and a length above bytes.size throws
        // IllegalArgumentException.
        delegate = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    }

    /**
     * Expects three elements: a color string followed by two integers, so ["#FF0000", 100, 200]
     * yields the parsed color, 100 and 200. A wrong length, an unparseable color or the rejected
     * color constant returns null instead of throwing.
     */
    fun getLightSettings(): IntArray? {
        val array = getJsonArray("gcm.n.light_settings")
        if (array != null) {
            val colors = IntArray(3)
            try {
                if (array.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parsedColor = Color.parseColor(array.optString(0))
                if (parsedColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                colors[0] = parsedColor
                colors[1] = array.optInt(1)
                colors[2] = array.optInt(2)
                return colors
            } catch (exc: JSONException) {
                // The toString and message results are discarded; both catch branches fall through
                // to the null return.
                array.toString()
            } catch (exc: IllegalArgumentException) {
                array.toString()
                exc.message
            }
        }
        return null
    }

    val vibrateTimings: LongArray?
        get() {
            // Needs at least two entries, and each is read with optLong, so a non-numeric entry
            // becomes 0 rather than failing; [0, 200, 100] yields 0, 200, 100, while [500] yields
            // null.
            val vibrateTimings = getJsonArray("gcm.n.vibrate_timings")
            if (vibrateTimings != null) {
                try {
                    if (vibrateTimings.length() <= 1) {
                        throw JSONException("vibrateTimings have invalid length")
                    }
                    val jSONArrayLength: Int = vibrateTimings.length()
                    val timings: LongArray = LongArray(jSONArrayLength)
                    for (jSONArrayIndex in 0 until jSONArrayLength) {
                        timings[jSONArrayIndex] = vibrateTimings.optLong(jSONArrayIndex)
                    }
                    return timings
                } catch (e: JSONException) {
                    vibrateTimings.toString()
                } catch (e: NumberFormatException) {
                    vibrateTimings.toString()
                }
            }
            return null
        }

    /**
     * Reports a day theme; the color getters below return fixed values regardless of mode.
     */
    override fun isNightMode(): Boolean = false

    /**
     * Needs a kind-12 instance. When CrashGuard.isObjectCrashing flags the logger, the event is
     * dropped; any Throwable from logging goes to CrashGuard.handleThrowable instead of reaching
     * the caller.
     */
    fun logEvent(eventName: String) {
        val logger = delegate as InternalAppEventsLogger
        if (!CrashGuard.isObjectCrashing(logger)) {
            try {
                logger.logEvent(eventName, null)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(logger, e)
            }
        }
    }

    /**
     * Has no CrashGuard wrapping, unlike logEvent, so exceptions reach the caller; 1.0 is passed
     * as the event's numeric value.
     */
    fun logEventWithBundle(bundle: Bundle?, event: String) {
        (delegate as InternalAppEventsLogger).logEvent(event, 1.0, bundle)
    }

    /**
     * Copies the bundle, keeping only "google.c.a." keys and "from".
     */
    fun copyFilteredBundle(): Bundle {
        val source = delegate as Bundle

        // Removes keys from the copy while iterating the source's key set, so the loop is not
        // disturbed; keys google.c.a.c_id, from and gcm.n.title leave only the first two.
        val filtered = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filtered.remove(key)
            }
        }
        return filtered
    }

    /**
     * Clears the parser's fields before pooling it so the pool does not retain previous data; the
     * lock on this instance guards the ArrayDeque, which has no locking of its own.
     */
    @Synchronized
    fun recycleItem(item: HeaderParser) {
        item.rawData = null
        item.header = null
        (delegate as ArrayDeque<HeaderParser>).offer(item)
    }

    /**
     * Resolves a type variable through the backing type mappings, falling back to its resolved bounds.
     */
    fun resolveInternal(variable: TypeVariable<*>, forDependants: TypeResolver): Type {
        val key: Any = variable
        // Needs a kind-17 instance; a variable absent from the map is handled through its bounds
        // below.
        val type = (delegate as ImmutableMap<Any, Any>)[key] as Type?
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.isEmpty()) {
                return variable
            }
            val resolvedBounds = bounds.map { forDependants.resolveType(it) }.toTypedArray()
            // If resolving changed no bound, the original variable is returned, so identity with
            // other references to it is kept.
            if (Arrays.equals(bounds, resolvedBounds)) {
                return variable
            }
            // The same variable (equal to any one of its name and declaration), with the resolved bounds.
            return Proxy.newProxyInstance(TypeVariable::class.java.classLoader, arrayOf(TypeVariable::class.java)) { _, method, args ->
                when (method.name) {
                    "getBounds" -> resolvedBounds
                    "equals" -> (args!![0] as? TypeVariable<*>)?.let { it.name == variable.name && it.genericDeclaration == variable.genericDeclaration } == true
                    else -> method.invoke(variable, *(args ?: arrayOf()))
                }
            } as Type
        }
        // A mapped type may itself contain variables, so it is resolved again with forDependants
        // rather than returned as is.
        return forDependants.resolveType(type)
    }

    /**
     * Reads the value for the key as a boolean; "1" and "true" count as true.
     */
    fun getBoolean(key: String): Boolean {
        val value = getBundleValue(key)
        // "1", "true" and "TRUE" give true, while "yes", "0" or a missing key give false, because
        // parseBoolean ignores case and treats null as false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Parses the string value for the key as a JSONArray, or returns null if it is empty or invalid.
     */
    fun getJsonArray(key: String): JSONArray? {
        val value = getBundleValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                // A value that is present but is not a JSON array, such as "abc" or "{}", lands in
                // the catch and yields null.
                return JSONArray(value)
            } catch (exc: JSONException) {
                stripNotificationPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * Parses the string value for the key as an integer, or returns null if it is empty or invalid.
     */
    fun getInteger(key: String): Int? {
        val value = getBundleValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                // "42" gives 42, while "4.2" or a number beyond Int range throws
                // NumberFormatException and yields null.
                return Integer.parseInt(value)
            } catch (exc: NumberFormatException) {
                stripNotificationPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * Reads the array stored under locKey plus _loc_args; gcm.n.body_loc_args holding ["a", 3]
     * gives the strings "a" and "3", since optString turns each element into text.
     */
    fun getLocalizationArgs(locKey: String): Array<out Any?>? {
        val array = getJsonArray(locKey + "_loc_args") ?: return null
        val size = array.length()
        val locArgs = arrayOfNulls<String>(size)
        for (i in 0 until size) {
            locArgs[i] = array.optString(i)
        }
        return locArgs
    }

    fun getLocalizationKey(baseKey: String): String? {
        // Appends _loc_key, so gcm.n.title looks up gcm.n.title_loc_key, with the same
        // gcm.notification. fallback as getBundleValue.
        return getBundleValue(baseKey + "_loc_key")
    }

    /**
     * A non-empty literal under baseKey wins. Otherwise the _loc_key value names a string resource
     * in packageName, formatted with the _loc_args when present. The result is null when there is
     * no key, when getIdentifier returns 0 for an unknown name, or when the format needs more
     * arguments than are supplied.
     */
    fun getLocalizedString(resources: Resources, packageName: String, baseKey: String): String? {
        val directValue = getBundleValue(baseKey)
        if (!TextUtils.isEmpty(directValue)) {
            return directValue
        }
        val locKey = getLocalizationKey(baseKey)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            stripNotificationPrefix(baseKey + "_loc_key")
            return null
        }
        val formatArgs = getLocalizationArgs(baseKey)
        return if (formatArgs == null) {
            resources.getString(resId)
        } else {
            try {
                // The spread passes each element as its own format argument, so %1$s and %2$s take
                // "a" and "3" from ["a", "3"].
                resources.getString(resId, *formatArgs)
            } catch (e: MissingFormatArgumentException) {
                stripNotificationPrefix(baseKey)
                Arrays.toString(formatArgs)
                null
            }
        }
    }

    /**
     * Reads a string from the bundle, falling back from "gcm.n." keys to their "gcm.notification." form.
     */
    fun getBundleValue(key: String): String? {
        val bundle = delegate as Bundle

        // Falls back only when the exact key is missing and starts with gcm.n.; gcm.n.title
        // missing but gcm.notification.title present reads the latter, and a key without that
        // prefix is read as is. replace swaps every occurrence, not just the prefix.
        val bundleKey = if (bundle.containsKey(key) || !key.startsWith("gcm.n.")) {
            key
        } else {
            val notificationKey = key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(notificationKey)) notificationKey else key
        }
        // getString gives null both for a missing key and for a value that is not a string.
        return bundle.getString(bundleKey)
    }

    /**
     * Rejects a null or empty list, then requires all SkuDetails to share one type, leaving
     * play_pass_subs out of the count; inapp with play_pass_subs passes, inapp with subs throws
     * IllegalArgumentException. On success an ImmutableList copy replaces delegate.
     */
    fun setProducts(purchases: List<*>?) {
        if (purchases == null || purchases.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in purchases as List<SkuDetails>) {

            if ("play_pass_subs" != product.type) {
                productTypes.add(product.type)

            }
        }
        require(productTypes.size <= 1) { "All products should be of the same product type." }

        delegate = ImmutableList.copyOf(purchases)
    }

    fun createEncoder(): SubOutputStream {
        // The returned stream writes into this instance's buffer; the second argument is 0 here
        // and 1 in createStrictEncoder.
        return SubOutputStream(delegate as ByteArrayOutputStream, 0)
    }

    override fun getLineHeight(): Int {
        return Color.parseColor("#3a342b")
    }

    override fun getFontName(): String {
        return "theme.3"
    }

    /**
     * Vertical mode builds a fresh drawable on each call; horizontal mode creates one lazily and
     * caches it in delegate, so repeated calls return the same instance, and a delegate of another
     * type fails the cast.
     */
    override fun getBackgroundDrawable(context: Context, vertical: Boolean): Drawable {
        return if (vertical) {
            ColorDrawable(Color.parseColor("#d6cec5"))
        } else {
            if (delegate as ColorDrawable? == null) {
                delegate = ColorDrawable(Color.parseColor("#d6cec5"))
            }
            delegate as ColorDrawable
        }
    }

    override fun getTextColor(): Int {
        return Color.parseColor("#a1a1a1")
    }

    @Throws(IOException::class)
    fun writeByte(b: Int) {
        (delegate as ByteArrayOutputStream).write(b)
    }

    @Throws(IOException::class)
    fun writeBytesWithLength(b: Int, dataBytes: ByteArray) {
        // Emits tag, length and value in that order; b = 4 with three data bytes writes 04 03
        // followed by the data.
        writeByte(b)
        writeLength(dataBytes.size)
        (delegate as ByteArrayOutputStream).write(dataBytes)
    }

    @Throws(IOException::class)
    fun encodeWith(message: Asn1Primitive) {
        // The wrapper writes into the same buffer, so the primitive's bytes follow anything
        // already written; first is set before encoding starts.
        val so = ImplicitOutputStream(delegate as ByteArrayOutputStream, 25)
        so.first = true
        message.encode(so)
    }

    /**
     * Writes a length in short form, or in long form with a leading byte count when above 127.
     */
    @Throws(IOException::class)
    fun writeLength(length: Int) {
        // 127 fits in one byte as 7F, but 128 becomes 81 80 and 300 becomes 82 01 2C. The loop
        // counts the bytes the value needs, the first byte carries that count with the high bit
        // set, and the value follows most significant byte first.
        if (length > 127) {
            var size = 1
            var `val` = length

            // also stores the shifted value before the test, so each pass drops one byte; 300
            // shifts to 1 and then to 0, giving size 2.
            while (`val`.ushr(8).also { `val` = it } != 0) {
                ++size
            }

            writeByte((size or 128).toByte().toInt())
            var i = (size - 1) * 8

            while (i >= 0) {
                writeByte((length shr i).toByte().toInt())
                i -= 8
            }
        } else {
            writeByte(length.toByte().toInt())
        }
    }

    @Throws(IOException::class)
    fun writeObject(obj: Asn1Encodable?) {
        // Null is rejected with IOException; otherwise the object's primitive form encodes itself
        // back into this instance, so nested values share one buffer.
        if (obj == null) {
            throw IOException("null object detected")
        } else {
            obj.toAsn1Primitive().encode(this)
        }
    }

    /**
     * Writes the identifier octets; tag numbers of 31 and above use the base-128 high-tag form.
     */
    @Throws(IOException::class)
    fun writeTag(flags: Int, tagNo: Int) {
        // Tag numbers below 31 fit in the identifier byte. Higher numbers set all five low bits
        // and follow with 7-bit groups, with the high bit set on all but the last; tagNo 200 with
        // flags 0xA0 gives BF 81 48.
        if (tagNo < 31) {
            writeByte(flags or tagNo)
        } else {
            writeByte(flags or 31)
            if (tagNo < 128) {
                writeByte(tagNo)
            } else {
                // Five slots hold 35 bits, enough for any non-negative Int; they fill from the
                // end, so pos marks the first byte written out.
                val stack = ByteArray(5)
                var pos = stack.size
                stack[--pos] = (tagNo and 127).toByte()

                var allNumber = tagNo
                do {
                    allNumber = allNumber shr 7
                    stack[--pos] = (allNumber and 127 or 128).toByte()
                } while (allNumber > 127)
                (delegate as ByteArrayOutputStream).write(stack, pos, stack.size - pos)
            }
        }
    }

    fun getShortAt(byteIndex: Int): Short {
        val byteBuffer = delegate as ByteBuffer
        // Reads a big-endian short at an absolute index when remaining() leaves two bytes past it,
        // else -1; with a limit of 10 and position 0, index 8 reads bytes 8 and 9, and index 9
        // gives -1.
        return if (byteBuffer.remaining() - byteIndex >= 2) byteBuffer.getShort(byteIndex) else -1
    }

    /**
     * SubOutputStream is usable as a TaggedDelegate, so the strict variant offers this class's
     * write methods.
     */
    fun createStrictEncoder(): TaggedDelegate = SubOutputStream(delegate as ByteArrayOutputStream, 1)

    /**
     * Copies the InputStream to dest through a buffer borrowed from the Glide ArrayPool and
     * returns whether the copy finished; the input stream is not closed here, and the buffer goes
     * back to the pool in finally on success and failure alike.
     */
    override fun encode(data: Any, dest: File, options: Options): Boolean {
        val stream = data as InputStream
        val arrayPool = delegate as ArrayPool
        val buffer: ByteArray = arrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, ByteArray::class.java)

        var success = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(dest)
            var read: Int

            while (stream.read(buffer).also { read = it } != -1) {
                fos.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed flush count as failure; the second close in
            // finally then has no effect.
            fos.close()
            success = true
        } catch (e: IOException) {
            // A failed write is reported through the return value.
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
            }
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Collects the ids of paid chapters from the start chapter on that are not yet subscribed,
     * unless the subscription is active or not yet expired.
     */
    override fun apply(first: Any, second: Any): Any {
        val subscription = first as Subscription
        val catalog = second as List<*>
        if (!subscription.subscribed) {
            // expireTime is compared in seconds, hence the division of the millisecond clock.
            val now = System.currentTimeMillis() / 1000
            if (subscription.expireTime <= now) {
                val chapterIds = ArrayList<Int>()
                // Chapters before the start id are skipped; the start chapter is added only when
                // includeStart is 1, and after it each chapter with nonzero vip missing from
                // subscribedIds is added. Ids 1 to 5 with vip on 3 to 5, start 2, includeStart 0
                // and subscribed {4} give [3, 5]; a start id that never appears gives an empty
                // list.
                var beforeStart = true
                for (chapter in catalog as List<CatalogChapter>) {
                    val chapterId = chapter.id
                    // delegate is cast again on every pass and must be a SubscribeParams.
                    val params = delegate as SubscribeParams
                    if (chapterId == params.startChapterId) {
                        if (params.includeStart == 1) {
                            chapterIds.add(chapterId)
                        }
                        beforeStart = false
                        continue
                    }
                    if (chapter.vip != 0 && !beforeStart) {
                        if (!subscription.subscribedIds.contains(chapterId)) {
                            chapterIds.add(chapter.id)
                        }
                    }
                }
                return chapterIds
            }
        }
        // Reached when the subscription is active or expireTime lies in the future.
        return emptyList<Int>()
    }

    companion object {
        /**
         * Volatile makes a provider created on one thread visible to instances built on others;
         * creation itself is not locked.
         */
        @Volatile
        var bouncyCastleProvider: BouncyCastleProvider? = null

        @JvmStatic
        fun stripNotificationPrefix(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring("gcm.n.".length)
            }
        }

        @JvmStatic
        fun hasNotificationFlag(originalData: Bundle): Boolean {
            return "1" == originalData.getString("gcm.n.e") ||
                    "1" == originalData.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }

    /**
     * The result is not read; only a debug line is logged.
     */
    fun onWebViewInitialized(result: Any?) {
        android.util.Log.d("SignalGenerator", "Initialized webview successfully for SDKCore.")
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * Finds the item's position in menuItemIds, takes the fragment tag at that position, reuses a
     * fragment already registered under the tag or creates one, and replaces the home container
     * with it. Returns false in every case.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        val context = (this.delegate as BottomNavigationView).context
        if (context != null) {
            // The view's context must be a MainActivity, or the cast fails.
            val activity = context as MainActivity
            val itemId: Int = menuItem.itemId
            // An id not in menuItemIds gives -1, and the lookup in fragmentTags then throws an
            // index exception.
            val index = activity.menuItemIds.indexOf(itemId)
            val fragmentTag = activity.fragmentTags[index]
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(fragmentTag)
            if (fragment != null) {
                transaction.replace(R.id.main_home_container, fragment, fragmentTag)
            } else {
                // A tag other than user, bookshelf or recommend throws IllegalArgumentException
                // before the transaction is committed.
                val newFragment: BaseFragment = when (fragmentTag) {
                    "user" -> AccountCenterFragment()
                    "bookshelf" -> BookshelfFragment()
                    "recommend" -> RecommendFragment()
                    else -> throw IllegalArgumentException(
                        StringHelper.concat("there is no fragment for tag:", fragmentTag)
                    )
                }
                transaction.replace(R.id.main_home_container, newFragment, fragmentTag)
            }
            // commit schedules the replace on the fragment manager rather than running it at once.
            transaction.commit()
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem)
        }
        return false
    }

    override fun onItemClick(v: View, item: BookStoreItem) {
        // Click and exposure events both carry the page name for the fragment's current tab, so
        // they follow the tab shown when they fire.
        val fragment = delegate as BookStoreFragment
        fragment.analyticsTracker.value
            .trackClick(v, BookStoreFragment.pageNameOf(fragment, fragment.currentTab), item)
    }

    override fun onItemExposed(v: View, item: BookStoreItem) {
        val fragment = delegate as BookStoreFragment
        fragment.analyticsTracker.value
            .trackExposure(v, BookStoreFragment.pageNameOf(fragment, fragment.currentTab), item)
    }

    override fun perform(view: View): Boolean {
        // Moves one page past the view passed in, but scrolls the pager held in delegate,
        // smoothly; a pager with user input disabled stays put, and true is returned either way.
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = this.delegate as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * The BaseQuickAdapter branch shifts positions by headerLayoutCount so header rows are
     * skipped; with two headers, an insert at 0 is notified at adapter position 2.
     */
    override fun onInserted(position: Int, count: Int) {
        when (tag) {
            3 -> (this.delegate as EpoxyControllerAdapter).notifyItemRangeInserted(position, count)
            else -> (this.delegate as BaseQuickAdapter<*, *>).let { it.notifyItemRangeInserted(it.headerLayoutCount + position, count) }
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        when (tag) {
            3 -> (this.delegate as EpoxyControllerAdapter).notifyItemRangeRemoved(position, count)
            else -> (this.delegate as BaseQuickAdapter<*, *>).let { it.notifyItemRangeRemoved(it.headerLayoutCount + position, count) }
        }
    }

    /**
     * Both ends of the move are shifted by the header count, so the move stays within data rows.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        when (tag) {
            3 -> (this.delegate as EpoxyControllerAdapter).notifyItemMoved(fromPosition, toPosition)
            else -> (this.delegate as BaseQuickAdapter<*, *>).let { it.notifyItemMoved(it.headerLayoutCount + fromPosition, it.headerLayoutCount + toPosition) }
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        when (tag) {
            3 -> (this.delegate as EpoxyControllerAdapter).notifyItemRangeChanged(position, count, payload)
            else -> (this.delegate as BaseQuickAdapter<*, *>).let { it.notifyItemRangeChanged(it.headerLayoutCount + position, count, payload) }
        }
    }

    /**
     * Each inset pass unregisters the previous sheet callback, so callbacks do not pile up on the
     * behavior. It then builds one from the current insets, attaches it to the dialog window and
     * registers it. The insets are returned unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = this.delegate as SheetDialog
        val previousCallback = dialog.edgeToEdgeCallback
        if (previousCallback != null) {
            dialog.behavior.removeBottomSheetCallback(previousCallback)
        }
        val newCallback = EdgeToEdgeCallback(dialog.bottomSheet, insetsCompat)
        dialog.edgeToEdgeCallback = newCallback
        newCallback.setWindow(dialog.window)
        val bsb: BottomSheetBehavior<*> = dialog.behavior
        val bsCallback = dialog.edgeToEdgeCallback
        if (bsCallback != null) {
            bsb.addBottomSheetCallback(bsCallback)
        }
        return insetsCompat
    }

    /**
     * Reports the throwable under a fixed source label, then logs an sgf event with the
     * throwable's message as sgf_reason, passing delegate along.
     */
    fun onWebViewInitFailed(th: Throwable) {
        AdsRuntime.instance.reporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th)
        EventLogger.log(null, this.delegate, "sgf", Pair("sgf_reason", th.message))
    }

    /**
     * Needs an Activity in delegate; the loader id and bundle are not read.
     */
    override fun onCreateLoader(code: Int, bundle: Bundle?): Loader<Any?> {
        val activity = this.delegate as Activity
        val clients = GoogleApiClient.getAllClients()
        synchronized(clients) {}
        return SignInLoader(activity, clients)
    }

    /**
     * The delivered data is cast but never inspected.
     */
    override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {
        val result = data as Void?
        (this.delegate as Activity).let {
            // Sign-in is not available in this build: the activity finishes as cancelled.
            it.setResult(android.app.Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    override fun onLoaderReset(loader: Loader<Any?>) {
    }

    override fun create(): Any {
        // Needs the ContextBinding set up by the two-argument Context constructor for kinds other
        // than 12.
        val context = (delegate as ContextBinding).contextHolder.context
        return AppUpdateManagerFactory.create(context)
    }

    override fun get(): Any {
        // Supplies the package name of the module's context and throws NullPointerException if it
        // is null.
        return (this.delegate as ContextModule).context.packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
