/*
 * Appends each list of Record rows it receives to the RewardFragment adapter, after the rows
 * already there instead of replacing them.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.reward

import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

internal class RewardRecordsHandler(private val fragment: RewardFragment) : Function1<List<RecordViewModel.Record>, Unit> {
  override fun invoke(it: List<RecordViewModel.Record>) {
    fragment.adapter.addData(it)
  }
}
