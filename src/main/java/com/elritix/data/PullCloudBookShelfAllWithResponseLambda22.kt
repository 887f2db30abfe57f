/*
 * Pushes the whole shelf with the given section only when needPush is true. Otherwise it returns
 * d_2.a and makes no call.
 */
package com.elritix.data

import io.reactivex.internal.operators.completable.d_2
import mi.c_2

internal class PullCloudBookShelfAllWithResponseLambda22(
    private val repository: BookShelfDataRepository,
    private val section: String
) :
    ((Boolean) -> c_2) {
    override operator fun invoke(needPush: Boolean): c_2 {
        return if (needPush) {
            repository.pushCloudBookShelfAllWithResponse(section)
        } else {
            d_2.a
        }
    }
}
