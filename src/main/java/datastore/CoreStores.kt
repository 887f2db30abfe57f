package datastore

import com.elritix.data.CoreStore
import com.evbetor.app.injection.RepositoryProvider

/** The store of the signed-in user's data that RepositoryProvider built at start. */
val coreStore: CoreStore
    get() = RepositoryProvider.coreStore
