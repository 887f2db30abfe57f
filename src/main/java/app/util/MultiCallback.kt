/*
 * Serves as one object for many callback and cache roles, and what it stores in the mutable target
 * depends on the constructor and role. As a cache helper, target is a CacheClient whose Moshi
 * builds the JSON adapters; values go to the ChapterApi key-value store or to per-book and
 * per-chapter MMKV files. As a reader theme, it lazily caches a Drawable in target. As a list
 * listener, target is a BookStoreFragment. For AppsFlyer, target is an EvbetorApp, and for install
 * referrer it is an InstallReferrerClient. Calling a method whose role does not match target fails
 * its cast with ClassCastException.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.content.ContextCompat
import app.bookstore.adapter.ItemListener
import app.resources.DrawableIds
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerConversionListener
import com.facebook.FacebookSdk
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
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
import group.deny.reader.config.ReaderTheme
import java.net.URLDecoder
import org.json.JSONObject
import sdk.config.DebugConfig
import shield.CrashShield
import stats.EventReporter
import y6.ChapterApi

// One object serving many callback roles; [kind] selects the role where a method is shared.
class MultiCallback private constructor(val kind: Int, var target: Any?) :
    ReaderTheme, InstallReferrerStateListener,
    AppsFlyerConversionListener, ItemListener {

    companion object {
        /**
         * Every kind built from its number alone gets the access-token SharedPreferences.
         */
        private fun defaultTarget(idx: Int): Any? {
            return FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE
            )
        }

        /**
         * Checks only the first and last characters, so "{ }" passes while "[1]", " {}" and ""
         * fail; the exception is thrown only when DebugConfig.debug is set, and otherwise the call
         * returns silently.
         */
        @JvmStatic
        fun checkJsonObject(rawString: String) {
            if (!rawString.startsWith("{") || !rawString.endsWith("}")) {
                val exception = IllegalArgumentException("Param is not allowed to be List or JSONArray, rawString:\n $rawString")
                if (DebugConfig.debug) throw exception
            }
        }

        /**
         * Copies every Bundle entry into a nested "parameters" object, giving
         * {"name":…,"parameters":{…}}; with org.json, putting a null eventName removes the key, so
         * "name" is then absent.
         */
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

    /**
     * Kind 21 wraps an ObjectHolder, and kind 17 wraps a CacheClient, the target that all cache
     * methods below cast to.
     */
    constructor(holder: app.holder.ObjectHolder) : this(21, holder)

    constructor(client: CacheClient) : this(17, client)

    /**
     * Fills target from defaultTarget, so this object holds SharedPreferences and not a
     * CacheClient.
     */
    constructor(kind: Int) : this(kind, defaultTarget(kind))


    /**
     * Reads the JSON list written by saveShieldChapters under the same key, e.g. bookId 42 gives
     * "shield_chapters:42"; a missing value, a blank value or a failed parse all give an empty
     * list.
     */
    fun getShieldChapters(bookId: Int): List<Int> {
        val raw = getStringOrEmpty("shield_chapters:$bookId")
        if (raw.isBlank()) return emptyList()
        return Utils.fromJsonList(
            (target as CacheClient).moshi(), Int::class.javaObjectType, raw
        )?.map { it } ?: emptyList()
    }

    /**
     * Writes to the same ChapterApi store that getStringOrEmpty reads.
     */
    fun setString(k: String, v: String) = ChapterApi.instance().putString(k, v)

    fun saveShieldChapters(bookId: Int, chapterRes: List<Int>) {
        setString(
            "shield_chapters:$bookId", Utils.toJsonList(
                (target as CacheClient).moshi(),
                Int::class.javaObjectType, chapterRes.map { it }
            )
        )
    }

    /**
     * A blank cache returns (0, empty) without reading "themeconfig:time"; otherwise the timestamp
     * is read separately, and a null parse still yields an empty list.
     */
    fun getThemeConfig(): Pair<Long, List<ThemeConfigModel>> {
        val raw = getStringOrEmpty("themeconfig")
        if (raw.isBlank()) return Pair(0L, emptyList())

        val items = Utils.fromJsonList(
            (target as CacheClient).moshi(),
            ThemeConfigModel::class.java,
            raw
        )

        val time = getLong("themeconfig:time")
        return Pair(time, items ?: emptyList())
    }

    /**
     * The key is used exactly as passed; a missing or blank value yields null without parsing.
     */
    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val raw = getStringOrEmpty(key)
        val adapter = UserVipOwnerModelJsonAdapter((target as CacheClient).moshi())
        return if (!raw.isBlank()) adapter.fromJson(raw) else null
    }

    /**
     * The value comes before the key here, the reverse of setString.
     */
    fun setTime(value: Long, id: String) = ChapterApi.instance().putLong(value, id)

    fun setBoolean(k: String, v: Boolean) = ChapterApi.instance().putBoolean(k, v)

    fun getLong(key: String): Long = ChapterApi.instance().getLong(key)

    /**
     * Keys are prefixed with the stored system language, e.g. lang "en", bookId 7, sex 1 gives
     * "en:7-1:act_operation_time" and "en:7-1:act_operation"; if no language is stored, the prefix
     * is empty, as in ":7-1:act_operation".
     */
    fun saveActOperationList(time: Long, bookId: Int, sex: Int, success: ActOperationListModel) {
        val lang = getStringOrEmpty("system:lang")
        val json = ActOperationListModelJsonAdapter((target as CacheClient).moshi()).toJson(success)
        setTime(
            time,
            "$lang:$bookId-$sex:act_operation_time"
        )
        setString(
            "$lang:$bookId-$sex:act_operation",
            json
        )
    }

    /**
     * The MMKV file is chosen by chapId, but the entry key is the model's own id.
     */
    fun saveChapterDetail(chapId: Int, success: ChapterDetailModel) {
        val adapter = ChapterDetailModelJsonAdapter((target as CacheClient).moshi())
        CacheClient.getChapterMmkv(
            chapId
        ).encode(success.id.toString(), adapter.toJson(success))
    }

    fun getBoolean(k: String, def: Boolean): Boolean = ChapterApi.instance().getBoolean(k, def)

    /**
     * One MMKV file per book holds the paragraph JSON of every chapter, keyed by chapterId, while
     * the time goes to a separate key per chapter and sex in the ChapterApi store.
     */
    fun saveParagraphs(id: Int, chapterId: Int, data: Map<*, *>, time: Long, sex: Int) {
        MMKV.mmkvWithID("book:$id:chapter:paragraph")
            .encode(chapterId.toString(), JSONObject(data).toString())
        setTime(
            time,
            "book:$id:chapter:$chapterId:comments_time:$sex"
        )
    }

    /**
     * One cached list is kept per sex value, e.g. "reminder_book_list_1".
     */
    fun saveReminderBookList(success: ReminderBookListModel, sex: Int) {
        val adapter = ReminderBookListModelJsonAdapter((target as CacheClient).moshi())
        setString("reminder_book_list_$sex", adapter.toJson(success))
    }

    /**
     * Turns a missing key into "", so callers only need an isBlank check.
     */
    fun getStringOrEmpty(key: String): String = ChapterApi.instance().getString(key) ?: ""

    fun getSection(): Int = ChapterApi.instance().getInt(-1, "section")

    /**
     * Returns null when the catalog MMKV has no entry for bookId or the JSON fails to parse;
     * otherwise it returns only the chapters list.
     */
    fun getBookCatalog(bookId: Int): List<*>? {
        val cacheClient = (target as CacheClient)
        val json = CacheClient.getCatalogMmkv(bookId).decodeString(bookId.toString())
        return if (json == null) null else SimpleBookCatalogModelJsonAdapter(cacheClient.moshi()).fromJson(json)?.chapters
    }

    /**
     * The active case builds a new drawable on every call; the inactive case builds one once and
     * keeps it in target, so target must be null or a Drawable.
     */
    override fun getBackgroundDrawable(context: Context, active: Boolean): Drawable {
        if (active) return ContextCompat.getDrawable(
            context, DrawableIds.reader_background_theme_pink
        )!!
        if (target as Drawable? == null) target = ContextCompat.getDrawable(
            context, DrawableIds.reader_background_theme_pink
        )
        return (target as Drawable?)!!
    }

    /**
     * Reports exposure through the fragment's sensor model, with the page source derived from the
     * fragment's current pageType.
     */
    override fun onItemExposed(itemView: View, sensorData: ItemSensorData) {
        val fragment = target as BookStoreFragment
        fragment.sensorModel.value.trackExposure(
            itemView,
            BookStoreFragment.pageSource(fragment, fragment.pageType),
            sensorData
        )
    }

    override fun getLineHeight(): Int {
        return Color.parseColor("#3a342b")
    }

    override fun getFontName(): String {
        return "theme.pink"
    }

    /**
     * Acts only when af_ddl is present; it is URL-decoded, e.g. "a%2Fb" becomes "a/b", before
     * going to handleDeepLink with an empty second argument.
     */
    override fun onAppOpenAttribution(conversionData: Map<String?, String?>?) {
        if (conversionData != null && conversionData["af_ddl"] != null) {
            val af_ddl =
                URLDecoder.decode(conversionData["af_ddl"], "UTF-8")
            (target as EvbetorApp).handleDeepLink(af_ddl, "")
        }
    }

    /**
     * Attribution and conversion failures are ignored and change no state.
     */
    override fun onAttributionFailure(error: String?) {}

    override fun onConversionDataFail(error: String?) {}

    /**
     * Runs two independent steps. The first runs when af_ddl is present: it opens that link and,
     * on a first launch, records "tiktok" as the media source. The second step runs only on a
     * first launch with af_status "Non-organic", and it can overwrite that source.
     */
    override fun onConversionDataSuccess(conversionData: Map<String?, Any?>?) {
        if (conversionData != null) {
            val app = target as EvbetorApp
            if (conversionData["af_ddl"] != null) {
                val af_ddl = URLDecoder.decode(conversionData["af_ddl"] as String?, "UTF-8")
                app.handleDeepLink(af_ddl, "")
                // is_first_launch is compared through toString, so both the string "true" and
                // Boolean true count.
                val firstLaunch = conversionData["is_first_launch"]?.toString() ?: ""
                val is_first_launch = firstLaunch == "true"
                if (is_first_launch) {
                    EvbetorApp.saveMediaSource(app, "tiktok")
                }
            }
            val firstLaunch = conversionData["is_first_launch"]?.toString() ?: ""
            val is_first_launch = firstLaunch == "true"
            val is_not_organic =
                conversionData["af_status"] != null && conversionData["af_status"] == "Non-organic"
            // Stays "af" when media_source is missing or is not a String.
            var source: String = "af"
            if (conversionData["af_status"] != null && conversionData["af_status"] == "Non-organic" && is_not_organic) {
                if (conversionData["media_source"] != null && conversionData["media_source"] is String) {
                    source = conversionData["media_source"].toString()
                }
            }
            if (is_first_launch && is_not_organic) {
                EvbetorApp.saveMediaSource(app, source)
                EventReporter.report(app.applicationContext, "12000", source)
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

    /**
     * A disconnect is not retried, and no referrer is read afterwards.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns early while CrashShield reports this instance as crashing.
        if (CrashShield.isCrashing(this)) {
            return
        }

        val referrerClient = target as InstallReferrerClient
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        // A RemoteException ends the connection and returns here, before
                        // is_referrer_updated is written.
                        response = referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        try {
                            referrerClient.endConnection()
                        } catch (e: Exception) {
                        }
                        return
                    }
                    val referrerUrl: String? = response.installReferrer
                    // The match is a plain substring test, so any referrer containing "fb", such
                    // as "utm_source=fb", is stored.
                    if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                        val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }
                    // is_referrer_updated is set after every successful read, whether or not the
                    // referrer was stored.
                    val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }

                // An unsupported feature is also marked as updated, so it is recorded the same way
                // as a completed read.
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
            // Response codes other than OK and FEATURE_NOT_SUPPORTED write nothing, but the
            // connection is still ended, and errors from ending it are swallowed.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            // Any throwable from the steps above goes to CrashShield instead of escaping the
            // listener.
            CrashShield.handle(this, th)
        }
    }

    /**
     * Mirrors onItemExposed but records a click.
     */
    override fun onItemClick(itemView: View, sensorData: ItemSensorData) {
        val fragment = target as BookStoreFragment
        fragment.sensorModel.value.trackClick(
            itemView,
            BookStoreFragment.pageSource(fragment, fragment.pageType),
            sensorData
        )
    }

    /**
     * The theme values here are fixed and do not depend on any context or state.
     */
    override fun isNightMode(): Boolean {
        return false
    }

    override fun getTextColor(): Int {
        return Color.parseColor("#a1a1a1")
    }


    /**
     * Lets callers supply any target with an explicit kind, with the argument order reversed from
     * the private primary constructor.
     */
    constructor(value: Any?, kind: Int) : this(kind, value)

    /**
     * Leaves target null, which lets getBackgroundDrawable fill and reuse its cached drawable.
     */
    constructor(num: Int, def: Boolean) : this(num, null)
}
