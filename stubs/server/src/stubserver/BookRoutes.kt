package stubserver

/*
 * Books: the store page (blocks, banners, navigation, guess-you-like), book detail, chapter
 * lists and chapter content (paid chapters need buying, from the balance), search, rankings
 * and genres. Every list is computed from the state: a book read more climbs the "reads"
 * blocks and rankings, a score given moves its average.
 */
object BookRoutes {

    /** Buys [chapters] of [book] together: more than one make one batch purchase, with its own id. */
    fun buyBatch(s: ServerState, u: User, book: Book, chapters: List<Chapter>) {
        val batch = if (chapters.size > 1) s.nextId() else 0
        chapters.forEach { s.buyChapter(u, book, it, batch) }
    }

    fun <T> page(list: List<T>, offset: Int, limit: Int): List<T> =
        if (offset >= list.size || limit <= 0) emptyList() else list.subList(maxOf(0, offset), minOf(list.size, offset + limit))

    /** One page of a list; "next" is the next page's offset, -1 after the last page (an absent one reads as 0). */
    fun pagination(items: List<Any?>, total: Int, offset: Int, limit: Int) = obj(
        "data" to items,
        "total" to total,
        "next" to if (offset + limit < total) offset + limit else -1
    )

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views

        fun section(req: Request): Int? = req.int("section") ?: req.int("section_id")

        fun block(i: Int, b: StoreBlock, section: Int?, user: User?): Map<String, Any?> {
            // Each section's blocks have their own ids: the section's id times 100 plus the block's place.
            val id = (section ?: 0) * 100 + i + 1
            var list = s.sorted(s.booksOf(section), b.order)
            if (b.order == "unread" && user != null) {
                val seen = s.historyOf(user.id).keys + s.shelf(user.id).keys
                list = list.filter { it.id !in seen }
            }
            return obj(
                "name" to "block_$id",
                "title" to b.title,
                "sub_title" to b.subTitle,
                "type" to b.type,
                "style" to b.type.toString(),
                "limit" to b.limit,
                "sort" to i + 1,
                "position" to i + 1,
                "more_link" to "hrxsapp://navigator/more/$id",
                "books" to v.books(list.take(b.limit))
            )
        }

        fun blocks(req: Request, filter: (StoreBlock) -> Boolean = { true }) =
            s.storeBlocks.withIndex().filter { filter(it.value) }.map { (i, b) -> block(i, b, section(req), req.user) }

