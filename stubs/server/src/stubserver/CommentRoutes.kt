package stubserver

/*
 * Comments on books, chapters and paragraphs: lists (newest or most liked first, paged),
 * writing, replying (the person replied to gets a message), likes, and complaints.
 */
object CommentRoutes {

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views

        fun target(req: Request): Int? = req.int("comment_target") ?: req.int("book_id") ?: req.int("target")

        fun visible(req: Request, c: Comment) = req.user?.blocked?.contains(c.userId) != true

        /** The comments a list asks for: one book's (or one chapter's, or one comment's replies). */
        fun select(req: Request): List<Comment> {
            val bookId = target(req)
            val parent = req.int("parent_id") ?: 0
            val chapter = req.int("chapter_id") ?: 0
            val paragraph = req.int("paragraph") ?: req.int("what_paragraph") ?: req.int("position")
            val one = req.int("comment_id") ?: req.int("id") ?: 0
            var list = s.comments.filter { visible(req, it) }
            if (one > 0 && parent <= 0) return list.filter { it.id == one }
            if (bookId != null && bookId > 0) list = list.filter { it.bookId == bookId }
            list = if (parent > 0) list.filter { it.parentId == parent } else list.filter { it.parentId == 0 }
            if (chapter > 0) list = list.filter { it.chapterId == chapter }
            // comment_type 1: comments on the book; 2: comments on chapters.
            when (req.int("comment_type")) {
                1 -> list = list.filter { it.chapterId == 0 }
                2 -> list = list.filter { it.chapterId != 0 }
            }
            if (paragraph != null && paragraph > 0) list = list.filter { it.paragraph == paragraph }
            // sort/order 2 (or "hot") puts the most liked first; otherwise the newest come first.
            val hot = req.str("sort") == "2" || req.str("order") == "2" || req.str("sort") == "hot"
            return if (hot) list.sortedWith(compareByDescending<Comment> { it.likes.size }.thenByDescending { it.time })
            else list.sortedByDescending { it.time }
        }

        fun listPage(req: Request): Map<String, Any?> {
            val all = select(req)
            val limit = req.int("limit") ?: req.int("page_size") ?: 15
            val offset = req.int("offset") ?: req.int("start") ?: (req.int("page", 0) * limit)
            return BookRoutes.pagination(BookRoutes.page(all, offset, limit).map { v.comment(it) }, all.size, offset, limit)
        }

        r.on("v1/comment.list") { req -> listPage(req) }

        r.on("v1/comment.save") { req ->
            val u = req.requireUser()
            val content = (req.str("comment_content") ?: req.str("content"))?.trim().orEmpty()
            if (content.isEmpty()) throw ApiError(Codes.BAD_REQUEST, "the comment is empty")
            if (content.length > 2000) throw ApiError(Codes.BAD_REQUEST, "the comment is too long")
            val parentId = req.int("parent_id") ?: 0
            val parent = if (parentId > 0) s.comments.firstOrNull { it.id == parentId }
                ?: throw ApiError(Codes.NOT_FOUND, "the comment replied to is gone", 404) else null
            val book = s.book(parent?.bookId ?: target(req))
            val chapterId = parent?.chapterId ?: (req.int("chapter_id") ?: 0)
            if (chapterId > 0 && book.chapter(chapterId) == null) throw ApiError(Codes.CHAPTER_NONEXISTS, "no such chapter", 404)
            val c = Comment(
                id = s.nextId(),
                bookId = book.id,
                chapterId = chapterId,
                parentId = parentId,
                userId = u.id,
                content = content,
                type = (req.int("comment_type") ?: req.int("type"))?.takeIf { it > 0 } ?: if (chapterId > 0) 2 else 1,
                time = s.now(),
                replyUserId = req.int("reply_user_id") ?: parent?.userId ?: 0,
                spoilerChapterId = req.int("spoiler_chapter_id") ?: 0,
                paragraph = req.int("position") ?: req.int("paragraph") ?: 0
            )
            s.comments += c
            val replied = c.replyUserId.takeIf { it > 0 && it != u.id } ?: parent?.userId?.takeIf { it != u.id }
            if (replied != null) {
                s.message(replied, 3, "New reply", "${u.nick} replied to your comment on ${book.name}: $content", "hrxsapp://navigator/book/${book.id}")
            }
            obj(
                "code" to 0, "desc" to "comment posted", "message" to "comment posted", "comment_id" to c.id,
                "data" to obj("comment_id" to c.id.toString()), "comment" to v.comment(c)
            )
        }

