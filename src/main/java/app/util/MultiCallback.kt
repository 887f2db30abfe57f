package app.util

import analytics.BreadcrumbRegistry
import analytics.EventReceiver
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import androidx.core.content.ContextCompat
import androidx.profileinstaller.ProfileInstallReceiver
import app.bookstore.adapter.ItemListener
import app.resources.DrawableIds
import auth.IdentityApiClient
import auth.IdentityServiceClient
import auth.ParcelWriter
import auth.SignInResultCallback
import auth.SignInService
import codec.Element
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.load.engine.z_2
import com.facebook.FacebookSdk
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.internal.ads.lk0
import com.google.common.util.concurrent.m0_2
import com.telrezo.app.analytics.ExposureViewModel
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.comment.database.AppDatabase
import com.elritix.data.comment.database.AppDatabase_Impl
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReminderBookListModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import com.lanmevia.i18n.app.EvbetorApp
import com.lanmevia.i18n.app.ui.bookstore.BookStoreFragment
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import common.ValueProvider
import database.CursorUtils
import database.DatabaseProvider
import database.DbUtils
import emoji.SpanCallback
import emoji.SpanInfo
import fonts.TypefaceListener
import functions.ArrayFunction
import functions.TriFunction
import group.deny.reader.config.ReaderTheme
import image.ImageOptions
import image.ResourceConverter
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.URLDecoder
import java.util.Vector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import referrer.ReferrerCallback
import remote.RemoteCall
import sdk.config.DebugConfig
import sdk.integration.FlagValueProvider
import shield.CrashShield
import stats.EventReporter
import storage.ChapterApi
import tasks.AsyncResult
import tasks.AsyncResults
import tasks.ResultSource
import tasks.SuccessStep
import tasks.ValueHolder

