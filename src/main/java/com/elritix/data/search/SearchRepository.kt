package com.elritix.data.search

/** The search repository under the name RepositoryProvider and the screens use. */
typealias SearchRepository = SearchDataRepository
