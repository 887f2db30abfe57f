package com.lanmevia.i18n.app.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import exception.resolveException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import model.DeleteResult
import model.MessageList
import repository.UserRepository
import resource.Resource
import resource.ResultState

class NotificationViewModel(repository: UserDataRepository, messageType: Int) :
        ViewModel() {
    private val repository: UserRepository = repository

    val messageListSubject = BehaviorSubject.create<Resource<MessageList>>()
    val moreMessageSubject = BehaviorSubject.create<Resource<MessageList>>()
    val deleteResultSubject = BehaviorSubject.create<DeleteResult>()
    val readIdsSubject = BehaviorSubject.create<IntArray>()
    val singleReadSubject = PublishSubject.create<Int>()
    val allReadSubject = PublishSubject.create<Int>()

    var unReadCount by Delegates.observable(0) { _, _, newValue ->
        allReadSubject.onNext(newValue)
    }

    val disposables = CompositeDisposable()

    val messageType: Int

    init {
        this.messageType = messageType
        requestMessageList(true)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestMessageList(isInit: Boolean) {
        if (isInit) {
            messageListSubject.onNext(Resource(ResultState.Loading, null))
        }

        disposables.add(repository.getMessageList(messageType, 0)
            .map { messageList ->
                unReadCount = messageList.messages
                    .find { it.type == messageType }?.unReadCount ?: 0
                Resource(ResultState.Success, messageList)
            }
            .onErrorReturn {
                Resource(ResultState.Error(resolveException(it).code, resolveException(it).desc), null)
            }
            .doOnSuccess {
                messageListSubject.onNext(it)
            }
            .subscribe())
    }

    fun batchReadMessage(arr: IntArray) {
        disposables.add(repository.readMessages(arr)
            .doOnSuccess {
                arr.forEach { singleReadSubject.onNext(it) }
                unReadCount = unReadCount - arr.size

            }
            .subscribe({}, {}))
    }

    class Factory(private val messageType: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            // uncheck cast here
            @Suppress("UNCHECKED_CAST")
            return NotificationViewModel(RepositoryProvider.provideUserRepository(), messageType) as T
        }
    }
}
