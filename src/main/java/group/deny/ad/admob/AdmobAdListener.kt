package group.deny.ad.admob

import android.os.RemoteException
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.t4_2
import com.google.android.gms.internal.ads.wi_2
import j8.b_2
import j8.h_2
import q8.j0_2
import q8.r1_2

// Mode 0 reports banner loading state; mode 1 forwards events to [listener]
class AdmobAdListener : b_2 {

  private val mode: Int
  private val target: Any
  private val lock: Any
  /**
   * In mode 0 this holds the view model; in mode 1 it holds the b_2 that events are forwarded to.
   */
  var listener: Any? = null

  constructor(owner: t4_2) : super() {
    this.mode = 1
    this.target = owner
    this.lock = Any()
  }

  constructor(
    adUnitId: String,
    adLabel: String?,
    adLoader: BannerAdItem,
    loginEmailViewModel: BindOrLoginEmailViewModel,
    adView: AdView
  ) : super() {
    // In mode 0 the banner item doubles as the lock.
    this.mode = 0
    this.lock = adLoader
    this.listener = loginEmailViewModel
    this.target = adView
  }

  /**
   * Mode 0 only reacts to load failure and load success.
   */
  override fun a() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as b_2?
      wrapped?.a()
    }
  }

  override fun b(adError: h_2) {
    when (mode) {
      0 -> {
        val loading = LoadingState.FAILED
        (lock as BannerAdItem).updateState(loading)

        val viewModel = listener as BindOrLoginEmailViewModel
        // The LiveData is written only when its value changes, so observers are not notified
        // twice.
        if (viewModel.lastState.value != loading) {
          viewModel.lastState.value = loading
        }
      }
      else -> {
        val owner = target as t4_2
        val controller = owner.d as z4.b_2
        val remote = owner.j as j0_2?
        val content: r1_2? = if (remote != null) {
          // A RemoteException is logged and treated as no content, so g still runs and the wrapped
          // listener still hears the event.
          try {
            remote.a0()
          } catch (e1 : RemoteException) {
            wi_2.B("#007 Could not call remote method.", e1)
            null
          }
        } else {
          null
        }

        controller.g(content)
        // Forwarding happens after g, under the lock that guards listener.
        synchronized(lock) {
          val wrapped = listener as b_2?
          wrapped?.b(adError)
        }
      }
    }
  }

  override fun c() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as b_2?
      wrapped?.c()
    }
  }

  override fun e() {
    when (mode) {
      0 -> {
        val loading = LoadingState.LOADED
        (lock as BannerAdItem).updateState(loading)

        val viewModel = listener as BindOrLoginEmailViewModel
        val context = viewModel.context
        // The loaded AdView is handed to a new AdmobAdCustomView before the state is published.
        AdmobAdCustomView(context).adView = target as AdView
        val liveData = viewModel.lastState
        if (liveData.value != loading) {
          liveData.value = loading
        }
      }
      else -> {
        val owner = target as t4_2
        val controller = owner.d as z4.b_2
        val remote = owner.j as j0_2?
        val content: r1_2? = if (remote != null) {
          try {
            remote.a0()
          } catch (e1 : RemoteException) {
            wi_2.B("#007 Could not call remote method.", e1)
            null
          }
        } else {
          null
        }

        controller.g(content)
        synchronized(lock) {
          val wrapped = listener as b_2?
          wrapped?.e()
        }
      }
    }
  }

  override fun g() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as b_2?
      wrapped?.g()
    }
  }

  override fun onAdClicked() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as b_2?
      wrapped?.onAdClicked()
    }
  }
}
