/*
 * Receives the page view's load and event callbacks and the reader callback for ReaderActivity,
 * and works directly on the activity's view model, adapter, controller and guide views. Selecting
 * a chapter updates the current chapter, records its id, tracks and lock-checks it, refreshes the
 * catalog adapter, and shows cached paragraph and end comments or requests them. A page change
 * syncs the controller's position and seek bar and may play a reading-mode guide animation.
 * Comment, reward and text-selection clicks are wrapped in actions and handed to runAfterLogin or
 * runAfterLoginForResult with the "reader" tag.
 */
package group.deny.app.reader

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

import group.deny.app.page.GuideVisibilityListener
import group.deny.app.page.finger

import com.lanmevia.i18n.app.R

import group.deny.app.page.PageEventListener
import group.deny.app.page.PageLoadListener

/**
 * 页面事件回调处理
 *
 * 职责：处理 PageLoadListener + PageEventListener + ReaderCallback 的所有回调
 */
class ReaderPageCallbacks(val activity: ReaderActivity) : PageLoadListener, PageEventListener, ReaderCallback {

    override fun onChapterSelected(index: Int) {
        val viewModel = activity.mViewModel
        // If the catalog has no entry for index, mCurrentChapter keeps the previous chapter, and
        // that chapter's id is the one added to requestedChapterIds.
        val chapter = viewModel.catalogList[index]
        if (chapter != null) {
            viewModel.mCurrentChapter = chapter
        }
        viewModel.requestedChapterIds.add(viewModel.mCurrentChapter.id)

        val newChapter = viewModel.currentChapter()
        activity.trackReadChapter(newChapter.id)
        activity.lockCheck(newChapter)
        activity.mAdapter.currentChapterId = newChapter.id
        activity.mAdapter.notifyDataSetChanged()

        // 有缓存时直接显示，否则重新请求
        viewModel.paragraphCommentCache[newChapter.id].let {
            if (it == null) {
                activity.mViewModel.loadParagraphComments(newChapter.id)
            } else {
                ReaderActivity.applyParagraphComments(activity, newChapter.id to it)
            }
        }
        viewModel.endCommentCache[newChapter.id].let {
            if (it == null) {
                activity.mViewModel.loadEndComments(newChapter.id)
            } else {
                ReaderActivity.showChapterComments(activity, newChapter.id to it)
            }
        }
        activity.mControllerView.setPageIndicator(newChapter.name)
    }

    override fun onCommentClick(position: Int) {
        activity.runAfterLogin("reader", OnClickCommentAction(activity, position))
    }

    override fun onRewardClick() {
        activity.runAfterLogin("reader", OnClickRewardAction(activity))
    }

    override fun onPageChanged(position: Int, chapterSize: Int, readMode: Int) {
        if (!activity.isRealRead) {
            activity.isRealRead = true
        }
        val controllerView = activity.mControllerView
        // Positions are zero-based, so a chapter of 10 pages gives a max of 9 and progress from 0
        // to 9.
        controllerView.maxPosition = chapterSize - 1
        controllerView.currentPosition = position
        controllerView.seekBar.max = chapterSize - 1
        controllerView.seekBar.progress = position

        when (readMode) {
            // Read mode 1 never shows the reading-mode guide.
            1 -> {
            }

            else -> {
                val configViewModel = activity.readerConfigViewModel.value
                val repository = configViewModel.systemRepository
                // 配置值为 2 时每次都检查，否则只检查一次
                val isGuideShown = if (y6.ChapterApi.getInstance().getInt(0, "show_reading_mode_guide_time") == 2) {
                    repository.hasShownReadingModeGuide(System.currentTimeMillis())
                } else if (configViewModel.guideCheckCount == 0) {
                    configViewModel.guideCheckCount += 1
                    repository.hasShownReadingModeGuide(System.currentTimeMillis())
                } else {
                    true
                }
                if (!isGuideShown) {
                    // 显示阅读模式引导
                    val tips = activity.resources.getString(R.string.reader_guide_tips_reading_mode)
                    activity.mGuideLayout.setGuideTips(tips)
                    val guideLayout = activity.mGuideLayout
                    guideLayout.visibility = View.VISIBLE
                    val fingerIcon = guideLayout.binding.finger
                    val offset = guideLayout.bottomMarginPx
                    // The finger icon grows from zero size, slides in on both axes from
                    // bottomMarginPx to its resting place, and fades from 0.2 to full opacity over
                    // 600 ms. GuideVisibilityListener is attached before start so it sees the
                    // whole run.
                    guideLayout.tipsAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        fingerIcon,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offset, 0f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offset, 0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1f)
                    ).apply {
                        duration = 600L
                        addListener(GuideVisibilityListener(0, fingerIcon))
                        start()
                    }
                }
            }
        }
    }

    override fun onTextSelected(position: Int, text: String) {
        // Unlike the comment and reward clicks, this action uses the for-result variant with
        // request code 10.
        activity.runAfterLoginForResult(
            10, "reader", OnTextSelectedAction(activity, position)
        )
    }
}
