package group.deny.app.page

/** The end-of-chapter drawables under the names the chapter page gives them. */
typealias GiftDrawable = ChapterEndGiftDrawable
typealias CommentDrawable = ChapterEndCommentDrawable
typealias CommentMoreDrawable = ChapterEndCommentMoreDrawable
typealias GiftCommentDrawable = ChapterEndCommentDesDrawable
