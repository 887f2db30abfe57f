/*
 * Converts an AdsConfigsModel to an ActivityResultModel by delegating entirely to
 * toActivityResult.
 */
package com.elritix.data

import app.model.ActivityResultModel
import com.elritix.data.network.model.AdsConfigsModel

internal object AdsConfigForBookMapper : (AdsConfigsModel) -> ActivityResultModel {
    override fun invoke(it: AdsConfigsModel): ActivityResultModel =
        it.toActivityResult()
}
