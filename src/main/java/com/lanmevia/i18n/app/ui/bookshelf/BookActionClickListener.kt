/*
 * Carries out one action button of BookInfoDialog for a single book, with the action fixed at
 * construction by type. Types 0 to 3 call the dialog's detail, catalog, delete and read-now
 * callbacks. Every branch follows the same order: run the callback with the book, dismiss the
 * dialog, then report the click to Sensors analytics.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.view.View
import app.model.BookDetail
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookActionClickListener(
    val dialog: BookInfoDialog,
    val book: BookDetail,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.onOpenDetail.invoke(book)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                dialog.onOpenCatalog.invoke(book)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                dialog.onDelete.invoke(book)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                dialog.onReadNow.invoke(book)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Any other type, including the 4 that the dialog gives its top panel, falls back
                // to the read-now callback.
                dialog.onReadNow.invoke(book)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