        // ---- store page ------------------------------------------------------------------
        r.on("v1/recommend.index", "v1/recommend.index2", "v1/recommend.newUserIndex") { req ->
            blocks(req)
        }
        r.on("v1/new_book.index") { req -> blocks(req) { it.order == "new" }.ifEmpty { blocks(req).take(1) } }
        r.on("v1/recommend.get_more", "v1/recommend.posRefresh") { req ->
            val key = req.str("tj_id") ?: req.str("pos_name") ?: ""
            // The id names the block's section and place; the reader's section is not asked.
            val id = key.removePrefix("block_").toIntOrNull() ?: -1
            val i = id % 100 - 1
            val b = s.storeBlocks.getOrNull(i)?.takeIf { id > 0 } ?: throw ApiError(Codes.NOT_FOUND, "no block $key", 404)
            block(i, b, (id / 100).takeIf { it > 0 }, req.user)
        }
        r.on("v1/recommend.featured", "v1/recommend.featured_special") { req ->
            page(blocks(req), req.int("offset", 0), req.int("limit", 10)).map { b ->
                obj("id" to (b["sort"] as Int), "title" to b["title"], "books" to b["books"], "items" to emptyList<Any>())
            }
        }
        // "recommend.get" is read as RecommendModel and as Recommend2Model: books carry both shapes.
        r.on("v1/recommend.get") { req ->
            val num = req.int("num") ?: 6
            val list = v.books(s.sorted(s.booksOf(section(req)), "score").take(num))
            obj("title" to "Recommended for you", "type" to 101, "limit" to num, "books" to list, "items" to list)
        }
        r.on("v1/recommend.get_with_content") { req ->
            val book = s.book(req.int("book_id"))
            val limit = req.int("limit") ?: 3
            val others = s.sorted(s.booksOf(book.sectionId).filter { it.id != book.id }, "score")
            val list = page(others, req.int("offset", 0), limit)
            val chapterLimit = req.int("chapter_limit") ?: 1
            fun opening(b: Book) = b.chapters.filter { !it.vip }.take(chapterLimit).map { c ->
                obj("chapter_id" to c.id, "title" to c.title, "content" to Views.encodeContent(c.text))
            }
            // The end page asks one book a page (offset = page): it reads "book" and its "chapters".
            obj(
                "key" to "plain",
                "total" to others.size,
                "books" to list.map { b -> v.book(b) + obj("chapters" to opening(b)) },
                "book" to list.firstOrNull()?.let { v.book(it) },
                "chapters" to (list.firstOrNull()?.let { opening(it) } ?: emptyList<Any>())
            )
        }
        r.on("v1/index.navigation") { req ->
            listOf(
                obj("id" to 1, "name" to "Rankings", "icon" to "", "link" to "hrxsapp://navigator/ranking", "color" to ""),
                obj("id" to 2, "name" to "Genres", "icon" to "", "link" to "hrxsapp://navigator/genre", "color" to ""),
                obj("id" to 3, "name" to "Completed", "icon" to "", "link" to "hrxsapp://navigator/done", "color" to ""),
                obj("id" to 4, "name" to "New", "icon" to "", "link" to "hrxsapp://navigator/new_book?section=${section(req) ?: 0}", "color" to "")
            )
        }
        // The banners show the section's three best-scored books.
        r.on("v1/banner.indexV2") { req ->
            s.sorted(s.booksOf(section(req)), "score").take(3).map { b ->
                obj("id" to b.id, "type" to 1, "title" to b.name, "cover" to v.coverUrl(b.id), "link" to "hrxsapp://navigator/book/${b.id}")
            }
        }
        r.on("v1/recommend.rand_banner") { req ->
            val hidden = req.int("hidden_book", 0)
            page(s.sorted(s.booksOf(section(req)).filter { it.id != hidden }, "score"), req.int("offset", 0), req.int("limit", 3)).map { b ->
                obj(
                    "id" to b.id, "book_id" to b.id, "book_name" to b.name, "title" to b.name, "desc" to b.intro,
                    "link" to "hrxsapp://navigator/book/${b.id}", "type" to 1, "author_name" to b.authorName,
                    "intro" to b.intro, "word_count" to b.words, "status" to b.status, "cover" to v.cover(b)
                )
            }
        }
        r.on("v1/index.guessyoulike") { req ->
            val user = req.user
            val seen = if (user != null) s.historyOf(user.id).keys + s.shelf(user.id).keys else emptySet()
            val sec = req.int("channel_id")?.takeIf { it in 1..2 } ?: section(req)
            val list = s.sorted(s.booksOf(sec), "score").sortedBy { it.id in seen }
            v.books(page(list, req.int("offset", 0), req.int("limit", 10)))
        }
        r.on("v1/index.updateBookList") { req ->
            val list = s.sorted(s.booksOf(req.int("channel_id")?.takeIf { it in 1..2 } ?: section(req)), "updated")
            obj("title" to "Recent update", "books" to v.books(page(list, req.int("offset", 0), req.int("limit", 10))), "total" to list.size)
        }
        r.on("v1/recommend.freelist") { req ->
            val list = s.booksOf(section(req)).filter { b -> b.chapters.none { it.vip } }
            val offset = req.int("offset", 0)
            val limit = req.int("limit", 10)
            pagination(page(list, offset, limit).map { obj("book" to v.book(it), "end_time" to 0) }, list.size, offset, limit)
        }
        // A channel is a section's page (its id is the section's): the store's blocks of its books.
        r.on("v1/channel.index") { req ->
            val id = req.str("channel_id")?.toIntOrNull()
            val section = s.sections.firstOrNull { it.id == id } ?: throw ApiError(Codes.NOT_FOUND, "no channel $id", 404)
            obj("title" to section.name, "recommends" to s.storeBlocks.withIndex().map { (i, b) -> block(i, b, section.id, req.user) })
        }
        // A topic page: the books of a genre.
        r.on("v1/item_recommend.index") { req ->
            val id = req.int("id")
            val genre = s.genres.firstOrNull { it.id == id } ?: throw ApiError(Codes.NOT_FOUND, "no topic $id", 404)
            val books = s.sorted(s.booksOf(section(req)).filter { it.genre == genre }, "score")
            obj("title" to genre.name, "books" to v.books(books), "recommends" to listOf(
                obj("name" to "genre_${genre.id}", "title" to genre.name, "type" to 101, "books" to v.books(books))
            ))
        }
        // One topic's book list: a topic is a genre here too, its books the genre's best scored first.
        r.on("v1/topic.get_book_list") { req ->
            val id = req.int("id")
            val genre = s.genres.firstOrNull { it.id == id } ?: throw ApiError(Codes.NOT_FOUND, "no topic $id", 404)
            val books = s.sorted(s.books.values.filter { it.genre == genre }, "score")
            obj(
                "topic" to obj(
                    "id" to genre.id, "topic_name" to genre.name, "book_num" to books.size, "read_num" to books.sumOf { it.reads },
                    "add_time_seconds" to v.secs(books.minOfOrNull { it.createTime } ?: 0L)
                ),
                "list" to books.mapIndexed { i, b -> v.book(b) + obj("topic_id" to genre.id, "sequence" to i + 1, "read_number" to b.reads) },
                "total" to books.size
            )
        }

