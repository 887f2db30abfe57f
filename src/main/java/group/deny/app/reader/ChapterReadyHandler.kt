/*
 * Lays out a loaded chapter's pages and hands the chapter to the page view in the slot its
 * direction names: current, previous or next. The text is prepared and the chapter-end drawables
 * attached before layoutPages runs, so the pages are built with them. The loading state is cleared
 * for every direction. Only the current-chapter case tracks reading, updates the index list and
 * preloads.
 */
package group.deny.app.reader

import group.deny.app.page.ContentItem
import group.deny.app.page.GiftCommentDrawable
import group.deny.app.page.PageBitmapRenderer

class ChapterReadyHandler(private val activity: ReaderActivity) : (ContentItem) -> Unit {
    override fun invoke(contentItem: ContentItem) {
        contentItem.chapterItem.prepareText(activity.layout)
        val pageLayout = activity.layout
        // The gift and comment block gets 80% of the display width, so a 1080 px display gives 864
        // px.
        val giftCommentDrawable = GiftCommentDrawable(activity, pageLayout, (activity.windowManager.defaultDisplay.width * 0.8).toInt())
        val chapter = contentItem.chapterItem.apply {
            giftDrawable = activity.chapterEndGiftDrawable
            commentDrawable = activity.chapterEndCommentDrawable
            this.giftCommentDrawable = giftCommentDrawable
            commentMoreDrawable = activity.chapterEndCommentMoreDrawable
        }
        chapter.layoutPages(pageLayout)
        activity.setLoadingVisible(false)
        activity.stateHelper.showContent()
        val progress = contentItem.position
        activity.chapterLoaded = true
        val direction = contentItem.direction
        val autoFlip = contentItem.autoFlip
        // -1: previous chapter, 0: current chapter, 1: next chapter
        when (direction) {
            0 -> {
                activity.currentChapterId = 0
                val chapterId = chapter.chapterId
                activity.trackReadChapter(chapterId)
                // A chapter with a header that is opened at position 0 while readerReady is set is
                // shown at -1 instead of its position. Clearing readerReady makes this happen only
                // once.
                if (chapter.showHeader && progress == 0 && activity.readerReady) {
                    activity.readerReady = false
                    activity.pageView.setChapter(chapter, -1)
                } else {
                    activity.pageView.setChapter(chapter, progress.toLong())
                }
                activity.controllerView.setPageIndicator(chapter.title)
                activity.adapter.currentChapterId = chapterId
                activity.adapter.notifyDataSetChanged()
                activity.preloadChapter()
            }
            -1 -> {
                activity.pageView.prevChapter = chapter.apply {
                    updateBattery(activity.pageView.battery.toInt(), activity.pageView.pageLayout)
                    if (showHeader) {
                        pageListener = PageBitmapRenderer(activity.pageView, 1)
                    }
                }
                // Only when autoFlip is set does the view refresh the previous page and then flip
                // to it.
                if (autoFlip) {
                    activity.pageView.refreshPrevPage()
                    activity.pageView.flipToPrev()
                }
            }
            1 -> {
                activity.pageView.nextChapter = chapter.apply {
                    updateBattery(activity.pageView.battery.toInt(), activity.pageView.pageLayout)
                }
                if (autoFlip) {
                    activity.pageView.refreshNextPage()
                    activity.pageView.flipToNext()
                }
            }
        }
    }
}
