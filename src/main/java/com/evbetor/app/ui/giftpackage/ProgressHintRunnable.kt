package com.evbetor.app.ui.giftpackage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.data.model.entity.GiftPackageInfo
import com.data.model.entity.GiftPackageResponse
import com.lanmevia.i18n.app.R

/**
 * Once the hint is laid out, centres it under the progress step it speaks of (the first gift not
 * yet claimed), kept inside the progress row.
 */
class ProgressHintRunnable(
    private val fragment: GiftPackageFragment,
    private val info: GiftPackageInfo,
    private val data: GiftPackageResponse
) : Runnable {

    override fun run() {
        val view = fragment.view ?: return
        val hint = view.findViewById<TextView>(R.id.gift_pack_progress_list_hint)
        val list = view.findViewById<RecyclerView>(R.id.gift_pack_progress_list)
        val steps = maxOf(info.total, data.gifts.size)
        if (steps == 0) return
        val step = list.width.toFloat() / steps
        val centre = step * minOf(info.progress, steps - 1) + step / 2
        val x = (centre - hint.width / 2f).coerceIn(0f, maxOf(0f, (list.width - hint.width).toFloat()))
        hint.translationX = x
    }
}
