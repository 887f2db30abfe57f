package com.elritix.data.comment.database

/**
 * The comment store's database: the app schema (which holds comment_like), opened from its own
 * file by app.holder.ObjectHolder.
 */
typealias AppDatabase = com.elritix.data.database.AppDatabase
