/*
 * Tests whether an Integer emission equals 3 and returns a Boolean.
 */
package com.lanmevia.i18n.app.ui.search;

import kotlin.jvm.functions.Function1;

public final class ResultStatusPredicate implements Function1 {
  @Override public final Object invoke(Object value) {
    Integer it = (Integer) value;
    int requestCode = SearchActivity.REQUEST_CODE;
    // The Integer is unboxed before the comparison, so a null value throws NullPointerException.
    return it == 3;
  }
}
