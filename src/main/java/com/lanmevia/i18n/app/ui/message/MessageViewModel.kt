package com.lanmevia.i18n.app.ui.message

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.UserDataRepository
import com.evbetor.app.domain.ComponentResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import model.MessageItem
import resource.Resource

/**
 * The message center list: each [loadMessageList] asks for the page of messages after [offset]
 * (an empty page means there are no more) and reports it on [mMessageList].
 */
class MessageViewModel(private val repository: UserDataRepository) {

    /** Pages reach only the screen already subscribed (it subscribes once its views exist). */
    val mMessageList: PublishSubject<Resource<MutableList<MessageItem>>> = PublishSubject.create()

    val subscriptions = CompositeDisposable()

    fun loadMessageList(offset: Int) {
        // Only the first page covers the list with the loading view.
        if (offset == 0) {
            mMessageList.onNext(Resource(ComponentResourceState.ResourceLoading, null))
        }
        subscriptions.add(
            repository.coreStore.network.api.getMessageCenterList(offset, PAGE_SIZE, 1)
                .compose(ExceptionTransform())
                .map { page ->
                    Resource(
                        ComponentResourceState.ResourceSuccess,
                        page.mapTo(ArrayList()) { MessageItem(it.id, it.title, it.content, it.createTime, it.status) } as MutableList<MessageItem>
                    )
                }
                .onErrorReturn {
                    val error = ExceptionTransform.resolveError(it)
                    Resource(ComponentResourceState.ResourceError(error.code, error.desc), null)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result -> mMessageList.onNext(result) }
        )
    }

    /** Reloads from the first page (pull to refresh). */
    fun refresh() = loadMessageList(0)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
