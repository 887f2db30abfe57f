/*
 * Both requests run on the io scheduler and report through publish subjects, so only subscribers
 * present at the time see each result. refresh keeps the page's tasks in a field, and receive
 * later reads that field to find the task it claims. A failure in either request becomes ERROR,
 * carrying the description resolved from the throwable. unsubscribe cancels whatever requests are
 * still running.
 */
package com.evbetor.app.ui.benefits

import app.model.BenefitItem
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BenefitsDataRepository
import com.evbetor.app.data.pojo.Benefits
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The benefits page: [refresh] loads the tasks (LOADING, then SUCCESS and COMPLETE, or ERROR) onto
 * [benefits]; [receive] claims a task's reward and reports the task on [receiveResult].
 */
class BenefitsPresenter(private val repository: BenefitsDataRepository) {

    /**
     * Publish subjects do not replay, so subscribe before calling refresh or receive, or the
     * emissions are missed.
     */
    private val benefitsSubject = PublishSubject.create<Resource<Benefits>>()
    private val receiveSubject = PublishSubject.create<Resource<BenefitItem>>()
    private val disposables = CompositeDisposable()
    /**
     * Holds the tasks from the latest successful refresh; it is empty until one succeeds.
     */
    private var tasks: List<BenefitItem> = emptyList()

    fun benefits(): Observable<Resource<Benefits>> = benefitsSubject.hide()

    fun receiveResult(): Observable<Resource<BenefitItem>> = receiveSubject.hide()

    fun refresh() {
        // LOADING goes out right away, before the request has started.
        benefitsSubject.onNext(Resource(ResourceState.LOADING, null, null))
        disposables.add(
            repository.listBenefitsNewReuse()
                .subscribeOn(Schedulers.io())
                .subscribe({ page ->
                    tasks = page.welfareList.filterIsInstance<BenefitItem>()
                    // Rewards of already_received tasks add up to the first total, and all other
                    // tasks add up to the second; tasks 5 (received), 3 and 2 give 5 and 5.
                    val received = tasks.filter { it.statusCode == "already_received" }
                    val benefits = Benefits(
                        received.sumOf { it.rewardValue },
                        (tasks - received.toSet()).sumOf { it.rewardValue },
                        page.banner?.title ?: "",
                        tasks
                    )
                    // An empty task list skips SUCCESS, so subscribers see only COMPLETE with both
                    // totals at zero.
                    if (tasks.isNotEmpty()) benefitsSubject.onNext(Resource(ResourceState.SUCCESS, benefits, null))
                    benefitsSubject.onNext(Resource(ResourceState.COMPLETE, benefits, null))
                }, { error ->
                    benefitsSubject.onNext(Resource(ResourceState.ERROR, null, ExceptionTransform.resolveError(error).desc))
                })
        )
    }

    fun receive(id: Int) {
        disposables.add(
            repository.requestBenefits(id)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The task is looked up in the last refreshed list; if there was no refresh,
                    // or the id is not in the list, SUCCESS carries null data.
                    receiveSubject.onNext(Resource(ResourceState.SUCCESS, tasks.firstOrNull { it.id == id }, null))
                }, { error ->
                    receiveSubject.onNext(Resource(ResourceState.ERROR, null, ExceptionTransform.resolveError(error).desc))
                })
        )
    }

    /**
     * clear rather than dispose, so the presenter can still start new requests afterwards.
     */
    fun unsubscribe() = disposables.clear()
}
