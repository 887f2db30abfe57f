/*
 * Lists four actions, REFRESH, BACK, FORWARD and REPORT, in that ordinal order.
 */
package com.lanmevia.i18n.app.ui.common

enum class Action {
  REFRESH, BACK, FORWARD, REPORT
}
