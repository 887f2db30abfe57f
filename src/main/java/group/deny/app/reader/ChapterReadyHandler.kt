package group.deny.app.reader

import group.deny.app.page.ContentItem

class ChapterReadyHandler(private val activity: ReaderActivity) : (ContentItem) -> Unit {
    override fun invoke(data: ContentItem) {
        data.chapterItem.prepareText(activity.layout)
    }
}
