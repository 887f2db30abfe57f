/*
 * Builds a DownloadViewModel from the category id and tab position it is given; any other
 * requested class throws IllegalArgumentException.
 */
package com.lanmevia.i18n.app.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DownloadViewModelFactory(val categoryId: Int, val tabPosition: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // isAssignableFrom also matches supertypes such as ViewModel itself.
            modelClass.isAssignableFrom(DownloadViewModel::class.java) -> return DownloadViewModel(categoryId, tabPosition) as T
            else -> throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
