/*
 * Runs one of three jobs chosen by a. Kind 0 hands a kind-1 copy of itself to core.o.b.a. Kind 1
 * writes c and d to the controller's log unless controller.n is set and n.e.get() is true. Kind 2,
 * made by the context constructor, starts, ends or extends the current SessionState session from
 * the gap since its last timestamp.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import com.facebook.internal.d0_2
import com.facebook.internal.f0_2
import logging.LogWriter
import tracking.SessionEvents
import tracking.SessionState

class p_2 : Runnable {
  @JvmField val a: Int
  @JvmField val c: Long
  @JvmField val d: String
  @JvmField val b: Any?

  constructor(c: Long, b: Context, d: String) {
    this.a = 2
    this.c = c
    this.d = d
    this.b = b
  }

  constructor(core: q_2, c: Long, d: String, a: Int) {
    this.a = a
    this.b = core
    this.c = c
    this.d = d
  }

   override fun run() {
    when (this.a) {
      0 -> {
        val core = b as q_2
        core.o.b.a(p_2(core, c, d, 1))
      }
      1 -> {
        val controller = (b as q_2).g
        val n = controller.n
        if (n == null || !n.e.get()) {
          (controller.i.b as LogWriter).writeToLog(c, d)
        }
      }
      else -> {
        val timestamp=c
        val activityName=d
        val appContext=b as Context
        val session=SessionState.currentSession
        val lastTime: Long?
        lastTime = session?.c as Long?
        if (SessionState.currentSession == null) {
          SessionState.currentSession = com.google.android.material.datepicker.c_2(timestamp, null)
          val appId = SessionState.appId
          SessionEvents.logStart(appContext, activityName, appId)
        } else if (lastTime != null) {
          // With timeout 60, a gap of 61000 ms logs an end and a new start, 5000 ms only
          // increments the session's a, and 800 ms does neither. If the session has no last time,
          // nothing is started or ended. In every case the timestamp then becomes the session's
          // last time.
          val elapsed = timestamp - lastTime
          val settings: d0_2? = f0_2.b(com.facebook.r_2.b())
          // Session timeout in seconds, 60 when no settings are available.
          val timeoutSeconds = if (settings == null) 60 else settings.b
          if (elapsed > (timeoutSeconds * 1000).toLong()) {
            SessionEvents.logEnd(activityName, SessionState.currentSession, SessionState.appId)
            val appId = SessionState.appId
            SessionEvents.logStart(appContext, activityName, appId)
            SessionState.currentSession = com.google.android.material.datepicker.c_2(timestamp, null)
          } else if (elapsed > 1000L) {
            val current = SessionState.currentSession
            if (current != null) {
              current.a++
            }
          }
        }
        val current = SessionState.currentSession
        if (current != null) {
          current.c = timestamp
        }
        SessionState.currentSession?.c()
      }
    }
  }
}
