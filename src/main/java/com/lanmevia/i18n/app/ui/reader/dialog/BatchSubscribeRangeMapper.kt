package com.lanmevia.i18n.app.ui.reader.dialog

internal class BatchSubscribeRangeMapper(
    val owner: BatchSubscribeViewModel,
    val startPosition: Int,
    val limit: Int
) : Function1<IntArray, IntArray> {

    override fun invoke(idArray: IntArray): IntArray {
        // Ids from startPosition on, at most limit of them
        return idArray.drop(startPosition).take(limit).toIntArray()
    }
}
