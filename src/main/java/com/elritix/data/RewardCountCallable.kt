/*
 * A Callable that adds the count kept under id 0 to the count kept under start, both looked up
 * with end, and reports the sum through the API. When the sum is zero or less and allowEmpty is
 * false, it returns an error Single and makes no request.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import entity.CountRecord
import rx.Single
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class RewardCountCallable(val owner: BookDataRepository, val start: Int, val end: Int, val allowEmpty: Boolean) : Callable<Any> {
    override fun call(): Any {
        val dao = (owner.coreStore.database.provider.instance as AppDatabase).countRecordDao()
        val globalRecord = dao.query(0, end)
        val globalCount = if (globalRecord != null) globalRecord.count else 0
        var record = dao.query(start, end)
        if (record == null) {
            // A missing record counts as 0. For example, a count of 3 under id 0 and no record
            // here gives 3.
            record = CountRecord(end, start, 0, 0)
        }
        // The count stored under id 0 is added to the count of this id
        val count = record.copy(count = record.count + globalCount).count
        return if (count <= 0 && !allowEmpty) Single.error<Any>(NoSuchElementException()) else owner.coreStore.network.api.reportCount(count)
    }
}