        // ---- book detail -------------------------------------------------------------------
        r.on("v1/book.show") { req -> v.book(s.book(req.int("book_id"))) }
        r.on("v1/book.batch") { req -> req.ints("book_ids").mapNotNull { s.books[it] }.map { v.book(it) } }
        r.on("v1/book.hot_list", "v1/book.similar_hot_unread", "v1/bookshelf.bookShelfNewestRecommend") { req ->
            val book = req.int("book_id")?.let { s.books[it] }
            val limit = req.int("limit") ?: 6
            val list = s.sorted(s.booksOf(book?.sectionId ?: section(req)).filter { it.id != book?.id }, "reads").take(limit)
            obj(
                "title" to "Readers also like", "desc" to "", "type" to 102, "limit" to limit, "total" to list.size,
                "books" to list.map { v.book(it) + obj("chapter_id" to (it.chapters.firstOrNull()?.id ?: 0)) }
            )
        }
        r.on("v1/book.end_relation") { req ->
            val book = s.book(req.int("book_id"))
            val list = s.sorted(s.books.values.filter { it.id != book.id && (it.genre == book.genre || it.authorId == book.authorId) }, "score")
            obj("title" to "More like this", "books" to v.books(list))
        }
        r.on("v1/book.getBookInfoByBookLastPage") { req ->
            val book = s.book(req.int("book_id"))
            obj("code" to 0, "message" to "", "data" to obj("book_id" to book.id, "name" to book.name, "status" to book.status))
        }
        r.on("v1/book.user_score") { req ->
            val book = s.book(req.int("book_id"))
            val mine = req.user?.let { book.scores[it.id] }
            val rank = s.sorted(s.books.values.toList(), "score").indexOf(book) + 1
            obj(
                "is_scored" to (mine != null), "total" to Math.round(book.score),
                "score" to book.score, "my_score" to (mine ?: 0),
                "info" to obj("count" to book.baseScoreCount + book.scores.size, "rank" to rank)
            )
        }
        r.on("v1/score.post") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("score_target") ?: req.int("book_id"))
            val parts = listOfNotNull(req.int("translation_quality"), req.int("story_development"), req.int("score")).filter { it > 0 }
            if (parts.isEmpty()) throw ApiError(Codes.BAD_REQUEST, "score is required")
            book.scores[u.id] = (parts.average().toInt()).coerceIn(1, 10)
            SystemRoutes.ok("thanks for scoring")
        }
        r.on("v1/book.vote", "v1/book.vote2", "v1/month_ticket.vote") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("book_id"))
            val n = (req.int("vote_num") ?: req.int("vote_number") ?: 1).coerceAtLeast(1)
            if (u.monthTickets < n) throw ApiError(Codes.NO_COIN, "not enough tickets")
            u.monthTickets -= n
            book.votes += n
            obj("code" to 0, "desc" to "", "message" to "voted", "balance" to u.monthTickets.toString(), "vote_number" to book.votes)
        }
        r.on("v1/month_ticket.user_balance") { req -> obj("balance" to req.requireUser().monthTickets.toString()) }
        r.on("v1/book.free_info") { req -> obj("is_permanent" to s.book(req.int("book_id")).chapters.none { it.vip }) }
        r.on("v1/book.extention") { req -> obj("check_new" to (s.now() - s.book(req.int("book_id")).createTime < 30 * DAY)) }
        r.on("v1/search.same_author_new") { req ->
            val book = s.book(req.int("book_id"))
            val list = s.books.values.filter { it.authorId == book.authorId && it.id != book.id }
            obj("author" to v.author(book), "books" to v.books(list), "total" to list.size, "title" to "More by ${book.authorName}")
        }
        r.on("v1/search.same_author") { req ->
            val book = s.book(req.int("book_id"))
            val withSelf = req.int("is_get_current_book", 0) == 1
            v.books(s.books.values.filter { it.authorId == book.authorId && (withSelf || it.id != book.id) })
        }
        r.on("v1/topic.relevant_list") { emptyList<Any>() }
        // The topics page: each genre with books in the section is a topic, most read first.
        r.on("v1/topic.topic_book_list") { req ->
            val topics = s.genres.map { g -> g to s.booksOf(section(req)).filter { it.genre == g } }.filter { it.second.isNotEmpty() }
                .sortedByDescending { (_, books) -> books.sumOf { it.reads } }
            page(topics, req.int("offset", 0), req.int("limit", 15)).mapIndexed { i, (g, books) ->
                obj(
                    "id" to g.id, "title" to g.name, "topic_name" to g.name, "intro" to books.first().intro, "image" to v.coverUrl(books.first().id),
                    "topic_cover" to v.coverUrl(books.first().id), "link" to "hrxsapp://navigator/topic?id=${g.id}", "book_count" to books.size,
                    "book_num" to books.size, "read_num" to books.sumOf { it.reads }, "type" to req.int("topic_type", 3), "sort" to i + 1,
                    "add_time_seconds" to v.secs(books.minOf { it.createTime })
                )
            }
        }
        // A reader's tag for a book: kept with the book's tags it searches by.
        r.on("v1/tag.add") { req ->
            req.requireUser()
            val book = s.book(req.int("book_id"))
            val tag = req.need("tag").trim()
            if (tag.length > 20) throw ApiError(Codes.BAD_REQUEST, "the tag is too long")
            if (book.tags.none { it.equals(tag, ignoreCase = true) }) book.tags += tag
            SystemRoutes.ok("tag added")
        }
        r.on("v1/chapter.info") { req ->
            val book = s.book(req.int("book_id"))
            val c = book.chapter(req.int("chapter_id", 0)) ?: throw ApiError(Codes.CHAPTER_NONEXISTS, "no such chapter", 404)
            obj("id" to 0, "chapter_id" to c.id, "content" to "", "weight" to 0)
        }

        // ---- chapters ----------------------------------------------------------------------
        r.on("v1/book/{book_id}/simple_chapters", "v1/book/simplify_chapters") { req ->
            val book = s.book(req.int("book_id"))
            val list = if (req.int("sort", 0) == 1) book.chapters.reversed() else book.chapters
            obj("chapters" to list.map { v.chapterSimple(it) }, "total" to list.size)
        }
        r.on("v1/chapter.ordered") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("book_id"))
            obj(
                "chapter_ids" to book.chapters.filter { it.id in u.bought }.map { it.id },
                "book_name" to book.name,
                "is_auto_subscribe" to (book.id in u.autoSubscribe)
            )
        }

        /**
         * Opens a chapter for [user]: a paid chapter not bought yet is bought when auto-buy is
         * on (refused with 9006 when the balance is short), else refused with 9008.
         */
        fun open(user: User?, book: Book, c: Chapter, autoBuy: Boolean) {
            if (s.canRead(user, c)) return
            if (user == null) throw ApiError(Codes.NOT_SUBSCRIBE, "sign in and unlock this chapter to read on")
            if (autoBuy || book.id in user.autoSubscribe) s.buyChapter(user, book, c)
            else throw ApiError(Codes.NOT_SUBSCRIBE, "unlock this chapter to read on")
        }

        /**
         * The chapter a reader asks for; an id of 0 or less (the reader opened from the book with
         * no chapter read yet) is the chapter the user read last in this book, else the first.
         */
        fun readerChapter(req: Request, book: Book): Chapter? {
            val id = req.int("chapter_id", 0)
            if (id > 0) return book.chapter(id)
            val last = req.user?.let { u -> s.reading.lastOrNull { it.first == u.id && book.chapter(it.second) != null } }
            return last?.let { book.chapter(it.second) } ?: book.chapters.firstOrNull()
        }
        r.on("v1/chapter/{book_id}/{chapter_id}") { req ->
            val book = s.book(req.int("book_id"))
            val c = readerChapter(req, book) ?: throw ApiError(Codes.CHAPTER_NONEXISTS, "no such chapter", 404)
            open(req.user, book, c, req.int("auto_subscribe", 0) == 1)
            book.reads++
            req.user?.let { s.reading += Triple(it.id, c.id, s.now()) }
            v.chapterDetail(book, c, true)
        }
        // The newer form answers 200 also when the chapter is locked: result 0 with the code.
        r.on("v1/chapter2/{book_id}/{chapter_id}") { req ->
            val book = s.book(req.int("book_id"))
            val c = readerChapter(req, book) ?: throw ApiError(Codes.CHAPTER_NONEXISTS, "no such chapter", 404)
            val user = req.user
            try {
                open(user, book, c, req.int("auto_subscribe", 0) == 1)
                book.reads++
                user?.let { s.reading += Triple(it.id, c.id, s.now()) }
                val detail = v.chapterDetail(book, c, true)
                obj(
                    "code" to 0, "message" to "", "result" to 1, "status" to 1, "book_id" to book.id, "price" to c.price,
                    "auto_subscribe" to if (user != null && book.id in user.autoSubscribe) "1" else "0",
                    "premium" to (user != null && user.vipExpire > s.now()),
                    "detail" to detail, "chapter" to detail,
                    "balance" to if (c.vip) v.balance(user) else null
                )
            } catch (e: ApiError) {
                if (e.code != Codes.NOT_SUBSCRIBE && e.code != Codes.NO_COIN) throw e
                val detail = v.chapterDetail(book, c, false)
                obj(
                    "code" to e.code, "message" to e.desc, "result" to 0, "status" to 0, "book_id" to book.id, "price" to c.price,
                    "auto_subscribe" to if (user != null && book.id in user.autoSubscribe) "1" else "0",
                    "detail" to detail, "chapter" to detail,
                    "balance" to v.balance(user),
                    "unlock_hint" to obj(
                        "title" to "Unlock this chapter", "desc" to "${c.price} coins", "price" to c.price,
                        "show_buy" to true, "button_text" to "Unlock", "unlock_type" to 1
                    )
                )
            }
        }
        r.on("v1/chapter.subscribe_tips2") { req ->
            val book = s.book(req.int("book_id"))
            val c = book.chapter(req.int("chapter_id", 0)) ?: throw ApiError(Codes.CHAPTER_NONEXISTS, "no such chapter", 404)
            val u = req.user
            obj(
                "chapter_id" to c.id, "price" to c.price, "coin" to (u?.coin ?: 0), "premium" to (u?.premium ?: 0),
                "is_subscribed" to s.canRead(u, c), "discount" to 0
            )
        }
        // Buys the locked ones among the chapter_num chapters from begin_chapter_id, the download
        // option download_batch_list prices, so the charge is the price it shows.
        r.on("v1/chapter.batch3") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("book_id"))
            // begin_chapter_id 0 (none) starts at the first chapter, as download_batch_list does; chapter_num -1 means all the rest.
            val begin = req.int("begin_chapter_id")?.takeIf { it > 0 }
            val start = if (begin == null) 0 else book.chapters.indexOfFirst { it.id == begin }
            if (start < 0) throw ApiError(Codes.CHAPTER_NONEXISTS, "nothing to unlock")
            val toBuy = book.chapters.drop(start).take(req.int("chapter_num", 1).let { if (it < 0) Int.MAX_VALUE else it }).filter { !s.canRead(u, it) }
            val cost = toBuy.sumOf { it.price }
            if (u.balance() < cost) throw ApiError(Codes.NO_COIN, "not enough coins: $cost needed")
            buyBatch(s, u, book, toBuy)
            obj("code" to 0, "message" to "unlocked ${toBuy.size} chapters", "count" to toBuy.size, "cost" to cost,
                "chapter_ids" to toBuy.map { it.id }, "coin" to u.coin, "premium" to u.premium)
        }
        r.on("v1/chapter.batch2") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("book_id"))
            val ids = req.ints("chapter_ids")
            val toBuy = book.chapters.filter { it.id in ids && it.vip && it.id !in u.bought }
            val cost = toBuy.sumOf { it.price }
            if (u.balance() < cost) throw ApiError(Codes.NO_COIN, "not enough coins: $cost needed")
            buyBatch(s, u, book, toBuy)
            if (req.jsonField("auto_subscribe") == true) u.autoSubscribe += book.id
            obj("code" to 0, "message" to "unlocked ${toBuy.size} chapters", "count" to toBuy.size, "cost" to cost)
        }
        r.on("v1/chapter.batch_tips", "v1/chapter.download_batch_tips") { req ->
            val u = req.user
            val book = s.book(req.int("book_id"))
            val ids = req.ints("chapter_ids")
            val left = book.chapters.filter { (ids.isEmpty() || it.id in ids) && !s.canRead(u, it) }
            obj("count" to left.size, "price" to left.sumOf { it.price }, "coin" to (u?.coin ?: 0), "premium" to (u?.premium ?: 0))
        }
        // Download options from a chapter, no more than the page shows (three): the next 1 and 5
        // chapters (those short of the end), then all the rest (each named by its last chapter),
        // with what the still locked ones among them cost.
        r.on("v1/chapter.download_batch_list") { req ->
            val u = req.user
            val book = s.book(req.int("book_id"))
            val begin = req.int("begin_chapter_id")
            val from = book.chapters.indexOfFirst { it.id == begin }.coerceAtLeast(0)
            val rest = book.chapters.drop(from)
            val counts = (listOf(1, 5).filter { it < rest.size } + -1).distinct()
            obj("list" to obj(
                "special_balance" to 0,
                "items" to if (rest.isEmpty()) emptyList() else counts.map { n ->
                    val slice = if (n < 0) rest else rest.take(n)
                    val locked = slice.filter { !s.canRead(u, it) }
                    obj(
                        "chapter_id" to slice.last().id, "count" to n, "chapter_count" to slice.size,
                        "price" to locked.sumOf { it.price }, "coins" to locked.sumOf { it.price }, "discount" to 0,
                        "unlock_num" to locked.size
                    )
                }
            ))
        }
        r.on("v1/chapter.batch_list") { req ->
            val u = req.requireUser()
            obj("number" to s.ledger.filter { it.userId == u.id && it.chapterId != 0 }.map { it.bookId }.distinct().size,
                // The batch sizes the batch-subscribe sheet offers; each buys at full price.
                "list" to listOf(1, 5, 10).map { obj("count" to it, "discount" to 0, "discount_desc" to "") })
        }
        // The chapters of one batch purchase (parent_id, as user.cost_detail lists it) from offset on.
        r.on("v1/user.batch_detail") { req ->
            val u = req.requireUser()
            val book = s.book(req.int("book_id"))
            val rows = s.ledger.filter { it.userId == u.id && it.bookId == book.id && it.chapterId != 0 && it.batch == req.int("parent_id", 0) }
            page(rows, req.int("offset", 0), 20).map {
                obj("book_id" to book.id, "book_name" to book.name, "chapter_num" to it.chapterId, "cost_time" to v.secs(it.time))
            }
        }

        // ---- search ------------------------------------------------------------------------
        fun searchPage(req: Request, list: List<Book>): Map<String, Any?> {
            val limit = req.int("limit") ?: req.int("page_size") ?: 20
            val offset = req.int("offset") ?: (req.int("page", 0) * limit)
            return pagination(v.books(page(list, offset, limit)), list.size, offset, limit)
        }

        fun filtered(req: Request, list: List<Book>): List<Book> {
            var out = list
            req.ints("section_filter").takeIf { it.isNotEmpty() }?.let { secs -> out = out.filter { it.sectionId in secs } }
            (req.int("category_id") ?: req.int("class_id"))?.let { id -> out = out.filter { it.genre?.id == id } }
            (req.int("book_status") ?: req.int("status"))?.takeIf { it > 0 }?.let { st -> out = out.filter { it.status == st } }
            // The tag list sends its tag where a finish status goes: a book_status that is no number is a tag.
            req.str("book_status")?.takeIf { req.int("book_status") == null }?.lowercase()?.let { tag -> out = out.filter { b -> b.tags.any { it.lowercase() == tag } } }
            (req.int("words_range_begin") ?: req.int("min_words"))?.let { n -> out = out.filter { it.words >= n } }
            (req.int("words_range_end") ?: req.int("max_words"))?.takeIf { it > 0 }?.let { n -> out = out.filter { it.words <= n } }
            // price_type 1: books free to read through
            if (req.int("price_type") == 1) out = out.filter { b -> b.chapters.none { it.vip } }
            req.str("sort_type")?.let { out = s.sorted(out, it) }
            return out
        }

        r.on("v1/search.multi", "v1/search.book_name") { req ->
            val keyword = req.str("keyword") ?: req.str("name") ?: ""
            // A section filter names the sections searched; the reader's own section applies only without one.
            searchPage(req, filtered(req, s.search(keyword, if (req.ints("section_filter").isEmpty()) section(req) else null)))
        }
        r.on("v1/search.book_tags") { req ->
            val tags = req.values("tags").map { it.lowercase() }
            val list = s.booksOf(section(req)).filter { b -> tags.all { t -> b.tags.any { it.lowercase() == t } } }
            searchPage(req, filtered(req, list))
        }
        r.on("v1/search.tag_group") { req ->
            val tag = req.str("group_id", "").lowercase()
            searchPage(req, s.booksOf(section(req)).filter { b -> b.tags.any { it.lowercase() == tag } || b.genre?.id?.toString() == tag })
        }
        r.on("v1/book.list") { req ->
            val target = req.int("target_class_id")
            var list = s.booksOf(section(req)).filter { target == null || target == 0 || it.genre?.id == target }
            req.int("status")?.takeIf { it > 0 }?.let { st -> list = list.filter { it.status == st } }
            list = s.sorted(list, when (req.int("order")) { 2 -> "updated"; 3 -> "new"; else -> "reads" })
            searchPage(req, list)
        }
        r.on("v1/search.filters") { obj("filters" to s.genres.map { it.name }) }

        /** The most searched words, then the most read books' names. */
        fun hotWords(section: Int?, n: Int): List<String> =
            (s.searches.entries.sortedByDescending { it.value }.map { it.key } + s.sorted(s.booksOf(section), "reads").map { it.name })
                .distinct().take(n)

        r.on("v1/search.placeholder_list") { req -> obj("list" to hotWords(section(req), req.int("num", 5))) }
        r.on("v1/hotsearch.words") { req -> obj("words" to hotWords(null, 10)) }
        r.on("v1/search.hot_keyword") { req -> hotWords(section(req), 10) }
        r.on("v1/hotsearch.book") { req ->
            val list = s.sorted(s.booksOf(section(req)), "reads").take(10)
            obj("title" to "Popular searches", "books" to v.books(list), "total" to list.size)
        }

        // ---- rankings ----------------------------------------------------------------------
        fun rankValue(b: Book, order: String): String = when (order) {
            "score" -> b.score.toString()
            "votes" -> b.votes.toString()
            "new" -> b.createTime.let { ServerState.dateOf(it).toString() }
            else -> b.reads.toString()
        }

        fun ranked(def: RankDef, section: Int?): List<Map<String, Any?>> =
            s.sorted(s.booksOf(section), def.order).mapIndexed { i, b -> v.rankBook(b, i + 1, rankValue(b, def.order)) }

        fun rank(key: String?): RankDef =
            s.ranks.firstOrNull { it.key == key } ?: s.ranks.firstOrNull { key?.toIntOrNull() == s.ranks.indexOf(it) + 1 }
                ?: throw ApiError(Codes.NOT_FOUND, "no ranking $key", 404)

        r.on("v1/rank.list") { req -> ranked(rank(req.str("type")), section(req)) }
        // A ranking's type is its key, as the ranking links name it (ranking/new).
        r.on("v1/rank.name") { s.ranks.map { d -> obj("type" to d.key, "name" to d.name) } }
        r.on("v1/bookRank.list", "v1/bookRank2.list") {
            obj("tabs" to s.ranks.mapIndexed { i, d ->
                obj("key" to d.key, "name" to d.name, "type" to i + 1, "sort" to i + 1, "desc" to "", "icon" to "", "selects" to emptyList<Any>())
            })
        }
        r.on("v1/bookRank.book_list", "v1/bookRank2.book_list") { req ->
            val list = ranked(rank(req.str("rank_id")), section(req))
            val limit = req.int("limit", 20)
            obj("total" to list.size, "books" to page(list, req.int("page", 0) * limit, limit))
        }
        r.on("v1/rank.toplist") { req ->
            val shown = req.int("show_limit", 3)
            page(s.ranks, req.int("offset", 0), req.int("limit", 10)).map { d ->
                obj("id" to s.ranks.indexOf(d) + 1, "name" to d.name, "key" to d.key, "books" to ranked(d, section(req)).take(shown))
            }
        }

        // ---- genres ------------------------------------------------------------------------
        fun genres(section: Int?) = s.genres.map { g ->
            obj("id" to g.id, "name" to g.name, "image" to "", "count" to s.booksOf(section).count { it.genre == g })
        }
        r.on("v1/book.classlist") { req -> genres(section(req)) }
        r.on("v1/recommend.tag_group_list") { req -> obj("list" to genres(section(req))) }
    }
}
