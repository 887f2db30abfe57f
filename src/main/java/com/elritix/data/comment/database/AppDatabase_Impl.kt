package com.elritix.data.comment.database

/** The Room implementation of [AppDatabase]. */
typealias AppDatabase_Impl = com.elritix.data.database.AppDatabase_Impl
