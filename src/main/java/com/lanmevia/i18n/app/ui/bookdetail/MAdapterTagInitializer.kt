/*
 * Supplies a new, empty tag adapter each time it is invoked.
 */
package com.lanmevia.i18n.app.ui.bookdetail

internal object MAdapterTagInitializer : () -> BookDetailTagAdapter {
    override fun invoke() = BookDetailTagAdapter()
}
