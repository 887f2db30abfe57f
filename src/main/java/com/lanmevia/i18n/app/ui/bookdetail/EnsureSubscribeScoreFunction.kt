package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.widget.StarView
import model.ScoreInfo
import resource.Resource
import resource.SuccessState

internal class EnsureSubscribeScoreFunction(private val activity: BookDetailActivity) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        // Only success is handled; loading and error states leave the stars unchanged.
        when (it.status) {
            SuccessState -> {
                val scoreInfo = it.data as ScoreInfo?
                val isScored = scoreInfo?.isScored ?: false
                // Missing info or rating shows zero stars, not scored.
                val score = scoreInfo?.rating?.stars ?: 0
                activity.ratingStar.value.rating = score
                activity.ratingStar.value.scored = isScored
            }
        }
    }
}
