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
import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.zxing.BarcodeFormat
import com.evbetor.app.injection.InjectionErrors
import com.telrezo.app.analytics.ExposureTracker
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
import app.util.ChapterApi
import group.deny.highlight.ActionRunnable
import reader.ReaderController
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
 * The type held in payload depends on the constructor and kind. Each method casts payload to the
 * type it needs, so calling a method that does not match how the instance was built throws
 * ClassCastException.
 */
class ObjectHolder(
    @JvmField var payload: Any?,
    @JvmField var kind: Int
) : androidx.core.view.c_2, ri.i_2<Any?, Any?>, ActivityResultCallback<ActivityResult>, y5.e_2<Any?>,
    AdViewParentApi, qb.a_2, zb.c_2<Any?>, ya.g<Any?, Void?>, com.google.zxing.d_2, SAExposureListener,
    ItemListener, q0.o_2, ya.d_2<Any?>, m9.j_2<ka.d_2, Any?> {

    /**
     * Kind 20 holds the comment database. Its file name is built from the package name.
     */
    constructor(app: EvbetorApp) : this(null as Any?, 20) {
        val builder = androidx.room.c0_2.b(app, app.packageName + ".comment.db", AppDatabase::class.java)
        builder.c()
        this.payload = builder.b() as AppDatabase
    }
    constructor(client: SearchCacheClient) : this(client, 17)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(MultiCallback(store, factory, extras), 2)

    /**
     * Owners without defaults fall back to p1.b_2.a and empty extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else p1.b_2.a,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    )
    /**
     * The caller's factory is used, but creation extras still come from the owner when it provides
     * them.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    )
    constructor(fragment: Fragment) : this(fragment, 10)

    /**
     * Kind 25 leaves payload null. Any kind not listed gets an ArrayDeque.
     */
    constructor(kind: Int) : this(null as Any?, kind) {
        when (kind) {
            5 -> {
                payload = c6.q_2(1, 500L)
            }
            29 -> {
                payload = ArrayList<Any?>()
            }
            8 -> {
                payload = ByteBuffer.allocate(4)
            }
            25 -> {
            }
            7 -> {
                payload = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            15 -> {
                payload = com.google.zxing.oned.g(0)
            }
            4 -> {
                // API 28+ builds the async handler directly. Older platforms use the hidden
                // constructor by reflection and fall back to a plain Handler if it cannot be
                // reached. If that constructor throws, unchecked causes are rethrown as they are
                // and checked ones are wrapped.
                payload = with(Looper.getMainLooper()) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        Handler.createAsync(this)
                    } else {
                        // Async handler through the hidden constructor on older platforms
                        try {
                            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                                .newInstance(this, null, true)
                        } catch (ignored: IllegalAccessException) {
                            Handler(this)
                        } catch (ignored: InstantiationException) {
                            Handler(this)
                        } catch (ignored: NoSuchMethodException) {
                            Handler(this)
                        } catch (e: InvocationTargetException) {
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
                payload = ArrayDeque<Any?>()
            }
        }
    }

    constructor(worker: com.google.firebase.crashlytics.internal.common.j_2, s: String) : this(worker, 13)

    constructor(data: ClipData, source: Int) : this(ContentInfo.Builder(data, source), 1)

    fun onThemeChanged(theme: ReaderTheme?) {
        val controller = payload as ReaderController
        ReaderController.reset(controller)
        ReaderController.getConfig(controller).themeStore.save(controller.themeName())
        ReaderController.setTheme(controller, theme)
        ReaderController.applyTheme(controller, theme)
        // Posted to the main looper so it runs after the theme has been stored and applied. The
        // page background is updated only when a page view exists and theme is non-null.
        Handler(Looper.getMainLooper()).post(ActionRunnable(this, 10, theme, false))
        if (ReaderController.getPageView(controller) != null && theme != null) {
            ReaderController.getPageView(controller).setBgColor(theme.bgColor)
            ReaderController.getPageView(controller).setBgMaterialCenterCalcColor(theme.bgMaterialCenterCalcColor)
        }
    }

    fun animateHeader(state: Int) {
        val fragment = payload as RecommendFragment
        // Does nothing unless the floating view is shown. State 0 restores it; state 1 fades it to
        // 30% and slides it 80% of its width, e.g. width 200 gives translationX 160. Other states
        // are ignored.
        if (fragment.binding!!.floatingView.isShown()) {
            when (state) {
                0 -> {
                    fragment.binding!!.floatingView.animate().alpha(1.0f).translationX(0f)
                }
                1 -> {
                    fragment.binding!!.floatingView.animate().alpha(0.3f).translationX(fragment.binding!!.floatingView.width.toFloat() * 0.8f)
                }
            }
        }
    }

    fun getSectionValue(): Int = ChapterApi.getInstance().getInt(1, "section")

    /**
     * Entries are scanned in list order, and the first whose class is a supertype of resourceClass
     * wins, so order sets priority when several match. Returns null when none match.
     */
    @Synchronized
    fun findHandlerFor(resourceClass: Class<*>): y5.i_2<*>? {
        @Suppress("UNCHECKED_CAST")
        (payload as ArrayList<m6.d_2<*>>).forEach { entry ->
            if (entry.a.isAssignableFrom(resourceClass)) {
                return entry.b
            }
        }
        return null
    }

    /**
     * Keys are prefixed by the stored language, e.g. "<lang>:<key>", with the save time under
     * "<lang>:<key>:time". A blank entry gives (0, empty list), and a null parse result gives an
     * empty list.
     */
    fun loadPairCache(key: String): Pair<Long?, List<String>> {
        val lang = getSetting("system:lang")
        val jsonString = getSetting("$lang:$key")
        return if (jsonString.isBlank()) {
            Pair(0L, emptyList())
        } else {
            val value = Utils.fromJsonList((payload as SearchCacheClient).serializer(), String::class.java, jsonString)
            Pair(ChapterApi.getInstance().getLong("$lang:$key:time"), value ?: emptyList())
        }
    }

    fun saveWordList(key: String, words: List<String>) {
        val lang = getSetting("system:lang")
        val json = Utils.toJsonList((payload as SearchCacheClient).serializer(), String::class.java, words)
        ChapterApi.getInstance().putString("$lang:$key", json)
        // The timestamp is in milliseconds, taken at save time, and is the value loadPairCache
        // returns.
        ChapterApi.getInstance().putLong(System.currentTimeMillis(), "$lang:$key:time")
    }

    fun getSetting(key: String): String {
        // A missing setting comes back as "" rather than null.
        return ChapterApi.getInstance().getString(key) ?: ""
    }

    fun obtainViewModel(modelClass: Class<*>): ViewModel {
        return obtainViewModelFor(modelClass.kotlin)
    }

    fun obtainViewModelFor(modelClass: KClass<*>): ViewModel {
        // This shouldn't happen in the common case. Just for local/anonymous class.
        val clazz = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is built from the qualified class name, so each model class maps to one key.
        val canonicalName = "androidx.lifecycle.ViewModelProvider.DefaultKey:$clazz"
        return (payload as MultiCallback).getViewModel(modelClass, canonicalName)
    }

    /**
     * A null from the wrapped provider is rejected instead of being returned.
     */
    override fun zza(): Any? {
        val manager = (payload as zb.c_2<*>).zza() as com.google.android.play.core.appupdate.d_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return manager
    }

    override fun setExtras(bundle: Bundle?) {
        (payload as ContentInfo.Builder).setExtras(bundle)
    }

    override fun e(uri: Uri) {
        (payload as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun g(flags: Int) {
        (payload as ContentInfo.Builder).setFlags(flags)
    }

    override fun build(): androidx.core.view.f_2 =
        androidx.core.view.f_2(ig.l((payload as ContentInfo.Builder).build()))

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
     * Kind 3 returns payload and ignores o2. Other kinds need exactly a two-element array, which
     * is unpacked into the two arguments.
     */
    override fun apply(o2: Any?): Any? {
        return when (kind) {
            3 -> {
                (payload as io.reactivex.internal.operators.maybe.f_2<*>)
            }
            else -> {
                val args = o2 as Array<*>
                if (args.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
                }
                val first = args[0]
                val second = args[1]
                @Suppress("UNCHECKED_CAST")
                (payload as ri.c_2<Any?, Any?, Any?>).apply(first, second)
            }
        }
    }

    /**
     * Returns false without moving the view when behavior.C rejects it. Otherwise the view is
     * pushed a full width off screen: left (negative) for direction 0 in RTL or direction 1 in
     * LTR, right in every other case. It is then hidden, and listener b is told if set.
     */
    override fun d(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = payload as SwipeDismissBehavior<View>
        if (!behavior.C(view)) {
            return false
        }
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val direction = behavior.e
        // With a width of 300, the offset is -300 or +300.
        view.offsetLeftAndRight(
            if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
        )
        view.alpha = 0f
        behavior.b?.g(view)
        return true
    }

    /**
     * A null settings value yields an already-complete task of null. Otherwise the result waits on
     * both the report task and the controller task.
     */
    override fun h(o2: Any?): ya.h_2<Void?> {
        val settings = o2 as com.google.firebase.crashlytics.internal.settings.a_2?
        val task: ya.h_2<Void?>
        if (settings == null) {
            task = aa.a_2.q(null)
        } else {
            val worker = payload as com.google.firebase.crashlytics.internal.common.j_2
            val reportTask = com.google.firebase.crashlytics.internal.common.l.a(worker.e)
            val controller = worker.e
            task = aa.a_2.A(Arrays.asList<ya.h_2<*>>(reportTask, controller.m.x(null, controller.e.a)))
        }
        return task
    }

    /**
     * Only Int values feed the digest; a null value skips the key bytes too. The one 4-byte buffer
     * is shared, so the lock keeps callers apart, and the position goes back to 0 because putInt
     * advances it and a second write would overflow the 4 bytes.
     */
    override fun c(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        (value as Int?)?.let {
            digest.update(keyBytes)
            val buffer = payload as ByteBuffer
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                digest.update(buffer.putInt(it).array())
            }
        }
    }

    /**
     * The callback binder is written before owner.k, and the call uses code 2; the receiving side
     * reads in this order.
     */
    override fun accept(client: ka.d_2, source: ya.i_2<Any?>) {
        val owner = payload as ka.b_2
        val callback = ka.c_2(source)
        val service = client.t() as ka.l
        val parcel = service.E()
        parcel.writeStrongBinder(callback)
        parcel.writeString(owner.k)
        service.J(parcel, 2)
    }

    /**
     * The response code is parsed from the result data. The receiver gets it only when set, and
     * the activity finishes in every case.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = payload as ProxyBillingActivityV2
        val data = result.data
        val responseCode = com.google.android.gms.internal.play_billing.r0_2.c(data, "ProxyBillingActivityV2").a
        val receiver = activity.d
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.resultCode
        activity.finish()
    }

    override fun didExposure(view: View, exposureData: SAExposureData) {
        val tracker = payload as ExposureTracker
        tracker.exposedItems.add(exposureData.identifier)
        val tag = tracker.logTag
        Objects.toString(exposureData.properties)
    }

    /**
     * Once didExposure records an identifier, this returns false for it, so each identifier is
     * reported once while the set keeps it.
     */
    override fun shouldExposure(view: View, exposureData: SAExposureData): Boolean {
        return (payload as ExposureTracker).exposedItems.contains(exposureData.identifier).not()
    }

    /**
     * Kind 23 never fails the continuation: an unsuccessful task resumes it with "" instead. Other
     * kinds resume with the task's exception if there is one, cancel when there is no exception
     * and task.l() holds, and otherwise resume with the result.
     */
    override fun onComplete(task: ya.h_2<Any?>) {
        when (kind) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = payload as Continuation<Any?>
                if (task.n()) {
                    continuation.resume(task.j())
                } else {
                    continuation.resume("")
                }
            }
            else -> {
                val exception = task.i()
                @Suppress("UNCHECKED_CAST")
                val continuation = payload as CancellableContinuation<Any?>
                if (exception == null) {
                    if (task.l())
                        continuation.cancel(null)
                    else
                        continuation.resume(task.j())
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`((payload as AdView), configuration)
    }

    override fun i(typeface: Typeface?) {
        val helper = payload as com.google.android.material.internal.b_2
        // helper.i(false) runs only when helper.m accepts the typeface.
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Only UPC-A is accepted. A leading 0 turns the 12 digits into EAN-13, e.g. "123456789012"
     * becomes "0123456789012".
     */
    override fun j(contents: String?, format: BarcodeFormat?, hints: EnumMap<*, *>?): td.b_2 {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is written as EAN-13 with a leading zero
        return (payload as com.google.zxing.oned.g).j("0$contents", BarcodeFormat.EAN_13, hints)
    }

    companion object {
        /** Throws when [list] has any element. */
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            // The exception is given the iterator positioned at the first element.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw InjectionErrors.unexpectedElement(iterator)
            }
        }
    }
}
