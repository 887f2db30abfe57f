/*
 * Adapts one lambda to RxJava's Consumer, Function and Predicate. accept drops the result, and
 * test casts it to Boolean, so U must be Boolean when the wrapper is used as a filter.
 */
package com.lanmevia.i18n.app.ui.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class RxFunctionWrapper<T : Any, U>(
  val code: Int,
  val callback: (T) -> U
) : Consumer<T>, Function<T, U>, Predicate<T> {

  override fun accept(value: T) {
    callback(value)
  }

  override fun apply(value: T): U {
    return callback(value)
  }

  override fun test(value: T): Boolean {
    return callback(value) as Boolean
  }
}
