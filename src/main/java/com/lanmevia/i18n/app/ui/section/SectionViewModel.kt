package com.lanmevia.i18n.app.ui.section

import io.reactivex.disposables.CompositeDisposable
import local.PreferenceStore

/**
 * Keeps the section (reading preference: 1 girl, 2 boy) chosen on first run.
 */
class SectionViewModel(private val store: PreferenceStore) {

    val disposables = CompositeDisposable()

    /**
     * Stores the section and marks the first-run choice as made, so the splash screen no longer
     * opens the section choice.
     */
    fun saveSection(section: Int) {
        store.setSection(section)
        store.putBoolean("section_choice", false)
    }
}
