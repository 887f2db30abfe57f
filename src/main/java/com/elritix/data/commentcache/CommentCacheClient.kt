package com.elritix.data.commentcache

/** The comment store's local side, as TaggedDelegate takes it. */
typealias CommentCacheClient = ChapterEndCommentCache
