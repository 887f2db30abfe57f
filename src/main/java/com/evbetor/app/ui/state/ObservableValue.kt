package com.evbetor.app.ui.state

import io.reactivex.subjects.BehaviorSubject

/**
 * A value that can be watched: [subject] replays the current value to each new subscriber.
 */
class ObservableValue<T : Any>(initial: T) {

    val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(initial)

    var value: T
        get() = subject.value!!
        set(value) = subject.onNext(value)
}