// One object serving many callback roles; [kind] selects the role where a method is shared.
class MultiCallback private constructor(val kind: Int, var target: Any?) : androidx.core.view.e_2,
    androidx.profileinstaller.c_2, ReaderTheme, InstallReferrerStateListener, lk0, TypefaceListener,
    ValueProvider, com.google.common.base.o_2, SuccessStep, com.linecorp.almerio.internal.nwclient.core.b_2,
    AppsFlyerConversionListener, ItemListener, SpanCallback, ArrayFunction, ResourceConverter,
    RemoteCall, EventReceiver, BreadcrumbRegistry {

    companion object {
        /**
         * Kind 16 gets a FlagValueProvider, and kind 22 gets an empty Vector used by addElement2
         * and elementAt2. Every other kind gets the access-token SharedPreferences.
         */
        private fun defaultTarget(idx: Int): Any? {
            return when (idx) {
                16 -> FlagValueProvider(29)
                22 -> Vector<Element>()
                else -> FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE
                )
            }
        }

        @JvmStatic
        fun checkJsonObject(rawString: String) {
            // Only strings that start with "{" and end with "}" pass. The exception is thrown only
            // when DebugConfig.debug is set; otherwise it is built and dropped, and the call
            // returns normally. An empty string fails the check.
            if (!rawString.startsWith("{") || !rawString.endsWith("}")) {
                val exception = IllegalArgumentException("Param is not allowed to be List or JSONArray, rawString:\n $rawString")
                if (DebugConfig.debug) throw exception
            }
        }

        @JvmStatic
        fun buildEventJson(eventParams: Bundle, eventName: String?): String {
            val jsonObject = JSONObject()
            val parameters = JSONObject()
            val keys = eventParams.keySet()
            for (key in keys) {
                val value = eventParams[key]
                parameters.put(key, value)
            }
            jsonObject.put("name", eventName)
            jsonObject.put("parameters", parameters)

            return jsonObject.toString()
        }
    }

    constructor(db: DatabaseProvider) : this(21, db)

    constructor(client: CacheClient) : this(17, client)

    constructor(kind: Int) : this(kind, defaultTarget(kind))

    /**
     * Only the request is kept, so the client argument is unused.
     */
    constructor(client: IdentityApiClient, request: BeginSignInRequest) : this(27, request)

    fun getShieldChapters(bookId: Int): List<Int> {
        // Uses the same "shield_chapters:<bookId>" key that saveShieldChapters writes. A missing
        // or blank value yields an empty list.
        val raw = getStringOrEmpty("shield_chapters:$bookId")
        if (raw.isBlank()) return emptyList()
        return Utils.fromJsonList(
            (target as CacheClient).moshi(), Int::class.javaObjectType, raw
        )?.map { it } ?: emptyList()
    }

    fun setString(k: String, v: String) = ChapterApi.instance().putString(k, v)

    fun saveShieldChapters(bookId: Int, chapterRes: List<Int>) {
        setString(
            "shield_chapters:$bookId", Utils.toJsonList(
                (target as CacheClient).moshi(),
                Int::class.javaObjectType, chapterRes.map { it }
            )
        )
    }

    fun getThemeConfig(): Pair<Long, List<ThemeConfigModel>> {
        val raw = getStringOrEmpty("themeconfig")
        // Blank cache gives (0, empty). The timestamp is read separately, so items and time can
        // come from different writes.
        if (raw.isBlank()) return Pair(0L, emptyList())

        val items = Utils.fromJsonList(
            (target as CacheClient).moshi(),
            ThemeConfigModel::class.java,
            raw
        )

        val time = getLong("themeconfig:time")
        return Pair(time, items ?: emptyList())
    }

    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val raw = getStringOrEmpty(key)
        val adapter = UserVipOwnerModelJsonAdapter((target as CacheClient).moshi())
        // Blank cache returns null without invoking the adapter.
        return if (!raw.isBlank()) adapter.b(raw) else null
    }

    fun isCommentLiked(id: Int) {
        val dao = ((target as DatabaseProvider).db as AppDatabase).commentLikeDao()
        val query = androidx.room.x_2.c(1, "select * from comment_like where id=?")
        query.o(1, id.toLong())
        val database: androidx.room.s_2 = dao.db as AppDatabase_Impl
        database.b()
        val cursor = DbUtils.query(database, query, false)
        // The cursor and the query are released even when a column lookup throws because "id" or
        // "like" is missing.
        try {
            val idColumn = CursorUtils.columnIndexOrThrow(cursor, "id")
            val likeColumn = CursorUtils.columnIndexOrThrow(cursor, "like")
            if (cursor.moveToFirst()) {
                cursor.getInt(idColumn)
                cursor.getInt(likeColumn)
            }
        } finally {
            cursor.close()
            query.d()
        }
    }

    fun setTime(value: Long, id: String) = ChapterApi.instance().putLong(value, id)

    fun setBoolean(k: String, v: Boolean) = ChapterApi.instance().putBoolean(k, v)

    fun getLong(key: String): Long = ChapterApi.instance().getLong(key)

    fun saveActOperationList(time: Long, bookId: Int, sex: Int, success: ActOperationListModel) {
        // An unset language gives an empty prefix. With lang "en", bookId 5 and sex 1, the keys
        // are "en:5-1:act_operation_time" and "en:5-1:act_operation".
        val lang = getStringOrEmpty("system:lang")
        val json = ActOperationListModelJsonAdapter((target as CacheClient).moshi()).d(success)
        setTime(
            time,
            "$lang:$bookId-$sex:act_operation_time"
        )
        setString(
            "$lang:$bookId-$sex:act_operation",
            json
        )
    }

    fun saveChapterDetail(chapId: Int, success: ChapterDetailModel) {
        val adapter = ChapterDetailModelJsonAdapter((target as CacheClient).moshi())
        CacheClient.chapterDetailStore(
            chapId
        ).k(success.id.toString(), adapter.d(success))
    }

    fun getBoolean(k: String, def: Boolean): Boolean = ChapterApi.instance().getBoolean(k, def)

    fun saveParagraphs(id: Int, chapterId: Int, data: Map<*, *>, time: Long, sex: Int) {
        // Uses one MMKV instance per book, keyed by chapter id. The comment time key also includes
        // the chapter id and sex.
        MMKV.mmkvWithID("book:$id:chapter:paragraph")
            .k(chapterId.toString(), JSONObject(data).toString())
        setTime(
            time,
            "book:$id:chapter:$chapterId:comments_time:$sex"
        )
    }

    fun saveReminderBookList(success: ReminderBookListModel, sex: Int) {
        val adapter = ReminderBookListModelJsonAdapter((target as CacheClient).moshi())
        setString("reminder_book_list_$sex", adapter.d(success))
    }

    fun getStringOrEmpty(key: String): String = ChapterApi.instance().getString(key) ?: ""

    fun getSection(): Int = ChapterApi.instance().getInt(-1, "section")

    fun getBookCatalog(bookId: Int): List<*>? {
        val cc = (target as CacheClient)
        val json = CacheClient.catalogStore(bookId).f(bookId.toString())
        // Returns null when nothing is cached for the book.
        return if (json == null) null else SimpleBookCatalogModelJsonAdapter(cc.moshi()).b(json)?.catalog
    }

    override fun a(): ClipData? {
        return (target as ContentInfo).clip
    }

    /**
     * The parcel holds the callback binder first and then the request; the order is what the
     * service reads. The target must be the BeginSignInRequest stored by the kind-27 constructor.
     */
    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as IdentityServiceClient
        val resultSource = completion as ResultSource
        val callback = SignInResultCallback(resultSource, 1)
        val service = serviceClient.connectedService() as SignInService
        val request = target as BeginSignInRequest
        val parcel = service.E()
        parcel.writeStrongBinder(callback)
        ParcelWriter.writeParcelable(parcel, request)
        service.J(parcel, 1)
    }

    /**
     * Kind 13 hands the input to the target and returns it unchanged. Every other kind needs an
     * array of exactly three arguments.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            13 -> {
                (target as com.google.common.cache.t_2).b.n(input)
                return input
            }

            else -> {
                val arr = input as Array<*>

                if (arr.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got ${arr.size}")
                }

                return (target as TriFunction).call(arr[0], arr[1], arr[2])
            }
        }
    }

    /**
     * For codes 6 to 8, data is cast to Throwable and the result is discarded. A non-null,
     * non-Throwable value throws ClassCastException before the result code is set.
     */
    override fun b(code: Int, data: Serializable?) {
        when (code) {
            6, 7, 8 -> data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun register(handler: com.google.firebase.crashlytics.internal.common.o_2?) {
        this.target = handler
    }

    override fun result(): Any {
        return this
    }

    /**
     * An active theme loads a new drawable on every call. Otherwise the first load is cached in
     * target and reused, which replaces whatever target held.
     */
    override fun background(context: Context, active: Boolean): Drawable {
        if (active) return ContextCompat.getDrawable(
            context, DrawableIds.reader_background_theme_pink
        )!!
        if (target as Drawable? == null) target = ContextCompat.getDrawable(
            context, DrawableIds.reader_background_theme_pink
        )
        return (target as Drawable?)!!
    }

    override fun onItemExposed(itemView: View, sensorData: ItemSensorData) {
        val fragment = target as BookStoreFragment
        (fragment.sensorModel.value as ExposureViewModel).trackExposure(
            itemView,
            BookStoreFragment.pageSource(fragment, fragment.pageType),
            sensorData
        )
    }

    override fun convert(resize: z_2?, opts: ImageOptions): z_2? {
        return if (resize != null) com.bumptech.glide.load.resource.bitmap.d_2(
            (target as Resources), resize
        ) else null
    }

    /**
     * A null settings value completes immediately without touching the controller.
     */
    override fun then(settings: Any?): AsyncResult {
        return if (settings as com.google.firebase.crashlytics.internal.settings.a_2? == null) {
            AsyncResults.completed(null)
        } else {
            val holder = target as androidx.work.impl.model.x_2
            com.google.firebase.crashlytics.internal.common.l.a(holder.c as com.google.firebase.crashlytics.internal.common.l)
            val controller = holder.c as com.google.firebase.crashlytics.internal.common.l
            controller.m.x(null, controller.e.a)
            controller.q.d(null)
            AsyncResults.completed(null)
        }
    }

    override fun onTypefaceReady(typeface: Typeface?) {
        val helper = target as com.google.android.material.internal.b_2
        if (helper.o(typeface)) {
            helper.i(false)
        }
    }

    override fun j(inputStream: InputStream?): Any? {
        return try {
            JSONObject((target as FlagValueProvider).j(inputStream))
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }

    /**
     * The JSON is prefixed with "$A$:" and logged with the milliseconds elapsed since core.d. Only
     * JSONException is swallowed: a null eventParams throws NullPointerException out of this
     * method.
     */
    override fun onEvent(eventParams: Bundle?, event: String?) {
        (target as com.google.firebase.crashlytics.internal.common.o_2?)?.let {
            try {
                val eventJsonString = "\$A\$:" + buildEventJson(eventParams!!, event)
                val core = it.a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(
                    com.google.firebase.crashlytics.internal.common.p_2(core, elapsed, eventJsonString, 0)
                )
            } catch (e: JSONException) {
            }
        }
    }

    override fun textColor(): Int {
        return Color.parseColor("#3a342b")
    }

    override fun themeName(): String {
        return "theme.pink"
    }

    override fun n(): Int {
        return (target as ContentInfo).flags
    }

    override fun o(): ContentInfo? {
        return target as ContentInfo
    }

    override fun onAppOpenAttribution(conversionData: Map<String?, String?>?) {
        // Only a non-null af_ddl is URL-decoded as UTF-8 and passed on as a deep link.
        if (conversionData != null && conversionData["af_ddl"] != null) {
            val af_ddl =
                URLDecoder.decode(conversionData["af_ddl"], "UTF-8")
            (target as EvbetorApp).handleDeepLink(af_ddl, "")
        }
    }

    override fun onAttributionFailure(p0: String?) {}

    override fun onConversionDataFail(p0: String?) {}

    /**
     * A non-null af_ddl is decoded and opened first, and on first launch the media source is saved
     * as "tiktok". The non-organic first-launch block below can then overwrite that source.
     * is_first_launch matches a String "true" or a Boolean true, since both print as "true".
     */
    override fun onConversionDataSuccess(conversionData: Map<String?, Any?>?) {
        if (conversionData != null) {
            val app = target as EvbetorApp
            if (conversionData["af_ddl"] != null) {
                val af_ddl = URLDecoder.decode(conversionData["af_ddl"] as String?, "UTF-8")
                app.handleDeepLink(af_ddl, "")
                val media_source = conversionData["is_first_launch"]?.toString() ?: ""
                val is_first_launch = media_source == "true"
                if (is_first_launch) {
                    EvbetorApp.saveMediaSource(app, "tiktok")
                }
            }
            val media_source = conversionData["is_first_launch"]?.toString() ?: ""
            val is_first_launch = media_source == "true"
            val is_not_organic =
                conversionData["af_status"] != null && conversionData["af_status"] == "Non-organic"
            // Stays "af" unless af_status is "Non-organic" and media_source is a String. For
            // example, {is_first_launch=true, af_status=Non-organic, media_source=x} saves and
            // reports "x".
            var source: String = "af"
            if (conversionData["af_status"] != null && conversionData["af_status"] == "Non-organic" && is_not_organic) {
                if (conversionData["media_source"] != null && conversionData["media_source"] is String) {
                    source = conversionData["media_source"].toString()
                }
            }
            if (is_first_launch && is_not_organic) {
                EvbetorApp.saveMediaSource(app, source)
                EventReporter.report(app.applicationContext, "12000", source)
                // The value must be a String, or the cast throws. The decoded link gets
                // ddl_media_source=<source> appended before it is opened.
                conversionData["deep_link_value"]?.let {
                    val deep_link_value =
                        URLDecoder.decode(it as String, "UTF-8")
                    val uri = Uri.parse(deep_link_value).buildUpon().appendQueryParameter(
                        "ddl_media_source", source
                    ).build()
                    EvbetorApp.openDeepLink(uri, source)
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns without touching preferences or the connection while CrashShield reports this
        // object as crashing.
        if (CrashShield.isCrashing(this)) {
            return
        }

        val referrerClient = target as InstallReferrerClient
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        // A RemoteException returns here, before is_referrer_updated is written
                        // and before endConnection runs.
                        response = referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerUrl: String? = response.installReferrer
                    // Only referrers mentioning "fb" or "facebook" are stored. The updated flag
                    // below is set for every OK response.
                    if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                        val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }
                    val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }

                // An unsupported feature also counts as updated. Any other response code leaves
                // the flag unset.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
            }
            // Failures while ending the connection are ignored; any other Throwable goes to
            // CrashShield.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            CrashShield.handle(this, th)
        }
    }

    override fun p(): Int {
        return (target as ContentInfo).source
    }

    override fun onItemClicked(itemView: View, sensorData: ItemSensorData) {
        val fragment = target as BookStoreFragment
        (fragment.sensorModel.value as ExposureViewModel).trackClick(
            itemView,
            BookStoreFragment.pageSource(fragment, fragment.pageType),
            sensorData
        )
    }

    override fun handleSpan(charSequence: CharSequence?, start: Int, end: Int, info: SpanInfo): Boolean {
        // On a match the flags keep their low two bits and gain 4, and false is returned: 7
        // becomes 7, 9 becomes 5. A null charSequence throws.
        if (TextUtils.equals(charSequence!!.subSequence(start, end), target as String?)) {
            info.flags = info.flags and 3 or 4
            return false
        }
        return true
    }

    override fun isDark(): Boolean {
        return false
    }

    override fun hintColor(): Int {
        return Color.parseColor("#a1a1a1")
    }

    /**
     * Only kind 2 wraps ContentInfo; every other kind uses the default form.
     */
    override fun toString(): String = when (kind) {
        2 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    override fun zza(): Any? = (target as ValueHolder).value

    override fun zza_8(): m0_2 {
        val generator = target as com.google.android.gms.ads.nonagon.signalgeneration.c_2
        return generator.U3(
            generator.c,
            null,
            AdFormat.BANNER.name,
            null,
            null
        ).J.c() as m0_2
    }

    fun addElement2(obj: Element) =
        (target as Vector<Element>).addElement(obj)

    fun elementAt2(index: Int) =
        (target as Vector<Element>).elementAt(index)

    /**
     * A null array gives an empty list. Entries that are not JSON objects are skipped.
     */
    constructor(json: JSONArray?) : this(7, ArrayList<com.android.billingclient.api.j_2>().apply {
        if (json != null) for (i in 0 until json.length()) {
            val productDetails = json.optJSONObject(i)
            if (productDetails != null) {
                add(com.android.billingclient.api.j_2(productDetails))
            }
        }
    })

    constructor(info: ContentInfo) : this(2, info)

    constructor(value: Any?, kind: Int) : this(kind, value)

    /**
     * Only the referrer client is kept; the callback is unused.
     */
    constructor(listener: InstallReferrerClient, callback: ReferrerCallback) : this(9, listener)

    /**
     * The boolean is ignored and target starts as null.
     */
    constructor(num: Int, def: Boolean) : this(num, null)
}
