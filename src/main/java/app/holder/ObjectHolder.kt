/*
 * Holds one untyped payload and an integer kind, and implements many unrelated callback and helper
 * interfaces around it: Room database, search cache, view model lookup, fragment UI and exposure
 * tracking, content info building, Glide cache keys, task continuations, swipe dismissal and
 * barcode writing. Each constructor stores a different payload type, and every method casts
 * payload to the one type it needs, so a holder only works with the methods that match how it was
 * built. A mismatched call fails with ClassCastException. Only apply and onComplete also branch on
 * kind to choose their behaviour.
 */
package app.holder

import android.content.ClipData
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.zxing.BarcodeFormat
import com.evbetor.app.injection.InjectionErrors
import com.telrezo.app.analytics.ExposureViewModel
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureListener
import com.elritix.data.comment.database.AppDatabase
import com.elritix.data.searchcache.SearchCacheClient
import com.lanmevia.i18n.app.EvbetorApp
import com.lanmevia.i18n.app.ui.bookrecommend.RecommendFragment
import com.lanmevia.i18n.app.ui.bookstore.StoreItem
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment
import app.util.Utils
import app.bookstore.adapter.ItemListener
import app.offline.MultiCallback
import y6.ChapterApi
import group.deny.reader.config.ReaderTheme
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation

/**
 * Both fields are public and mutable, and nothing checks that payload matches kind. Reassigning
 * either one changes which methods can work on this instance.
 */
