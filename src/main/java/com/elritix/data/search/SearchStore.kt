package com.elritix.data.search

import api.SearchApi
import app.holder.ObjectHolder
import app.user.ApiHolder
import source.SearchLocalSource

/**
 * What the search repository works on, as RepositoryProvider wires it: the search cache with the
 * reader's section ([storeHolder], an ObjectHolder of the search cache client), the search service
 * ([temp], an ApiHolder of [SearchApi]) and the search history database ([taskHolder], a
 * [SearchLocalSource]). [kind] only tells instances apart; every store is built with 0.
 */
class SearchStore(val kind: Int) {
    var storeHolder: ObjectHolder? = null
    var temp: ApiHolder? = null
    var taskHolder: Any? = null

    /** The search cache (hot words, placeholders) and the stored reading section. */
    val payload: ObjectHolder
        get() = storeHolder!!

    val sectionHolder: ObjectHolder
        get() = storeHolder!!

    val apiHolder: SearchApiHolder
        get() = SearchApiHolder(temp!!.api as SearchApi)

    val localSource: SearchLocalSource
        get() = taskHolder as SearchLocalSource
}

/** The search service of a [SearchStore]. */
class SearchApiHolder(val api: SearchApi)
