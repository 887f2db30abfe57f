/*
 * Supplies view models to ViewModelProvider, choosing the class by the factoryType fixed at
 * construction rather than by the requested modelClass. For most types, the requested class is
 * only checked against the chosen class, and a mismatch throws. Types 3 to 6 and 9 fetch their
 * repositories from RepositoryProvider on each create call, so every new view model gets whatever
 * those providers return at that moment.
 */
package com.telrezo.app.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.MainViewModel
import com.lanmevia.i18n.app.ui.account.email.bindemail.BindOrLoginEmailViewModel
import com.lanmevia.i18n.app.ui.account.email.changeemail.ChangeEmailViewModel
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoViewModel
import com.lanmevia.i18n.app.ui.bookdetail.CommentEditNewViewModel
import com.lanmevia.i18n.app.ui.bookshelf.ShelfViewModel
import com.lanmevia.i18n.app.ui.common.ChapterReportViewModel
import group.deny.app.reader.SystemViewModel
import app.loader.LoaderViewModel

/**
 * Creates one of several view models, chosen by [factoryType].
 */
class ViewModelFactory(
    val factoryType: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any factoryType outside 0 to 9 falls to the last branch, which returns LoaderViewModel
        // without checking modelClass.
        return when (factoryType) {
            0 -> {
                // isAssignableFrom passes when modelClass is ExposureViewModel or one of its
                // supertypes, so a request for ViewModel::class.java still gets an
                // ExposureViewModel.
                if (modelClass.isAssignableFrom(ExposureViewModel::class.java)) {
                    ExposureViewModel() as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                    SensorsAnalyticsViewModel() as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            2 -> {
                if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                    MainViewModel() as T
                } else {
                    // Types 2 and 7 use the message "No such ViewModel." and the other checked
                    // types use "Unknown ViewModel class", so the message alone does not identify
                    // the branch.
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            3 -> {
                if (modelClass.isAssignableFrom(BindOrLoginEmailViewModel::class.java)) {
                    // recommendStore holds the user repository; the auth repository is fetched
                    // inline as the second constructor argument.
                    val recommendStore = RepositoryProvider.provideUserRepository()
                    BindOrLoginEmailViewModel(recommendStore, RepositoryProvider.provideAuthRepository()) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            4 -> {
                if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                    val recommendStore = RepositoryProvider.provideUserRepository()
                    ChangeEmailViewModel(recommendStore, RepositoryProvider.provideAuthRepository()) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            5 -> {
                if (modelClass.isAssignableFrom(UserInfoViewModel::class.java)) {
                    val recommendStore = RepositoryProvider.provideUserRepository()
                    UserInfoViewModel(recommendStore) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            6 -> {
                if (modelClass.isAssignableFrom(CommentEditNewViewModel::class.java)) {
                    val commentStore = RepositoryProvider.provideCommentStore()
                    CommentEditNewViewModel(commentStore) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            7 -> {
                if (modelClass.isAssignableFrom(ShelfViewModel::class.java)) {
                    val viewModel = ShelfViewModel()
                    viewModel as T
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            8 -> {
                // Type 8 checks no class and returns ChapterReportViewModel for any request.
                // Because T is erased, a mismatched request fails where the caller uses the
                // result, not here.
                val viewModel = ChapterReportViewModel()
                viewModel as T
            }
            9 -> {
                if (modelClass.isAssignableFrom(SystemViewModel::class.java)) {
                    val viewModel = SystemViewModel(
                        RepositoryProvider.provideSystemRepository()
                    )
                    viewModel as T
                } else {
                    // Type 9 reports a mismatch with ClassCastException, while the other checked
                    // types throw IllegalArgumentException.
                    throw ClassCastException("not a ReaderConfigViewModel class")
                }
            }
            else -> LoaderViewModel() as T
        }
    }
}
