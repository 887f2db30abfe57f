/*
 * Adapts a Kotlin function to RxJava's Consumer and Predicate by casting it to take Any?. kind is
 * stored but not read here, and test needs action to return a Boolean.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.reward

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Every kind forwards to the wrapped function.
class SwitchConsumer(@JvmField val kind: Int, @JvmField val action: Function1<*, *>)
  : Consumer<Any?>,
  Predicate<Any> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(p0: Any?) {
    (action as Function1<Any?, Any?>).invoke(p0)
  }

  @Suppress("UNCHECKED_CAST")
  override fun test(p0: Any): Boolean = (action as Function1<Any?, Any?>).invoke(p0) as Boolean
}
