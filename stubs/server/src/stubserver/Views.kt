/*
 * Turns the ServerState's records into obj maps that StubServer.handle writes out as JSON. The
 * base URL comes from a lambda, so cover links use the port the server actually bound, including
 * when it was started on port 0. Counts and flags such as comment and favourite totals, unused
 * coupons, VIP state and first purchase are recomputed by scanning the state on each call, so
 * these methods read live state and belong under the lock that handle takes around each handler.
 * Several fields are fixed values here: author level 1, an empty avatar, dedicated_premium 0,
 * comment_top 0. chapterDetail nests the previous and next chapters one level deep, with their
 * content removed.
 */
package stubserver

/*
 * The JSON forms of the state's things, under the field names of the app's response models
 * (com.elritix.data.network.model.*: their @Json names, and the checked-in *JsonAdapter
 * classes). Times are epoch seconds, as the app multiplies them by 1000. A book is written with
 * both "id" and "book_id" so that the one object reads as BookModel, SearchBookModel,
 * RankBookModel and Recommend2BookModel alike.
 */
class Views(private val state: ServerState, private val base: () -> String) {

    fun secs(millis: Long): Long = millis / 1000

    fun coverUrl(bookId: Int) = "${base()}covers/$bookId.png"

    fun cover(book: Book) = obj("vert" to coverUrl(book.id))

    fun author(book: Book) = obj(
        "user_id" to book.authorId,
        "name" to book.authorName,
        "nick_name" to book.authorName,
        "avatar" to "",
        "level" to 1,
        "vip_level" to 0
    )

    fun commentCount(book: Book) = state.comments.count { it.bookId == book.id && it.parentId == 0 }

    fun favoriteCount(book: Book) = state.shelves.values.count { it.containsKey(book.id) }

    fun book(b: Book): Map<String, Any?> {
        val last = b.lastChapter
        return obj(
            "id" to b.id,
            "book_id" to b.id,
            "section_id" to b.sectionId,
            "user_id" to b.authorId,
            "name" to b.name,
            "book_name" to b.name,
            "label" to (b.genre?.name ?: ""),
            "intro" to b.intro,
            "short_intro" to b.intro.substringBefore('\n').take(80),
            "tags" to b.tags.joinToString(","),
            "class_name" to (b.genre?.name ?: ""),
            "class_id" to (b.genre?.id ?: 0),
            "subclass_name" to b.tags.firstOrNull().orEmpty(),
            "category" to (b.genre?.name ?: ""),
            "subcategory" to b.tags.firstOrNull().orEmpty(),
            "update_time" to secs(b.updateTime),
            "word_count" to b.words,
            "status" to b.status,
            "book_status_desc" to b.statusText(),
            "whole" to (b.status == 2),
            "last_chapter_title" to last?.title.orEmpty(),
            "last_chapter_id" to (last?.id ?: 0),
            "last_chapter_time" to secs(last?.pubTime ?: b.createTime),
            "chapter_count" to b.chapters.size,
            "read_num" to b.reads,
            "read_count" to b.reads,
            "total_reads" to b.reads.toString(),
            "total_pv" to b.reads.toString(),
            "vote_number" to b.votes,
            "vote_count" to b.votes,
            "cover" to cover(b),
            "score" to b.score,
            "score_text" to b.score.toString(),
            "evaluation" to b.score.toString(),
            "author" to author(b),
            "author_name" to b.authorName,
            "comment_num" to commentCount(b),
            "comment_count" to commentCount(b),
            "favorite_count" to favoriteCount(b),
            "book_type" to 1,
            "author_home_link" to "",
            "free_type" to if (b.chapters.none { it.vip }) 1 else 0
        )
    }

    fun books(list: List<Book>) = list.map { book(it) }

    fun rankBook(b: Book, rank: Int, value: String) = book(b) + obj("rank" to rank, "rank_value" to value)

    fun chapterSimple(c: Chapter) = obj("id" to c.id, "title" to c.title, "vip" to if (c.vip) 1 else 0, "price" to c.price)

    /** ChapterModel (its checked-in adapter's names). */
    fun chapterModel(c: Chapter) = obj(
        "chapter_id" to c.id,
        "book_id" to c.bookId,
        "chapter_title" to c.title,
        "chapter_vip" to if (c.vip) 1 else 0,
        "chapter_code" to c.index,
        "chapter_sequence" to c.index,
        "chapter_words" to c.words,
        "chapter_pubtime" to secs(c.pubTime),
        "chapter_price" to c.price
    )

    /**
     * ChapterDetailModel. The content is the chapter's UTF-8 text in Base64, the form that
     * crypto.ContentCipher decodes; a chapter not paid for comes without content.
     */
    fun chapterDetail(book: Book, c: Chapter, readable: Boolean, deep: Boolean = true): Map<String, Any?> {
        val i = book.chapters.indexOf(c)
        val prev = book.chapters.getOrNull(i - 1)
        val next = book.chapters.getOrNull(i + 1)
        return obj(
            "id" to c.id,
            "title" to c.title,
            "book_id" to book.id,
            "content" to if (readable) encodeContent(c.text) else "",
            "price" to c.price,
            "vip" to if (c.vip) 1 else 0,
            "charge_status" to if (c.vip && readable) 1 else 0,
            "prev" to if (deep && prev != null) chapterDetail(book, prev, false, false) - "content" else null,
            "next" to if (deep && next != null) chapterDetail(book, next, false, false) - "content" else null
        )
    }

