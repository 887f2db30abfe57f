/*
 * Stores a pulled cloud shelf and picks the next step by the response's migration flag. A
 * migration response records true under the user's flag key, inserts the list and then pushes
 * local sync items through PullCloudBookShelfAllWithResponseLambda21. Otherwise it records false,
 * updates the list and lets PullCloudBookShelfAllWithResponseLambda22 decide whether to push.
 */
package com.elritix.data

import androidx.work.impl.model.f_2
import com.elritix.data.network.model.CloudBookDataModel
import io.reactivex.internal.operators.single.g
import mi.c_2

internal class PullCloudBookShelfAllWithResponseLambda2(
    private val repository: BookShelfDataRepository,
    private val section: String
) : ((CloudBookDataModel) -> c_2) {
    override operator fun invoke(it: CloudBookDataModel): c_2 {
        return if (it.isMigration) {
            // The key is per user, so user 42 writes uer_is_migration:42.
            // PullCloudBookShelfAllWithResponseLambda21 reads this same key back as isMigration.
            repository.coreStore.keyValueStore.putBoolean(
                "uer_is_migration:${repository.coreStore.getUserId()}",
                true
            )

            g(
                repository.coreStore.database.insertBookShelfList(
                    f_2.v(it.list),
                    repository.coreStore.getUserId()
                ),
                RxFunctionAdapter(3, PullCloudBookShelfAllWithResponseLambda21(repository))
            )
        } else {
            repository.coreStore.keyValueStore.putBoolean(
                "uer_is_migration:${repository.coreStore.getUserId()}",
                false
            )

            // In the update branch, the section is kept so that a later full push can send it
            // along.
            g(
                repository.coreStore.database.updateBookShelfList(
                    f_2.v(it.list),
                    repository.coreStore.getUserId()
                ),
                RxFunctionAdapter(4, PullCloudBookShelfAllWithResponseLambda22(repository, section))
            )
        }
    }
}
