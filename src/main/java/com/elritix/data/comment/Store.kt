package com.elritix.data.comment

/**
 * The comment store: RepositoryProvider builds it as a [StyledAttributes] of type 0, whose
 * [StyledAttributes.getRemote] and [StyledAttributes.getLocal] the repository reads.
 */
typealias Store = StyledAttributes
