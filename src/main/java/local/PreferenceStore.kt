package local

import com.tencent.mmkv.MMKV
import org.json.JSONObject
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.squareup.moshi.Types

/**
 * CoreStore's key-value store: the values the repositories keep between runs (the reading
 * section, cache times, cached JSON), held in [CacheClient]'s store. Times are written value
 * first, then key.
 */
class PreferenceStore(val client: CacheClient) {

    // The same client under the names the repositories use.
    val cache: CacheClient
        get() = client

    val cacheClient: CacheClient
        get() = client

    val target: CacheClient
        get() = client

    fun getString(key: String): String = client.getString(key) ?: ""

    fun getStringOrEmpty(key: String): String = client.getString(key) ?: ""

    fun setString(key: String, value: String) {
        client.putString(key, value)
    }

    fun putString(key: String, value: String) = setString(key, value)

    fun getLong(key: String): Long = client.getLong(key)

    fun setTime(value: Long, key: String) {
        client.putLong(value, key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = client.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) {
        client.putBoolean(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        client.putBoolean(key, value)
    }

    /**
     * The reading section the user chose at first start (see SectionChoiceActivity); -1 until one
     * is chosen.
     */
    fun getSection(): Int = client.getInt(-1, "section")

    @get:JvmName("sectionValue")
    val section: Int
        get() = getSection()

    fun getSectionId(): Int = getSection()

    fun setSection(section: Int) {
        client.putInt(section, "section")
    }

    /**
     * The reader's sex as the recommend calls take it: the chosen section.
     */
    fun getSex(): Int = getSection()

    /**
     * Caches a recommendation reply of [sections] for [section] and [userId], under the
     * keys RecommendCacheEmitter reads.
     */
    fun putRecommend2(sections: String, userId: String, model: Recommend2Model, section: Int) {
        val lang = getStringOrEmpty("system:lang")
        setString("$lang:$sections:recommend2:${section}_$userId", Recommend2ModelJsonAdapter(client.getMoshi()).toJson(model))
        setTime(System.currentTimeMillis(), "$lang:$sections:recommend2_time:${section}_$userId")
    }

    /**
     * Caches a channel's exclusive recommendations under the keys RecommendCacheEmitter reads.
     */
    fun putExclusiveRecommend(sectionId: Int, channel: String, userId: String, list: List<StoreRecommendModel>?) {
        val lang = getStringOrEmpty("system:lang")
        val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
        val json = client.getMoshi().adapter<List<StoreRecommendModel>>(type).toJson(list.orEmpty())
        setString("$lang:exclusive_recommend_${sectionId}_${channel}_$userId", json)
        setTime(System.currentTimeMillis(), "$lang:exclusive_recommend_time${sectionId}_${channel}_$userId")
    }

    /**
     * The cached theme configs and the time they were saved; (0, empty) when none are cached.
     */
    fun getThemeConfigCacheInfo(): Pair<Long, List<ThemeConfigModel>> {
        val raw = getStringOrEmpty("themeconfig")
        if (raw.isBlank()) return Pair(0L, emptyList())
        val type = Types.newParameterizedType(List::class.java, ThemeConfigModel::class.java)
        val items = client.getMoshi().adapter<List<ThemeConfigModel>>(type).fromJson(raw)
        return Pair(getLong("themeconfig:time"), items ?: emptyList())
    }

    /**
     * Keeps the comment counts of a chapter's paragraphs (by paragraph id) as the reader shows them,
     * stamped with [time] for [userId]; BookDataRepository.getParagraphCommentCounts reads them for
     * 30 minutes.
     */
    fun saveParagraphs(bookId: Int, chapterId: Int, counts: Map<String, Int>, time: Long, userId: Int) {
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph").encode(chapterId.toString(), JSONObject(counts).toString())
        setTime(time, "book:$bookId:chapter:$chapterId:comments_time:$userId")
    }

    /**
     * When the reading preferences waiting under "prefers_list" were last changed (seconds); 0 when
     * never.
     */
    fun loadUserBookPrefersUpdatedTime(): Long = getLong("prefers_list:time")
}
