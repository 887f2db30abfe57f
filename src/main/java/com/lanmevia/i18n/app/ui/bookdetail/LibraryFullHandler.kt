/*
 * Runs after an add-to-bookshelf attempt and updates isLoaded to match the result. Success
 * switches the icon and label to the added look. Failure only shows a toast and leaves the icon
 * and label unchanged.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R

internal class LibraryFullHandler(private val detail: BookDetailActivity) : (Boolean) -> Unit {
    override fun invoke(is_insert: Boolean) {
                                    if (is_insert) {
                                        // DelFullHandler sets isLoaded back to false and restores
                                        // the add icon, so the two handlers toggle the same state.
                                        detail.isLoaded = true
                                        detail.addText.text =
                                            detail.getString(R.string.detail_already_detail)
                                        detail.addIcon.setBackgroundResource(R.drawable.ic_book_detail_added)
                                        CommonUtils.showToast(
                                            detail,
                                            detail.getString(R.string.already_bookshelf)
                                        )
                                    } else {
                                        detail.isLoaded = false
                                        CommonUtils.showToast(
                                            detail,
                                            detail.getString(R.string.add_bookshelf_failure)
                                        )
                                    }
    }
}
