/*
 * Sets the cached flag save_report_install_referrer to true on every call; the model, even null,
 * is never read.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

internal class TrackingDataRepositoryReportInstallReferrerV2Lambda1(
    private val repository: TrackingDataRepository
) : (MessageModel?) -> Unit {

    override fun invoke(model: MessageModel?) {
        repository.store.multiCallback.setBoolean("save_report_install_referrer", true)
    }
}
