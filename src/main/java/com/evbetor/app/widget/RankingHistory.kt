package com.evbetor.app.widget

import com.elritix.data.network.model.ScoreModel

/** A book's score as the score screen shows it: the user's own score and the book's average. */
data class RankingHistory(
    val score: Double,
    val averageScore: Float
)

/** The book's average score in a score reply. */
val ScoreModel.averageScore: Float
    get() = info.score
