/*
 * Turns a network score model into the domain score result by copying the scored flag, score and
 * total, and by nesting a ScoreInfo built from the model's info fields.
 */
package com.elritix.data

import com.elritix.data.network.model.ScoreModel
import domain.ScoreInfo
import domain.ScoreResult

object ScoreResultMapping : (ScoreModel) -> ScoreResult {

    override fun invoke(it: ScoreModel): ScoreResult =
        ScoreResult(
            it.isScored,
            it.score,
            it.total,
            ScoreInfo(
                it.info.score,
                it.info.count,
                it.info.rank
            )
        )
}
