/*
 * Applies a chapter load result to the book detail screen. On success it fills the chapter views
 * and stores the chapter in chapterContent.tag for ChapterButtonClickHandler. On error it hides
 * the chapter section.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import androidx.core.view.isVisible
import com.elritix.domain.model.ChapterDetail
import resource.Resource
import resource.ErrorState
import resource.SuccessState

internal class ChapterDetailRef(private val detail: BookDetailActivity) : (Resource<ChapterDetail>) -> Unit {
    override fun invoke(p1: Resource<ChapterDetail>) {
        val state = p1.state
        if (state == SuccessState) {
            // A success state is expected to carry data, so the non-null assertion throws if it
            // does not.
            val chapter = p1.data!!
            detail.mViewChapterName.text = chapter.name
            detail.chapterContent.text = chapter.content
            detail.mViewChapterLoading.isVisible = false
            detail.mViewChapterLayout.isVisible = true
            detail.chapterContent.tag = chapter
        } else if (state is ErrorState) {
            detail.mViewChapterGroup.isVisible = false
            detail.mViewChapterDivider.isVisible = false
        }
    }
}
