package com.evbetor.app.view.manager

import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.UserActionViewModel
import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogViewModel
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageViewModel
import io.reactivex.functions.Action

// discriminator selects which owner's action is run with def
class DeferredIndexedRunnable(
    val owner: DisposableHolder,
    val def: Int,
    val discriminator: Int
) : Action {

    /**
     * owner must be the type that discriminator names, or the cast throws ClassCastException. Any
     * value other than 0 to 2 is handled as EndPageViewModel.
     */
    override fun run() {
        when (discriminator) {
            0 -> (owner as DialogType6ViewModel).bookRepository.addToLibrary(def)
            1 -> {
                // Milliseconds are cut to whole seconds, e.g. 12_345_678 ms gives 12_345.
                val now = (System.currentTimeMillis() / 1000L).toInt()
                // The dialog's show time goes into the user-action store the repository reads.
                RepositoryProvider.userActionStore.database.saveShowTime(def, now)
            }
            2 -> (owner as ReadLogViewModel).repository.addToLibrary(def)
            else -> (owner as EndPageViewModel).repository.addToLibrary(def)
        }
    }
}
