/*
 * An Action that does one of three unrelated jobs, chosen by kind, and casts owner and payload to
 * the types that job needs. Kind 0 sets the stored user's nick to the payload string and saves it,
 * and does nothing when no user row exists. Kind 1 inserts the payload string as a search keyword.
 * Any other kind passes the payload IntArray to the subscribe view model's subject. If owner or
 * payload has the wrong type for the kind, the cast throws ClassCastException.
 */
package com.elritix.data

import com.elritix.data.database.queryUser
import com.elritix.data.search.database.AppDataBase_Impl
import com.lanmevia.i18n.app.ui.search.SearchResultViewModel
import com.lanmevia.i18n.app.ui.subscribe.SubscribeViewModel
import io.reactivex.functions.Action
import searchentity.SearchKeyword
import java.io.Serializable

class DispatchingAction(val owner: Any, val payload: Serializable, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val _owner = owner as UserDataRepository
                val _payload = payload as String
                val database = _owner.coreStore.database
                val userDao = database.provider.instance.userDao()
                val user = userDao.queryUser()
                if (user != null) {
                    user.nick = _payload
                    userDao.updateUser(user)
                }
            }
            1 -> {
                val _owner = owner as SearchResultViewModel
                val _payload = payload as String
                val repository = _owner.repository
                val localSource = repository.store.localSource
                val keywordDao = localSource.database.keywordDao()
                val keyword = SearchKeyword()
                keyword.keyword = _payload
                val db = keywordDao.db as AppDataBase_Impl
                // The insert and the commit share one transaction, and endTransaction rolls it
                // back if the insert throws.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    keywordDao.insertionAdapter.insert(keyword)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                val _owner = owner as SubscribeViewModel
                val _payload = payload as IntArray
                _owner.subListSubject.onNext(_payload)
            }
        }
    }
}