    fun balance(u: User?) = obj(
        "user_id" to (u?.id ?: 0),
        "coin" to (u?.coin ?: 0),
        "premium" to (u?.premium ?: 0),
        "dedicated_premium" to 0,
        "vip_level" to if (u != null && u.vipExpire > state.now()) 1 else 0,
        "ticket" to (u?.monthTickets ?: 0),
        "point" to 0,
        "balance" to (u?.balance() ?: 0).toString(),
        "coupon" to state.coupons.count { it.userId == u?.id && it.status == 0 }.toString()
    )

    fun user(u: User): Map<String, Any?> {
        val vip = u.vipExpire > state.now()
        return obj(
            "id" to u.id,
            "uid" to u.id,
            "nick" to u.nick,
            "avatar" to u.avatar,
            "email" to u.email,
            "email_verify" to u.email.isNotEmpty(),
            "mobile" to u.mobile,
            "vip_state" to if (vip) 1 else 0,
            "vip_level" to if (vip) 1 else 0,
            "vip_expire_time" to secs(u.vipExpire),
            "vip_expired_time" to secs(u.vipExpire),
            "vip_time" to secs(u.vipExpire),
            "account_type" to 1,
            "register_time" to secs(u.registerTime),
            "reg_time" to secs(u.registerTime),
            "last_login_time" to secs(u.lastLogin),
            "coin" to u.coin,
            "premium" to u.premium,
            "dedicated_premium" to 0,
            "level" to 1,
            "is_new" to (state.now() - u.registerTime < DAY),
            "is_bind_mobile" to u.mobile.isNotEmpty(),
            "sign_days" to state.checkInDays(u.id),
            "checked_in" to (state.checkIns[u.id]?.contains(state.today()) ?: false),
            "gender" to u.gender,
            "follow_author_number" to (state.followedAuthors[u.id]?.size ?: 0),
            "user_identity" to 0,
            "user_type" to 1
        )
    }

    fun auth(u: User, s: Session) = obj(
        "user" to user(u),
        "token" to s.token,
        "auth" to obj("token" to s.token, "expiry_time" to secs(s.created + 30 * DAY))
    )

    fun comment(c: Comment, withReplies: Boolean = true): Map<String, Any?> {
        val u = state.users[c.userId]
        val book = state.books[c.bookId]
        val chapter = book?.chapter(c.chapterId)
        val replies = if (withReplies) state.comments.filter { it.parentId == c.id }.sortedBy { it.time } else emptyList()
        return obj(
            "comment_id" to c.id,
            "comment_type" to c.type,
            "comment_target" to c.bookId,
            "comment_top" to 0,
            "comment_good" to 0,
            "parent_id" to c.parentId,
            "user_id" to c.userId,
            "comment_title" to "",
            "comment_content" to c.content,
            "comment_timeseconds" to secs(c.time),
            "comment_time" to java.time.Instant.ofEpochMilli(c.time).toString(),
            "comment_sender" to c.replyUserId,
            "vote_num" to c.likes.size,
            "user_nick" to (u?.nick ?: ""),
            "user_avatar" to (u?.avatar ?: ""),
            "is_vip" to (u != null && u.vipExpire > state.now()),
            "is_author" to (book != null && book.authorId == c.userId),
            "discount_vip" to false,
            "chapter" to chapter?.let { chapterModel(it) },
            "reply" to replies.map { comment(it, false) },
            "reply_num" to replies.size,
            "books" to book?.let {
                obj(
                    "book_id" to it.id, "book_name" to it.name, "book_status" to it.status,
                    "class_name" to (it.genre?.name ?: ""), "book_words" to it.words, "book_cover" to cover(it)
                )
            }
        )
    }

    fun product(p: Product, user: User?) = obj(
        "id" to p.id,
        "product_id" to p.id,
        "sku" to p.sku,
        "name" to p.name,
        "price" to p.price,
        "price_value" to p.price / 100.0,
        "price_text" to "%s %.2f".format(p.currency, p.price / 100.0),
        "currency" to p.currency,
        "coin" to p.coin,
        "premium" to p.premium,
        "premium_text" to if (p.premium > 0) "+${p.premium} bonus" else "",
        "gift_text" to if (p.premium > 0) "+${p.premium}" else "",
        "product_type" to p.type,
        "is_vip" to (p.type == 2),
        "days" to p.days,
        "is_first_buy" to (user != null && state.orders.none { it.userId == user.id && it.status == 1 }),
        "desc" to p.name
    )

    fun order(o: Order) = obj(
        "id" to o.id,
        "order_id" to o.id,
        "order_no" to o.orderNo,
        "user_id" to o.userId,
        "product_id" to o.product.id,
        "sku_id" to o.product.id,
        "amount" to o.product.price,
        "price" to o.product.price,
        "currency" to o.product.currency,
        "coin" to o.product.coin,
        "premium" to o.product.premium,
        "channel" to o.channel,
        "status" to o.status,
        "create_time" to secs(o.created),
        "expire_time" to secs(o.created + DAY),
        "expiry_time" to secs(o.created + DAY)
    )

    fun message(m: Message) = obj(
        "id" to m.id,
        "type" to m.type,
        "title" to m.title,
        "content" to m.content,
        "desc" to m.content,
        "link" to m.link,
        "is_read" to if (m.read) 1 else 0,
        "status" to if (m.read) 1 else 0,
        "create_time" to secs(m.time)
    )

    fun coupon(c: Coupon) = obj(
        "id" to c.id,
        "title" to c.title,
        "desc" to "${c.premium} bonus coins",
        "premium" to c.premium,
        "coin" to 0,
        "days" to c.days,
        "remain_days" to maxOf(0L, (c.end - state.now() + DAY - 1) / DAY).toInt(),
        "start_time" to secs(c.start),
        "end_time" to secs(c.end),
        "status" to c.status,
        "type" to 1
    )

    companion object {
        fun encodeContent(text: String): String =
            java.util.Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))
    }
}
