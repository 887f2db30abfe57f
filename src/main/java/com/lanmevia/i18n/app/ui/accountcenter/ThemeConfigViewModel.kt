package com.lanmevia.i18n.app.ui.accountcenter

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.ThemeDataRepository
import io.reactivex.disposables.a_2
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.subjects.c_2
import app.model.ThemeConfig

class ThemeConfigViewModel : ViewModel() {

    val actionSubject: c_2<ThemeConfig> = c_2.create()

    val disposables = a_2()

    init {
        // The theme subscription starts when the view model is created and is kept in disposables.
        disposables.b(
            p_2(
                ThemeDataRepository(RepositoryProvider.coreStore).rxThemeConfig(),
                Function1Wrapper(4, ThemeConfigViewModelActionThemeDisposable(this)),
                b_2.d
            ).f()
        )
    }

    /**
     * Releases the theme subscription when the view model is cleared.
     */
    public override fun onCleared() {
        disposables.e()
    }
}
