/*
 * Pairs two comment lists, either of which may be null. The element type is left open as
 * ArrayList<*>, so callers must cast items; equality needs both lists to match element by element
 * in order, and a null list hashes as 0.
 */
package comment.model

class CommentList(
    val recommendComment: ArrayList<*>?,
    val latestComment: ArrayList<*>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentList) return false
        if (recommendComment != other.recommendComment) return false
        if (latestComment != other.latestComment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = recommendComment?.hashCode() ?: 0
        result = 31 * result + (latestComment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentList(recommendComment=$recommendComment, latestComment=$latestComment)"
    }
}
