/*
 * Supplies one AdDelegateFragment, registered under the tag "AdDelegateFragment" in the owner's
 * fragment manager: the activity's support manager or the fragment's child manager. The first read
 * of value either reuses a fragment already attached under that tag or builds one from
 * initializer() through PaymentHelper.createAdFragment and commits an add transaction. Later reads
 * return the stored field without taking the lock.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanmevia.i18n.app.ui.payment.PaymentHelper

class AdDelegateFragmentLazy : Lazy<AdDelegateFragment> {
  private val initializer: () -> ArrayList<*>
  @Volatile
  private var cachedFragment: AdDelegateFragment? = null
  private var fragment: AdDelegateFragment? = null

  private val owner: Any

  // 0: owner is an activity, otherwise a fragment
  private val mode: Int

  constructor(activity: FragmentActivity, initializer: () -> ArrayList<*>) {
    this.mode = 0
    this.owner = activity
    this.initializer = initializer
  }

  constructor(initializer: () -> ArrayList<*>, fragment: Fragment) {
    this.mode = 1
    this.owner = fragment
    this.initializer = initializer
  }

  override val value: AdDelegateFragment
    get() {
      // Fast path without the lock: once fragment is set, every later read returns it directly.
      val localFragment = fragment
      if (localFragment != null) {
        return localFragment
      }

      synchronized(this) {
        var localCached = cachedFragment
        // Mode 0 casts owner to FragmentActivity and mode 1 casts it to Fragment, matching the
        // constructor that set both fields.
        val fragmentManager = when(mode) {
          0 -> (owner as FragmentActivity).supportFragmentManager
          else -> (owner as Fragment).childFragmentManager
        }
        if (fragment == null) {
          // Looking up the tag first lets a fragment the manager already holds, for example after
          // recreation, be reused instead of adding a second one.
          val restoredFragment = fragmentManager.findFragmentByTag("AdDelegateFragment")
          if (restoredFragment is AdDelegateFragment) {
            fragment = restoredFragment
            cachedFragment = restoredFragment
            return restoredFragment
          }
          // initializer() runs only on this path, when no tagged fragment was found.
          fragment = PaymentHelper.createAdFragment(initializer())
          // commit() is asynchronous, so findFragmentByTag may not see this fragment until the
          // transaction runs.
          fragmentManager.beginTransaction()
              .add(fragment!!, "AdDelegateFragment")
              .commit()
          localCached = fragment!!
        }
        else if (localCached == null) {
          // Reuse a fragment already attached under the tag before adding our own
          val existingFragment = fragmentManager.findFragmentByTag("AdDelegateFragment")
          if (existingFragment is AdDelegateFragment)
          {
            cachedFragment = existingFragment
            localCached = cachedFragment!!
          }
          else {
            fragmentManager.beginTransaction()
                .add(fragment!!, "AdDelegateFragment")
                .commit()
            localCached = fragment!!
          }
        }
        return localCached!!
      }
    }

  /**
   * This becomes true as soon as fragment is stored, even before its add transaction has executed.
   */
  override fun isInitialized(): Boolean = fragment != null
}
