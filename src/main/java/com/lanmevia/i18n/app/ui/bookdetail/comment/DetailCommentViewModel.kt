package com.lanmevia.i18n.app.ui.bookdetail.comment

import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

/**
 * Exposes the comment repository for like submissions and keeps their subscriptions so the
 * fragment can clear them together.
 */
class DetailCommentViewModel(val commentRepo: CommentDataRepository) : DisposableHolder(0)
