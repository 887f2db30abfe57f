/*
 * Builds view models for a book and picks the type by kind rather than by the requested class: 0
 * makes TopFansViewModel, 1 makes RewardViewModel, and any other value makes
 * NotificationViewModel. Each branch checks that the requested class accepts its type and throws
 * IllegalArgumentException otherwise, so a caller must pair kind with the matching class.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.gift.RewardViewModel
import com.lanmevia.i18n.app.ui.message.NotificationViewModel

/**
 * Creates the view model selected by [kind] for the given [bookId].
 */
class TopFansViewModelFactory(val bookId: Int, val kind: Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                    // The isAssignableFrom check above backs this unchecked cast.
                    TopFansViewModel(
                        bookId, RepositoryProvider.provideBookRepository(),
                        RepositoryProvider.provideUserRepository()
                    ) as T
                } else throw IllegalArgumentException("Unknown ViewModel class")
            }

            1 -> {
                if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                    val userRepo = RepositoryProvider.provideUserRepository()
                    RewardViewModel(
                        bookId, RepositoryProvider.provideBookRepository(),
                        userRepo
                    ) as T
                } else throw IllegalArgumentException("Unknown ViewModel class")
            }

            else -> {
                if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                    // This constructor takes the repository first and bookId second, the reverse
                    // of the other two.
                    NotificationViewModel(
                        RepositoryProvider.provideUserRepository(),
                        bookId
                    ) as T
                } else throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
