/*
 * Pushes the user's local sync items to the cloud after a migration pull. It reads the user's
 * migration flag and splits the DAO's sync items with DataMapper.splitSyncItems. It keeps the
 * resulting pair only when PushCloudBookShelfAllWithMigrationLambda1 accepts it and hands the kept
 * pair to PushCloudBookShelfAllWithMigrationLambda2.
 */
package com.elritix.data

import app.network.mapper.DataMapper
import com.elritix.data.database.AppDatabase
import app.ads.BookShelf
import mi.c_2
import mi.x_2

internal class PullCloudBookShelfAllWithResponseLambda21(private val repository: BookShelfDataRepository) :
    ((List<BookShelf>) -> c_2) {
    override operator fun invoke(it: List<BookShelf>): c_2 {
        // Falls back to false when the key was never written. The value becomes the isFirst field
        // of the pushed request.
        val isMigration =
            repository.coreStore.keyValueStore.getBoolean(
                "uer_is_migration:${repository.coreStore.getUserId()}",
                false
            )

        val syncItems = x_2.d(
            DataMapper.splitSyncItems(
                (repository.coreStore.database.local.db as AppDatabase).bookShelfDao()
                    .getSyncItems(repository.coreStore.getUserId())
            )
        )
        val filtered = io.reactivex.internal.operators.maybe.b_2(
            syncItems,
            RxLambdaAdapter(19, PushCloudBookShelfAllWithMigrationLambda1)
        )
        return io.reactivex.internal.operators.maybe.c_2(
            filtered,
            RxLambdaAdapter(
                20,
                PushCloudBookShelfAllWithMigrationLambda2(
                    repository,
                    isMigration
                )
            )
        )
    }
}
