/*
 * Same conversion as AdsConfigForBookMapper: the result of the model's toActivityResult is
 * returned directly.
 */
package com.elritix.data

import app.model.ActivityResultModel
import com.elritix.data.network.model.AdsConfigsModel

internal object AdsConfigMapper : (AdsConfigsModel) -> ActivityResultModel {
    override fun invoke(it: AdsConfigsModel): ActivityResultModel = it.toActivityResult()
}
