/*
 * Carries the response to posting a comment: a numeric code, a description and optional
 * CommentData holding the id. Equality compares all three fields, and a missing data adds 0 to the
 * hash.
 */
package comment.model

class PostCommentResult(
    val code: Int,
    val desc: String,
    val data: CommentData?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostCommentResult) return false
        if (code != other.code) return false
        if (desc != other.desc) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + desc.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostCommentResult(code=$code, desc=$desc, data=$data)"
    }
}
