/*
 * Marks an id as shown once it has stayed on screen for one second. Each start call launches a
 * one-shot Rx timer, and when that timer fires the id joins a shown set and its timer entry is
 * dropped. Check-in, recommend and message ids keep separate sets and timer maps, all guarded by
 * this object's monitor. Timers are held in disposables so onCleared can dispose any still
 * pending.
 */
package com.telrezo.app.analytics

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

class SensorsAnalyticsViewModel : ViewModel() {
  private val shownCheckinIds = HashSet<String>() // 签到弹框（全局去重）
  private val shownRecommendIds = HashSet<String>() // 推荐显示
  private val shownMessageIds = HashSet<String>() // 消息显示
  private val checkinTimers = HashMap<String, Disposable>()
  private val recommendTimers = HashMap<String, Disposable>() // 推荐停留计时器
  private val messageTimers = HashMap<String, Disposable>()  // 消息停留计时器
  private val disposables = CompositeDisposable() // 管理所有 Rx 资源

  /**
   *  每日签到
   * */
  @Synchronized
  fun startCheckinPopupTimer(data: ItemSensorData) {
    val bookId = data.bookId

    // A book id gets at most one running timer and is never timed again once it has fired; a
    // second call within the first second returns here.
    if (shownCheckinIds.contains(bookId)) return
    if (checkinTimers[bookId] != null) return

    val timer: (Long) -> Unit = {
      synchronized(this) {
        shownCheckinIds.add(bookId)
        checkinTimers.remove(bookId)?.let { disposables.remove(it) }
      }
    }
    // timer emits a single value after 1000 ms on a computation thread, which is why the callback
    // takes the monitor again before touching the maps.
    val subscription = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
      .doOnNext(timer)
      .subscribe()
    checkinTimers[bookId] = subscription
    disposables.add(subscription)
  }

  /**
   * 推荐显示
   * */
  @Synchronized
  fun startRecommendShowTimer(recommendId: String, page: String) {
    if (shownRecommendIds.contains(recommendId)) return
    if (recommendTimers[recommendId] != null) return

    val timer: (Long) -> Unit = {
      synchronized(this) {
        shownRecommendIds.add(recommendId)
        recommendTimers.remove(recommendId)?.let { disposables.remove(it) }
      }
    }
    val subscription = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
      .doOnNext(timer)
      .subscribe()
    recommendTimers[recommendId] = subscription
    disposables.add(subscription)
  }

  /**
   * 消息显示
   * */
  @Synchronized
  fun startOrCancelMessageShowTimer(
    isVisible: Boolean,
    messageId: String,
    allMessageId: String,
    messageType: String,
    anchorName: String?,
    isFold: Boolean,
    isHasImg: Boolean,
  ) {
    if (shownMessageIds.contains(messageId)) return

    // A hidden message has its timer removed and disposed, since CompositeDisposable.remove
    // disposes it. For example, showing at 0 ms and hiding at 600 ms leaves the id unshown, and
    // the next visible call starts a full second again.
    if (isVisible) {
      if (messageTimers[messageId] != null) return

      // 启动计时器
      val timer: (Long) -> Unit = {
        synchronized(this) {
          shownMessageIds.add(messageId)
          messageTimers.remove(messageId)?.let { disposables.remove(it) }
        }
      }
      val subscription = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
        .doOnNext(timer)
        .subscribe()
      messageTimers[messageId] = subscription
      disposables.add(subscription)
    } else {
      // 取消计时器
      messageTimers.remove(messageId)?.let { disposables.remove(it) }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // clear disposes every pending timer, so none fires after the ViewModel is gone.
    disposables.clear()
    shownCheckinIds.clear()
    checkinTimers.clear()
    recommendTimers.clear()
    shownRecommendIds.clear()
  }

}
