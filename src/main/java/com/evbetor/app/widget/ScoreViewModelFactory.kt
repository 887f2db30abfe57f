/*
 * Builds ScoreViewModel for ViewModelProvider with the book repository from RepositoryProvider,
 * and throws IllegalArgumentException for any other requested class.
 */
package com.evbetor.app.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.injection.RepositoryProvider

class ScoreViewModelFactory :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a superclass such as ViewModel itself, and the cast holds
        // for any class it accepts.
        if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
            return ScoreViewModel(
                RepositoryProvider.provideBookRepository()
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
