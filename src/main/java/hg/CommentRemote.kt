package hg

import service.ServiceHolder

/** The comment store's remote side: its client creates [CommentApi]. */
typealias CommentRemote = ServiceHolder
