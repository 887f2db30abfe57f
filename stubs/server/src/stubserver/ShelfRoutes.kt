package stubserver

/*
 * The signed-in user's shelf (books, their order, pinning and folders), its sync with the
 * device, the update reminders, and the reading history ("bookId_chapterId_readTime" entries
 * and read-log records).
 */
object ShelfRoutes {

    fun register(r: Router, server: StubServer) {
        val s = server.state
        val v = server.views
        fun ok(message: String) = SystemRoutes.ok(message)

        /** A shelf entry with everything the shelf models read: the book, its place, its progress. */
        fun entry(u: User, e: ShelfEntry): Map<String, Any?> {
            val book = s.books[e.bookId]
            val log = s.historyOf(u.id)[e.bookId]
            val last = book?.lastChapter
            return (book?.let { v.book(it) } ?: obj("id" to e.bookId, "book_id" to e.bookId)) + obj(
                "tid" to e.bookId,
                "status" to 1,
                "top" to e.top,
                "pinned" to (e.top > 0),
                "order" to e.order,
                "order_file" to e.order,
                "parent_tid" to e.folderId,
                "folder" to e.folderId,
                "chapter_id" to (log?.chapterId ?: 0),
                "chapter_title" to log?.chapterTitle.orEmpty(),
                "position" to (log?.position ?: 0),
                "read_time" to v.secs(log?.readTime ?: 0L),
                "updated" to if (last != null && (log == null || last.pubTime > log.readTime)) 1 else 0,
                "create_time" to v.secs(e.addedAt),
                "modify_at" to v.secs(e.updatedAt),
                "update_time" to v.secs(maxOf(e.updatedAt, book?.updateTime ?: 0L))
            )
        }

        fun shelfList(u: User) = s.shelf(u.id).values
            .sortedWith(compareByDescending<ShelfEntry> { it.top }.thenByDescending { it.order }.thenByDescending { it.addedAt })

        fun add(u: User, bookId: Int): ShelfEntry {
            s.book(bookId)
            return s.shelf(u.id).getOrPut(bookId) { ShelfEntry(bookId, s.now()) }
        }

        fun remove(u: User, bookId: Int) {
            s.shelf(u.id).remove(bookId)
        }

        fun log(u: User, bookId: Int, chapterId: Int, position: Int, readTime: Long) {
            val book = s.books[bookId] ?: return
            val chapter = book.chapter(chapterId) ?: book.chapters.firstOrNull() ?: return
            val h = s.historyOf(u.id)
            val prev = h[bookId]
            // Only a later reading moves the record.
            if (prev != null && prev.readTime > readTime) return
            h.remove(bookId)
            h[bookId] = ReadLog(bookId, chapter.id, chapter.title, position, readTime)
        }

        /** Reads one item of a shelf sync body, in whichever of the shelf models' names it comes. */
        fun apply(u: User, item: Map<*, *>, folder: String? = null) {
            fun n(vararg keys: String): Number? = keys.firstNotNullOfOrNull { k ->
                when (val x = item[k]) {
                    is Number -> x
                    is String -> x.toDoubleOrNull()
                    is Boolean -> if (x) 1 else 0
                    else -> null
                }
            }
            // A folder: its name, then its books.
            val books = item["books"] as? List<*>
            if (books != null) {
                val name = (item["name"] ?: item["folder_name"] ?: "").toString()
                if (name.isNotEmpty() && s.foldersOf(u.id).none { it.id == name }) {
                    s.foldersOf(u.id) += Folder(name, name, s.foldersOf(u.id).size + 1)
                }
                books.filterIsInstance<Map<*, *>>().forEach { apply(u, it, name) }
                return
            }
            val bookId = n("book_id", "bookId", "tid", "id")?.toInt() ?: return
            if (s.books[bookId] == null) return
            val deleted = n("is_delete", "deleted", "del")?.toInt() == 1 || n("status")?.toInt() == 0 ||
                (item["op"] ?: item["action"])?.toString()?.lowercase() in setOf("del", "delete", "remove")
            if (deleted) {
                remove(u, bookId)
                return
            }
            val e = add(u, bookId)
            n("top", "pinned")?.let { e.top = it.toInt() }
            n("order", "order_file", "sort")?.let { e.order = it.toFloat() }
            (folder ?: item["parent_tid"] ?: item["folder"] ?: item["folder_name"])?.let { e.folderId = it.toString() }
            n("add_time")?.toLong()?.takeIf { it > 0 }?.let { e.addedAt = it * 1000 }
            e.updatedAt = s.now()
            // The chapter the device last read goes to the reading history.
            n("read_chapter_id")?.toInt()?.takeIf { it > 0 }?.let { chapterId ->
                log(u, bookId, chapterId, 0, n("update_time")?.toLong()?.takeIf { it > 0 }?.times(1000) ?: s.now())
            }
        }

        // ---- the older shelf: book ids saved and deleted ------------------------------------
        r.on("v1/shelf.sync") { req ->
            val u = req.requireUser()
            req.ints("save").forEach { add(u, it) }
            req.ints("del").forEach { remove(u, it) }
            shelfList(u).map { entry(u, it) }
        }
        r.on("v1/shelf.save") { req ->
            val u = req.requireUser()
            req.ints("book_id").ifEmpty { req.ints("book_ids") }.forEach { add(u, it) }
            ok("added to shelf")
        }
        r.on("v1/shelf.delete") { req ->
            val u = req.requireUser()
            req.ints("book_id").ifEmpty { req.ints("book_ids") }.forEach { remove(u, it) }
            ok("removed from shelf")
        }

        // ---- the shelf with order, pinning and folders --------------------------------------
        // tid is the book; status 1 keeps it on the shelf, 0 takes it off; parent_tid is its folder.
        r.on("v1/bookshelf.save") { req ->
            val u = req.requireUser()
            val bookId = req.needInt("tid")
            if (req.int("status", 1) == 0) {
                remove(u, bookId)
                return@on ok("removed from shelf")
            }
            val e = add(u, bookId)
            e.top = req.int("top", e.top)
            req.str("order")?.toFloatOrNull()?.let { e.order = it }
            e.folderId = req.str("parent_tid", e.folderId)
            if (e.folderId.isNotEmpty() && s.foldersOf(u.id).none { it.id == e.folderId }) {
                s.foldersOf(u.id) += Folder(e.folderId, e.folderId, s.foldersOf(u.id).size + 1)
            }
            e.updatedAt = s.now()
            ok("added to shelf")
        }
        r.on("v1/bookshelf.batchDel") { req ->
            val u = req.requireUser()
            req.ints("book_ids").forEach { remove(u, it) }
            ok("removed from shelf")
        }
        r.on("v1/bookshelf.lists") { req ->
            val u = req.requireUser()
            val all = shelfList(u)
            val offset = req.str("offset")?.toIntOrNull() ?: 0
            obj("list" to BookRoutes.page(all, offset, req.int("limit", 50)).map { entry(u, it) }, "total" to all.size)
        }
        // The whole cloud shelf; "is_migration" is true until the device has uploaded its shelf once.
        r.on("v1/bookshelf.pull") { req ->
            val u = req.requireUser()
            val list = shelfList(u).map { entry(u, it) }
            obj(
                "list" to list, "data" to list, "is_migration" to (u.id !in s.shelfSynced),
                "folders" to s.foldersOf(u.id).map { obj("id" to it.id, "tid" to it.id, "name" to it.name, "order" to it.order.toFloat()) },
                "time" to v.secs(s.now())
            )
        }
        // The device's shelf changes; the reply is the cloud shelf after them.
        r.on("v1/bookshelf.sync") { req ->
            val u = req.requireUser()
            val body = req.json
            val items: List<Map<*, *>> = when (body) {
                is List<*> -> body.filterIsInstance<Map<*, *>>()
                is Map<*, *> -> listOf("list", "items", "books", "data", "shelf").firstNotNullOfOrNull { body[it] as? List<*> }
                    ?.filterIsInstance<Map<*, *>>() ?: emptyList()
                else -> emptyList()
            }
            items.forEach { apply(u, it) }
            s.shelfSynced += u.id
            shelfList(u).map { entry(u, it) }
        }
        r.on("v1/bookshelf.checkExists") { req ->
            val u = req.user
            val shelf = u?.let { s.shelf(it.id).keys } ?: emptySet()
            val body = req.json as? Map<*, *> ?: emptyMap<String, Any>()
            body.entries.associate { (k, ids) ->
                k.toString() to ((ids as? List<*>) ?: emptyList<Any>()).map { it.toString().substringBefore('.') }
                    .filter { it.toIntOrNull() in shelf }
            }
        }
        r.on("v1/bookshelf.gradeBook") { req ->
            val u = req.user
            val skip = if (u != null) s.shelf(u.id).keys + (s.dislikes[u.id] ?: emptySet()) else emptySet()
            val list = s.sorted(s.booksOf(req.int("section")), "score").filter { it.id !in skip }.take(3)
            mapOf("data" to list.map { b ->
                obj(
                    "book_id" to b.id, "book_name" to b.name, "section_id" to b.sectionId, "cover" to v.cover(b),
                    "intro" to b.intro, "category" to (b.genre?.name ?: ""), "status" to b.status
                )
            })
        }
        r.on("v1/bookshelf.gradeDislike") { req ->
            val u = req.requireUser()
            s.dislikes.getOrPut(u.id) { LinkedHashSet() } += req.needInt("book_id")
            ok("noted")
        }

        // ---- update reminders ---------------------------------------------------------------
        r.on("v1/chaseUpdate.addBook") { req ->
            val u = req.requireUser()
            s.chaseUpdates.getOrPut(u.id) { LinkedHashSet() } += s.book(req.int("book_id")).id
            ok("you will be told of new chapters")
        }
        r.on("v1/chaseUpdate.delBatchBook") { req ->
            val u = req.requireUser()
            s.chaseUpdates[u.id]?.removeAll(req.ints("book_ids").toSet())
            ok("removed")
        }
        r.on("v1/chaseUpdate.userBookAllList") { req ->
            val u = req.requireUser()
            obj("list" to (s.chaseUpdates[u.id] ?: emptySet<Int>()).mapNotNull { s.books[it] }.map { b ->
                obj(
                    "id" to b.id, "name" to b.name, "author" to b.authorName, "cover" to v.cover(b),
                    "chapters" to b.chapters.size.toString(), "update_status" to b.status
                )
            })
        }

        // ---- reading history ----------------------------------------------------------------
        fun logView(l: ReadLog): Map<String, Any?> {
            val book = s.books[l.bookId]
            return (book?.let { v.book(it) } ?: obj()) + obj(
                "book_id" to l.bookId, "chapter_id" to l.chapterId, "chapter_title" to l.chapterTitle,
                "chapter_code" to (book?.chapter(l.chapterId)?.index ?: 0), "last_chapter_code" to (book?.chapters?.size ?: 0),
                "position" to l.position, "read_time" to v.secs(l.readTime), "timestamp" to v.secs(l.readTime)
            )
        }

        /** Entries "bookId_chapterId_readTime" (read time in seconds). */
        r.on("v1/readlog.batchsave") { req ->
            val u = req.requireUser()
            var n = 0
            for (e in req.values("books")) {
                val p = e.split('_')
                val bookId = p.getOrNull(0)?.toIntOrNull() ?: continue
                val chapterId = p.getOrNull(1)?.toIntOrNull() ?: continue
                val time = p.getOrNull(2)?.toLongOrNull()?.let { if (it < 100_000_000_000L) it * 1000 else it } ?: s.now()
                log(u, bookId, chapterId, 0, time)
                n++
            }
            val m = ok("$n saved")
            m + obj("data" to m)
        }
        r.on("v1/readlog.delete") { req ->
            val u = req.requireUser()
            req.values("books").mapNotNull { it.substringBefore('_').toIntOrNull() }.forEach { s.historyOf(u.id).remove(it) }
            val m = ok("deleted")
            m + obj("data" to m)
        }
        r.on("v1/readlog.save") { req ->
            val u = req.requireUser()
            val time = req.int("read_time")?.toLong()?.times(1000) ?: s.now()
            log(u, req.needInt("book_id"), req.int("chapter_id", 0), req.int("position", 0), time)
            ok("saved")
        }
        r.on("v1/readlog.get") { req ->
            val u = req.requireUser()
            val l = s.historyOf(u.id)[req.int("book_id")] ?: throw ApiError(Codes.NOT_FOUND, "no reading record", 404)
            logView(l)
        }
        // The signed-in reader's place in the book of a chapter.
        r.on("v1/chapter.read_log") { req ->
            val u = req.requireUser()
            val chapterId = req.needInt("chapter_id")
            val book = s.books[chapterId / 1000]?.takeIf { it.chapter(chapterId) != null }
                ?: s.books.values.firstOrNull { it.chapter(chapterId) != null }
                ?: throw ApiError(Codes.CHAPTER_NONEXISTS, "no such chapter", 404)
            val l = s.historyOf(u.id)[book.id]
            obj(
                "my_user_id" to u.id, "uid" to u.id, "book_id" to book.id, "name" to book.name, "sex" to u.gender,
                "chapter_id" to (l?.chapterId ?: 0)
            )
        }
        r.on("v1/readlog.pull") { req ->
            val u = req.requireUser()
            val all = s.historyOf(u.id).values.sortedByDescending { it.readTime }
                .filter { l -> req.int("section").let { it == null || it !in 1..2 || s.books[l.bookId]?.sectionId == it } }
            val offset = req.str("next_offset")?.toIntOrNull() ?: 0
            val limit = req.int("limit", 20)
            BookRoutes.pagination(BookRoutes.page(all, offset, limit).map { logView(it) }, all.size, offset, limit) +
                obj("next_id" to if (offset + limit < all.size) (offset + limit).toString() else "-1")
        }
    }
}
