/*
 * Loaded-page state wrapping one page of fuel log records and its total.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import app.model.CommentPage
import app.model.FuelLogItem

data class Success(val item: CommentPage<FuelLogItem>) : FuelLogModeBase()
