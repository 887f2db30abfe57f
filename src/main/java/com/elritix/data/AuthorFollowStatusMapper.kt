/*
 * Converts a network author-follow model into the domain AuthorFollowStatus, converting the author
 * through toAuthor and keeping the followed flag unchanged.
 */
package com.elritix.data

import model.AuthorFollowStatus
import mapper.toAuthor
import com.elritix.data.network.model.AuthorFollowStatusModel

object AuthorFollowStatusMapper :
    (AuthorFollowStatusModel) -> AuthorFollowStatus {
    override fun invoke(it: AuthorFollowStatusModel): AuthorFollowStatus {
        return AuthorFollowStatus(
            it.author.toAuthor(),
            it.followed
        )
    }
}
