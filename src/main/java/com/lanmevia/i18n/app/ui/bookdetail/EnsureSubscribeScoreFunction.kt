package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.widget.StarView
import com.evbetor.app.widget.RankingHistory
import kotlin.math.roundToInt
import resource.Resource
import resource.SuccessState

/** Shows the score ScoreViewModel found: the user's own in full colour once given, else the book's average dimmed. */
internal class EnsureSubscribeScoreFunction(private val activity: BookDetailActivity) : (RankingHistory) -> Unit {
    override fun invoke(it: RankingHistory) {
        val isScored = it.score > 0
        activity.ratingStar.value.rating = (if (isScored) it.score else it.averageScore.toDouble()).roundToInt()
        activity.ratingStar.value.scored = isScored
    }
}
