package com.lanmevia.i18n.app.ui.fuel.fuellog

import app.model.CommentPage

/**
 * One loaded page. Its total decides whether load-more continues.
 */
data class Success(val item: CommentPage) : FuelLogModeBase()