class ObjectHolder(
    @JvmField var payload: Any?,
    @JvmField var kind: Int
) : io.reactivex.functions.Function<Any?, Any?>, ActivityResultCallback<ActivityResult>, com.bumptech.glide.load.Option.CacheKeyUpdater<Any?>,
    SuccessContinuation<Any?, Void?>, SAExposureListener,
    ItemListener, com.google.android.material.resources.CancelableFontCallback.ApplyFont, OnCompleteListener<Any?> {

    /**
     * Kind 20: builds the comment database in a file named after the app package plus
     * ".comment.db".
     */
    constructor(app: EvbetorApp) : this(null as Any?, 20) {
        val builder = androidx.room.Room.databaseBuilder(app, AppDatabase::class.java, app.packageName + ".comment.db")
        // When Room finds no migration path between schema versions, it drops and recreates the
        // tables, so stored comments are lost instead of the app crashing.
        builder.fallbackToDestructiveMigration()
        this.payload = builder.build()
    }
    /**
     * Kind 17 holder for loadPairCache and saveWordList, which read the client's moshi to convert
     * word lists to and from JSON.
     */
    constructor(client: SearchCacheClient) : this(client, 17)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

    /**
     * Kind 2: every view model constructor ends here, bundling store, factory and extras into the
     * MultiCallback that obtainViewModelFor casts payload to.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(MultiCallback(store, factory, extras), 2)

    /**
     * Owners without defaults fall back to a NewInstanceFactory and empty extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else ViewModelProvider.NewInstanceFactory(),
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    )
    /**
     * The caller's factory always wins, but creation extras still come from the owner when it
     * provides defaults.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    )
    /**
     * Kind 10: the fragment becomes the payload, as animateHeader expects.
     */
    constructor(fragment: Fragment) : this(fragment, 10)

    /**
     * Payload stays null from the primary constructor unless a branch below replaces it, so kinds
     * 5 and 25 keep a null payload.
     */
    constructor(kind: Int) : this(null as Any?, kind) {
        when (kind) {
            5 -> {
            }
            29 -> {
                // Kind 29 starts with an empty list, so findHandlerFor returns null until entries
                // are added to payload.
                payload = ArrayList<Any?>()
            }
            8 -> {
                // Four bytes hold exactly one Int for update.
                payload = ByteBuffer.allocate(4)
            }
            25 -> {
            }
            7 -> {
                payload = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            15 -> {
                // Kind 15 payload for encode.
                payload = com.google.zxing.oned.EAN13Writer()
            }
            4 -> {
                // Kind 4: a main-thread Handler whose messages are asynchronous, so they are not
                // held back by synchronization barriers.
                payload = with(Looper.getMainLooper()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Handler.createAsync(this)
                    } else {
                        // Async handler through the hidden constructor on older platforms
                        try {
                            // The three-argument constructor (Looper, Callback, async flag) is
                            // invoked with async set to true.
                            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                                .newInstance(this, null, true)
                        } catch (ignored: IllegalAccessException) {
                            // When the constructor cannot be reached, a plain synchronous
                            // main-thread Handler is used instead.
                            Handler(this)
                        } catch (ignored: InstantiationException) {
                            Handler(this)
                        } catch (ignored: NoSuchMethodException) {
                            Handler(this)
                        } catch (e: InvocationTargetException) {
                            // The wrapped cause is what the constructor itself threw: unchecked
                            // exceptions and errors are rethrown unchanged, and anything else is
                            // wrapped in RuntimeException.
                            when (val cause = e.cause) {
                                is RuntimeException -> {
                                    throw cause
                                }
                                is Error -> {
                                    throw cause
                                }
                                else -> {
                                    throw RuntimeException(cause)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind not listed above, including 3, gets an empty ArrayDeque.
                payload = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Kind 13: the string argument is not kept.
     */
    constructor(worker: Any, s: String) : this(worker, 13)

    /**
     * Kind 1: starts a ContentInfo.Builder (API 31 and up) that setExtras, setLinkUri, setFlags
     * and build then work on.
     */
    constructor(data: ClipData, source: Int) : this(ContentInfo.Builder(data, source), 1)

    fun onThemeChanged(theme: ReaderTheme?) {
        throw UnsupportedOperationException("the reader kit's controller is not part of this build")
    }

    /**
     * Does nothing unless the welfare icon is on screen. State 0 restores full opacity and the
     * original position, while state 1 fades the icon to 0.3 and slides it right by 80% of its
     * width (a 100 px icon moves 80 px). Any other state is ignored. The binding must be non-null
     * or !! throws.
     */
    fun animateHeader(state: Int) {
        val fragment = payload as RecommendFragment
        if (fragment.binding!!.welfareIcon.isShown()) {
            when (state) {
                0 -> {
                    fragment.binding!!.welfareIcon.animate().alpha(1.0f).translationX(0f)
                }
                1 -> {
                    fragment.binding!!.welfareIcon.animate().alpha(0.3f).translationX(fragment.binding!!.welfareIcon.width.toFloat() * 0.8f)
                }
            }
        }
    }

    fun getSectionValue(): Int = ChapterApi.getInstance().getInt(1, "section")

    /**
     * Entries are checked in list order and the first whose class is the same as or a supertype of
     * resourceClass wins. For example, if an Any entry comes before a Bitmap entry, a Bitmap
     * request gets the Any encoder.
     */
    @Synchronized
    fun findHandlerFor(resourceClass: Class<*>): com.bumptech.glide.load.ResourceEncoder<*>? {
        @Suppress("UNCHECKED_CAST")
        (payload as ArrayList<Pair<Class<*>, com.bumptech.glide.load.ResourceEncoder<*>>>).forEach { entry ->
            if (entry.first.isAssignableFrom(resourceClass)) {
                return entry.second
            }
        }
        return null
    }

    /**
     * Keys are prefixed with the language stored under "system:lang". For lang "en" and key
     * "history", the list is read from "en:history" and its time from "en:history:time". A blank
     * value gives time 0 and an empty list, and a JSON parse that returns null also gives an empty
     * list.
     */
    fun loadPairCache(key: String): Pair<Long?, List<String>> {
        val lang = getSetting("system:lang")
        val jsonString = getSetting("$lang:$key")
        return if (jsonString.isBlank()) {
            Pair(0L, emptyList())
        } else {
            val value = Utils.fromJsonList((payload as SearchCacheClient).moshi, String::class.java, jsonString)
            Pair(ChapterApi.getInstance().getLong("$lang:$key:time"), value ?: emptyList())
        }
    }

    /**
     * Writes the same two keys that loadPairCache reads, storing the list first and then the
     * current time in milliseconds.
     */
    fun saveWordList(key: String, words: List<String>) {
        val lang = getSetting("system:lang")
        val json = Utils.toJsonList((payload as SearchCacheClient).moshi, String::class.java, words)
        ChapterApi.getInstance().putString("$lang:$key", json)
        ChapterApi.getInstance().putLong(System.currentTimeMillis(), "$lang:$key:time")
    }

    /**
     * A missing setting reads as "", which loadPairCache treats as no cached data.
     */
    fun getSetting(key: String): String {
        return ChapterApi.getInstance().getString(key) ?: ""
    }

    /** The view model of [modelClass] in this holder's store (created on first request). */
    fun <T : ViewModel> get(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return obtainViewModel(modelClass) as T
    }

    /**
     * Goes through KClass so that Java callers and Kotlin callers share the same lookup key.
     */
    fun obtainViewModel(modelClass: Class<*>): ViewModel {
        return obtainViewModelFor(modelClass.kotlin)
    }

    fun obtainViewModelFor(modelClass: KClass<*>): ViewModel {
        // This shouldn't happen in the common case. Just for local/anonymous class.
        val clazz = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key format as ViewModelProvider's default key, so a class such as a.b.MainViewModel
        // always maps to one instance per store.
        val canonicalName = "androidx.lifecycle.ViewModelProvider.DefaultKey:$clazz"
        return (payload as MultiCallback).getViewModel(modelClass, canonicalName)
    }

    fun getAppUpdateManager(): Any? {
        // Null from the provider is turned into an NPE that carries a dependency injection
        // message.
        val manager = (payload as javax.inject.Provider<*>).get() as com.google.android.play.core.appupdate.AppUpdateManager?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return manager
    }

    fun setExtras(bundle: Bundle?) {
        (payload as ContentInfo.Builder).setExtras(bundle)
    }

    fun setLinkUri(uri: Uri) {
        (payload as ContentInfo.Builder).setLinkUri(uri)
    }

    fun setFlags(flags: Int) {
        (payload as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Wraps the platform ContentInfo built so far in the androidx compat type. The builder can
     * keep being changed afterwards.
     */
    fun build(): androidx.core.view.ContentInfoCompat =
        androidx.core.view.ContentInfoCompat.toContentInfoCompat((payload as ContentInfo.Builder).build())

    override fun onItemClick(v: View, item: StoreItem) {
        (payload as ExclusiveFragment).let {
            it.exposureTracker.value.trackRecommendExposure(v, it.pageName.value, item)
        }
    }

    override fun onItemExposed(v: View, item: StoreItem) {
        (payload as ExclusiveFragment).let {
            it.exposureTracker.value.trackItemExposure(v, it.pageName.value, item)
        }
    }

    /**
     * Kind 3 returns payload and ignores input. Other kinds need exactly a two-element array, which
     * is unpacked into the two arguments.
     */
    override fun apply(input: Any): Any? {
        // Kind 3 (a Maybe payload) returns that Maybe whatever the input is.
        return when (kind) {
            3 -> {
                (payload as io.reactivex.Maybe<*>)
            }
            else -> {
                // A non-array input fails the cast, and a null element fails the !! checks below
                // with NullPointerException.
                val args = input as Array<*>
                if (args.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
                }
                val first = args[0]
                val second = args[1]
                @Suppress("UNCHECKED_CAST")
                (payload as io.reactivex.functions.BiFunction<Any, Any, Any?>).apply(first!!, second!!)
            }
        }
    }

    /**
     * Returns false without moving the view when the behavior rejects it. Otherwise the view is
     * pushed a full width off screen: left (negative) for direction 0 in RTL or direction 1 in
     * LTR, right in every other case. It is then hidden, and the listener is told if set.
     */
    fun swipeDismiss(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = payload as SwipeDismissBehavior<View>
        if (!behavior.canSwipeDismissView(view)) {
            return false
        }
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The behavior keeps its direction in a package-private field with no getter.
        val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection")
            .apply { isAccessible = true }.getInt(behavior)
        // Example: width 300, direction 0, RTL layout gives an offset of -300. The same view in
        // LTR moves +300.
        view.offsetLeftAndRight(
            if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
        )
        view.alpha = 0f
        // With no listener set, the view is still moved and hidden, and true is returned.
        behavior.listener?.onDismiss(view)
        return true
    }

    /**
     * A null settings value gives an already completed task with a null result.
     */
    override fun then(settings: Any?): com.google.android.gms.tasks.Task<Void?> {
        val task: com.google.android.gms.tasks.Task<Void?>
        if (settings == null) {
            task = com.google.android.gms.tasks.Tasks.forResult(null)
        } else {
            throw UnsupportedOperationException("crash reporting is not part of this build")
        }
        return task
    }

    /**
     * Adds the key bytes and then the Int value as four big-endian bytes to the digest. For
     * example, 1 adds 00 00 00 01. A null value adds nothing, not even the key.
     */
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
        (value as Int?)?.let {
            digest.update(keyBytes)
            val buffer = payload as ByteBuffer
            // The one buffer is shared by every call on this holder, so writes must not
            // interleave.
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                digest.update(buffer.putInt(it).array())
            }
        }
    }

    fun accept(client: Any?, source: com.google.android.gms.tasks.TaskCompletionSource<Any?>) {
        throw UnsupportedOperationException("this Play services client is not part of this build")
    }

    /**
     * Passes the response code (6 when there is no data or no RESPONSE_CODE extra) and the data's
     * extras to the ResultReceiver from the launching intent, if there is one, and then always
     * finishes the activity.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = payload as Activity
        val data = result.data
        val responseCode = data?.getIntExtra("RESPONSE_CODE", 6) ?: 6
        val receiver = activity.intent.getParcelableExtra<android.os.ResultReceiver>("result_receiver")
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.resultCode
        activity.finish()
    }

    /**
     * Recording the identifier makes shouldExposure return false for it afterwards, so each item
     * is reported as exposed at most once.
     */
    override fun didExposure(view: View, exposureData: SAExposureData) {
        val tracker = payload as ExposureViewModel
        tracker.exposedItems.add(exposureData.identifier)
        val tag = tracker.tag
        Objects.toString(exposureData.properties)
    }

    override fun shouldExposure(view: View, exposureData: SAExposureData): Boolean {
        return (payload as ExposureViewModel).exposedItems.contains(exposureData.identifier).not()
    }

    /**
     * Kind 23 never fails the continuation: an unsuccessful task resumes it with "" instead. Other
     * kinds resume with the task's exception if there is one, cancel when there is no exception
     * and task.isCanceled holds, and otherwise resume with the result.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        when (kind) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = payload as Continuation<Any?>
                if (task.isSuccessful) {
                    continuation.resume(task.result)
                } else {
                    continuation.resume("")
                }
            }
            else -> {
                val exception = task.exception
                @Suppress("UNCHECKED_CAST")
                val continuation = payload as CancellableContinuation<Any?>
                if (exception == null) {
                    if (task.isCanceled)
                        // Cancellation without an exception cancels the coroutine with no cause
                        // instead of resuming it.
                        continuation.cancel(null)
                    else
                        continuation.resume(task.result)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }
    }

    /**
     * For a ViewGroup this also reaches every descendant view.
     */
    fun onConfigurationChanged(configuration: Configuration) {
        (payload as View).dispatchConfigurationChanged(configuration)
    }

    override fun apply(typeface: Typeface?) {
        val helper = payload as com.google.android.material.internal.CollapsingTextHelper
        // The helper recalculates only when it accepts the typeface.
        run {
            // Sets only the collapsed state's typeface; the expanded typeface is left alone.
            helper.setCollapsedTypeface(typeface)
        }
    }

    /**
     * Only UPC-A is accepted. Width and height are passed as 0, leaving the barcode at the
     * writer's minimum size.
     */
    fun encode(contents: String?, format: BarcodeFormat?, hints: EnumMap<*, *>?): com.google.zxing.common.BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is written as EAN-13 with a leading zero
        return (payload as com.google.zxing.oned.EAN13Writer).encode("0$contents", BarcodeFormat.EAN_13, 0, 0, hints as Map<com.google.zxing.EncodeHintType, *>?)
    }

    /**
     * Static helper for checking an injected list.
     */
    companion object {
        /** Throws when [list] has any element. */
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            // The cast is only used to get an iterator. When there is an element, the iterator is
            // handed on positioned at the first element for InjectionErrors to build the error.
            val iterator = (list as MutableList<*>).iterator()
            if (iterator.hasNext()) {
                throw InjectionErrors.unexpectedElement(iterator)
            }
        }
    }
}
