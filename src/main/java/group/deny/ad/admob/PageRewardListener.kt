package group.deny.ad.admob

import com.google.android.gms.internal.ads.xk_2
import j8.k_2

class PageRewardListener(
  private val fragment: AdDelegateFragment,
  private val page: String,
  private val onReward: (() -> Unit)?
) : k_2 {

  /**
   * The show count drops for every reward, even when the page is empty.
   */
  override fun b(rewardItem: xk_2) {
    fragment.decrementShowNum(page)
    if (page.isEmpty()) return
    if (onReward == null) {
      val viewModel = fragment.viewModel
      // Missing configs fall back to 0 for both ids.
      val consumerId = fragment.adManager.getAdConfigs()[page]?.consumerId ?: 0
      val itemId = fragment.adManager.getAdConfigs()[page]?.itemId ?: 0
      viewModel.getRewardByAd(consumerId, itemId)
    } else {
      onReward.invoke()
    }
  }

}
