/*
 * Wraps the id string returned for a comment; two instances are equal exactly when their ids are
 * equal strings, and hashCode is taken from the id.
 */
package comment.model

class CommentData(val commentId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentData) return false
        if (commentId != other.commentId) return false
        return true
    }

    override fun hashCode(): Int {
        return commentId.hashCode()
    }

    override fun toString(): String {
        return "CommentData(commentId=$commentId)"
    }
}
