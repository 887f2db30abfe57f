/*
 * Builds FollowedAuthors from the network model by passing each author through toAuthor, keeping
 * order and count, so an empty list stays empty.
 */
package com.elritix.data

import model.FollowedAuthors
import mapper.toAuthor
import com.elritix.data.network.model.FollowedAuthorsModel

object FollowedAuthorsMapper :
    (FollowedAuthorsModel) -> FollowedAuthors {
    override fun invoke(it: FollowedAuthorsModel): FollowedAuthors {
        return FollowedAuthors(
            it.authors.map { model ->
                model.toAuthor()
            }
        )
    }
}