        fun like(req: Request, give: Boolean): Map<String, Any?> {
            val u = req.requireUser()
            val id = req.int("comment_id") ?: req.int("id") ?: throw ApiError(Codes.BAD_REQUEST, "comment_id is required")
            val c = s.comments.firstOrNull { it.id == id } ?: throw ApiError(Codes.NOT_FOUND, "no such comment", 404)
            if (give) c.likes += u.id else c.likes -= u.id
            return obj("code" to 0, "desc" to "", "message" to if (give) "liked" else "like withdrawn", "vote_num" to c.likes.size)
        }
        // action "give" likes, "cancel" takes the like back; no action (updateLike) likes.
        r.on("v1/comment.vote") { req -> like(req, req.str("action") != "cancel") }

        r.on("v1/v2/comment.chapterCommentData") { req ->
            val bookId = req.needInt("book_id")
            val chapterId = req.needInt("chapter_id")
            val list = s.comments.filter { it.bookId == bookId && it.chapterId == chapterId && it.parentId == 0 }
            obj("paragraph_count" to list.count { it.paragraph > 0 }, "count" to list.size, "chapter_count" to list.count { it.paragraph == 0 })
        }
        /** Comments per paragraph of a chapter: {"3": 2} means two on paragraph 3. */
        r.on("v1/comment.whatParagraph") { req ->
            val bookId = target(req)
            val chapterId = req.needInt("chapter_id")
            s.comments.filter { it.bookId == bookId && it.chapterId == chapterId && it.parentId == 0 && it.paragraph > 0 }
                .groupingBy { it.paragraph.toString() }.eachCount()
        }

        r.on("v1/comment.complaint_save", "v1/complaint.submit_save") { req ->
            req.requireUser()
            SystemRoutes.record(s, req)
            obj("code" to 0, "message" to "report received", "data" to obj("code" to 0, "message" to "report received"))
        }
        registerGifts(r, server)

        r.on("v1/complaint.user_shield_list") { req ->
            val u = req.requireUser()
            obj("list" to u.blocked.mapNotNull { s.users[it] }.map { obj("user_id" to it.id, "nick" to it.nick, "avatar" to it.avatar) })
        }
    }

    /** The gifts a reader can send a book: prize id to its name and price in coins. */
    private val prizes = linkedMapOf(
        161 to ("Flower" to 50), 162 to ("Coffee" to 100), 163 to ("Cake" to 200), 164 to ("Crown" to 500),
        165 to ("Castle" to 1000), 166 to ("Rocket" to 2000), 193 to ("Galaxy" to 5000)
    )

    /*
     * Gifts to books: sending one takes its price from the balance (premium first) and is kept in
     * the ledger as a "reward" of the book; the book's fans are its givers, most given first.
     */
    private fun registerGifts(r: Router, server: StubServer) {
        val s = server.state

        fun gifts(bookId: Int) = s.ledger.filter { it.reason == "reward" && it.bookId == bookId }

        /** (user, coins given) of a book's givers, most given first. */
        fun fans(bookId: Int) = gifts(bookId).groupBy { it.userId }
            .map { (uid, list) -> uid to -list.sumOf { it.coin + it.premium } }
            .sortedByDescending { it.second }

        r.on("v1/reward.List") { prizes.map { (id, p) -> obj("id" to id, "name" to p.first, "icon" to "", "coin" to p.second) } }
        r.on("v1/reward.reward_rank") { req ->
            val book = s.book(req.int("book_id"))
            val top = fans(book.id).take(3).map { (uid, coins) ->
                val u = s.users[uid]
                obj("user_id" to uid, "coins" to coins.toString(), "nickname" to u?.nick.orEmpty(), "avatar" to u?.avatar.orEmpty())
            }
            obj("items" to top, "rank" to top, "total" to fans(book.id).size, "name" to book.name)
        }
        r.on("v1/reward.ranking") { req ->
            val book = s.book(req.int("book_id"))
            val all = fans(book.id)
            val list = all.take(req.int("limit", 20)).map { (uid, coins) ->
                val u = s.users[uid]
                obj("id" to uid, "user_id" to uid, "user_nick" to u?.nick.orEmpty(), "user_avatar" to u?.avatar.orEmpty(), "reward_num" to coins,
                    "time" to (gifts(book.id).filter { it.userId == uid }.maxOfOrNull { it.time } ?: 0L) / 1000)
            }
            obj("list" to list, "total_count" to all.size, "rank" to (req.user?.let { u -> all.indexOfFirst { it.first == u.id } + 1 } ?: 0))
        }
        r.on("v1/book.reward2") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("book_id"))
            val (name, price) = prizes[req.int("prize_id")] ?: throw ApiError(Codes.BAD_REQUEST, "no such gift")
            if (u.balance() < price) throw ApiError(Codes.NO_COIN, "not enough coins for the $name")
            val fromPremium = minOf(u.premium, price)
            u.premium -= fromPremium
            u.coin -= price - fromPremium
            s.ledger += Ledger(s.nextId(), u.id, -(price - fromPremium), -fromPremium, "reward", book.id, 0, s.now())
            obj("code" to 0, "desc" to "", "message" to "thank you for the $name")
        }
    }
}
