/*
 * Loads paged account records from AccountDataRepository and pushes the results to UI subscribers
 * through Rx subjects. Chapter-purchase and reward rows are grouped by month into flat lists of
 * header and item rows, and book purchases are passed on as they arrive. Each request emits its
 * data before a PageState on loadingSubject, and failures send ERROR there plus NET_ERROR on
 * errorSubject. Every subscription is held by DisposableHolder until clear() disposes it.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record

import com.chad.library.adapter.base.entity.SectionEntity
import com.evbetor.app.common.config.PageState
import com.evbetor.app.util.CommonUtils
import com.elritix.data.AccountDataRepository
import app.model.CostBook
import app.model.CostDetail
import app.model.RewardDetail
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RecordViewModel(private val repository: AccountDataRepository) : DisposableHolder(0) {
    /**
     * Header rows carry a month label; item rows carry the detail object (CostDetail,
     * CostBookDetail or RewardDetail).
     */
    class Record : SectionEntity<Any> {
        /**
         * A header row holds only its label, with no detail object.
         */
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(t: Any) : super(t)
    }

    val subscriptions = linkedSetOf<Int>()

    /** The last page asked for. */
    var nowPage = 0

    val chapterSubscribeSubject = PublishSubject.create<List<Record>>()!!
    val costBookSubject = PublishSubject.create<List<CostBook>>()!!
    val rewardSubject = PublishSubject.create<List<Record>>()!!

    val errorSubject = BehaviorSubject.create<PageState>()!!
    val loadingSubject = PublishSubject.create<PageState>()!!

    /**
     * The chapters bought of book [bookId], from offset [page]. The repository takes the book id
     * first.
     */
    fun requestChapterSubscribeData(page: Int, bookId: Int) {
        nowPage = page
        addDisposable(
            repository.listCostBookDetail(bookId, page).map { list ->
                val map = mutableMapOf<String, MutableList<CostDetail>>()
                // mutableMapOf keeps insertion order, so months appear in the order their first
                // entry arrives. For entries in months A, A, B the rows are header A, two items,
                // header B, one item: five rows in all.
                for (i in list) {
                    val time = formatMonthLabel(i.costTime.toLong())
                    if (!map.containsKey(time)) {
                        map[time] = mutableListOf()
                    }
                    map[time]?.add(i)
                }
                val list2 = mutableListOf<Record>()
                // Grouping is per call, so a month split across two pages gets a second header at
                // the start of the next page.
                for (i in map) {
                    list2.add(Record(true, i.key))
                    for (j in i.value) {
                        list2.add(Record(j))
                    }
                }
                list2
            }.subscribe({
                // Data goes out before the state, so a status handler that checks the adapter's
                // item count sees the new rows.
                chapterSubscribeSubject.onNext(it)
                // The flattened list is empty only when the repository returned nothing, which is
                // reported as EMPTY.
                loadingSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
            }, {
                // errorSubject is a BehaviorSubject, so a subscriber that attaches later still
                // receives the last NET_ERROR.
                loadingSubject.onNext(PageState.ERROR)
                errorSubject.onNext(PageState.NET_ERROR)
            })
        )
    }

    /** One page of the books bought, from offset [page], newest first. */
    fun requestCostBook(page: Int) {
        // Unlike the other two requests, this one leaves nowPage unchanged.
        addDisposable(
            repository.listCostBooks(page).subscribe({
                costBookSubject.onNext(it)
                loadingSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
            }, {
                loadingSubject.onNext(PageState.ERROR)
                errorSubject.onNext(PageState.NET_ERROR)
            })
        )
    }

    /**
     * Same grouping and emission order as the chapter request, applied to reward log entries.
     */
    fun requestRewardData(page: Int) {
        nowPage = page
        addDisposable(
            repository.listRewardLog(page).map { list ->
                val map = mutableMapOf<String, MutableList<RewardDetail>>()
                for (i in list) {
                    val time = formatMonthLabel(i.costTime.toLong())
                    if (!map.containsKey(time)) {
                        map[time] = mutableListOf()
                    }
                    map[time]?.add(i)
                }
                val list2 = mutableListOf<Record>()
                for (i in map) {
                    list2.add(Record(true, i.key))
                    for (j in i.value) {
                        list2.add(Record(j))
                    }
                }
                list2
            }.subscribe({
                rewardSubject.onNext(it)
                loadingSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
            }, {
                loadingSubject.onNext(PageState.ERROR)
                errorSubject.onNext(PageState.NET_ERROR)
            })
        )
    }

    /**
     * Disposes every pending request, so later results are no longer delivered to the subjects.
     */
    fun clear() = clearDisposables()

    /** Month label (yyyy-MM) for a timestamp in seconds; the current month reads as "本月". */
    private fun formatMonthLabel(timestamp: Long): String {
        val date: String = CommonUtils.formatDatetime(timestamp * 1000L, "yyyy-MM")
        val current: String = CommonUtils.formatDatetime(System.currentTimeMillis(), "yyyy-MM")
        return if (CommonUtils.isEqual(date, current)) "本月" else date
    }
}
