/*
 * Logs analytics each time a ChapterDetail is passed to this handler: a Facebook spent-credits
 * event, AppsFlyer milestone events driven by an unlock counter stored in Preferences, and a
 * SensorsAnalytics unlock_content event. The book id comes from the ReaderActivity and the chapter
 * fields come from the detail.
 */
package group.deny.app.reader

import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.evbetor.app.data.Preferences
import com.facebook.appevents.AppEventsLogger
import com.evbetor.app.injection.AppUtils
import com.telrezo.app.analytics.SensorsAnalytics
import com.elritix.domain.model.ChapterDetail

class ChapterUnlockedHandler(private val activity: ReaderActivity) : (ChapterDetail) -> Unit {
    override fun invoke(detail: ChapterDetail) {
        val contentId = activity.bookId.toString()
        AppEventsLogger.newLogger(activity).logEvent(
            "fb_mobile_spent_credits",
            bundleOf("fb_content_type" to "product", "fb_content_id" to contentId)
        )
        // A missing count reads as 0 and is incremented before the checks, so the tenth unlock
        // sees 10 here.
        val unlockCount = Preferences.mPreferences.getInt("chapter_unlock_count", 0) + 1
        // Only exact matches fire, so 10 and 50 each log once and counts like 11 or 51 log
        // nothing.
        if (unlockCount == 10) {
            AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "chapter_unlock_10", emptyMap())
        } else if (unlockCount == 50) {
            AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "chapter_unlock_50", emptyMap())
        }
        Preferences.mPreferences.edit().putInt("chapter_unlock_count", unlockCount).apply()
        val bookId = activity.bookId.toString()
        // True for a VIP chapter whose previous chapter is missing or has vip 0; for example, vip
        // 1 after a vip 0 chapter gives true.
        val isFirstLocked = detail.vip == 1 && (detail.prevChapter == null || detail.prevChapter?.vip == 0)
        val isLastChapter = detail.nextChapter == null
        val chapterCode = detail.chapterCode
        val chapterId = detail.id.toString()
        val price = detail.price
        val properties = AppUtils.newJsonObject(bookId, "bookId", chapterId, "chapterId")
        properties.put("book_id", bookId)
        properties.put("is_first_locked", isFirstLocked)
        properties.put("is_last_chapter", isLastChapter)
        properties.put("chapter_code", chapterCode)
        properties.put("chapter_id", chapterId)
        properties.put("is_batch", false)
        properties.put("price", price)
        properties.put("reading_method", "read")
        // Always sent as true, like is_batch false and reading_method read.
        properties.put("\$is_first_time", true)
        SensorsAnalytics.track("unlock_content", properties)
    }
}
