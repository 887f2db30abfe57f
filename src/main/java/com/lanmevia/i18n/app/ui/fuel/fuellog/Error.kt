/*
 * Failure state carrying a resolved error code and message to the fuel log screen.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

data class Error(val code: Int, val message: String) : FuelLogModeBase()
