package com.elritix.data.comment

import app.util.TaggedDelegate

/** The cache the comment store's local TaggedDelegate was built around. */
internal val TaggedDelegate.commentCache: Any?
    get() = delegate
