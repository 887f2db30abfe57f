package com.lanmevia.i18n.app.ui.section

import io.reactivex.functions.Consumer

/**
 * Shows each selected section on the fragment's cards.
 */
class SectionChangeAction(private val fragment: SectionChoiceFragment) : Consumer<Int> {
    override fun accept(section: Int) {
        fragment.updateSelection(section)
    }
}
