/*
 * Picks its behaviour from action. With 0, it hands the fragment's chapterId back to the calling
 * activity under "chapter_comment_id" with RESULT_OK, then finishes the activity with its
 * transition. Any other value shows the loading state and reloads comments. Every click is then
 * reported to the analytics auto-tracker.
 */
package com.lanmevia.i18n.app.ui.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChapterCommentClickListener(
    val fragment: ChapterCommentFragment,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val commentFragment = fragment
                val result = Intent()
                result.putExtra(
                    "chapter_comment_id",
                    commentFragment.chapterId
                )
                // The result is set before finishing so the caller receives the chapter id.
                commentFragment.requireActivity().setResult(Activity.RESULT_OK, result)
                ActivityCompat.finishAfterTransition(commentFragment.requireActivity())
            }
            else -> {
                val commentFragment = fragment
                commentFragment.mStateHelper.showLoading()
                commentFragment.viewModel.loadComments()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
