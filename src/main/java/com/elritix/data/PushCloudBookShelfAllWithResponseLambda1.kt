/*
 * Accepts a split pair only when its Int part is at most 100, so 100 passes and 101 is dropped.
 */
package com.elritix.data

import sync.BookShelfItem
import kotlin.Pair

internal object PushCloudBookShelfAllWithResponseLambda1 :
    ((Pair<Int, List<BookShelfItem>>) -> Boolean) {
    override operator fun invoke(it: Pair<Int, List<BookShelfItem>>): Boolean {
        return it.first <= 100
    }
}
