/*
 * Predicate that passes only chapter id arrays holding at least one id.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

internal class BatchSubscribeEmptyCheck(val owner: BatchSubscribeViewModel) : Function1<IntArray, Boolean> {

    override fun invoke(ids: IntArray): Boolean {
        return ids.isNotEmpty()
    }
}
