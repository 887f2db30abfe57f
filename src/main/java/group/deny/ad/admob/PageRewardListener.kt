/*
 * Handles an earned reward for one page. It decrements that page's show count, then either runs
 * onReward or, if none was given, asks the fragment's viewModel for a reward using the page's ids.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class PageRewardListener(
  private val fragment: AdDelegateFragment,
  private val page: String,
  private val onReward: (() -> Unit)?
) : OnUserEarnedRewardListener {

  override fun onUserEarnedReward(rewardItem: RewardItem) {
    fragment.decrementShowNum(page)
    // An empty page still has its count decremented but triggers neither a callback nor a reward
    // request.
    if (page.isEmpty()) return
    if (onReward == null) {
      val viewModel = fragment.viewModel
      // A page with no entry in adConfigs sends 0 for both consumerId and itemId.
      val consumerId = fragment.adManager.adConfigs[page]?.pageId ?: 0
      val itemId = fragment.adManager.adConfigs[page]?.versionId ?: 0
      viewModel.getRewardByAd(consumerId, itemId, page)
    } else {
      onReward.invoke()
    }
  }

}
