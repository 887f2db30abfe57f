package stubserver

import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicInteger

/*
 * The server's state: what the data file starts it with (books and their chapters, genres,
 * products, welfare tasks, store blocks) and what the requests add and change while it runs
 * (users, sign-in codes and tokens, shelves and folders, reading history, comments, orders,
 * balances, messages, coupons, check-ins, preferences). Every route reads and writes it under
 * the server's one lock.
 */

class Genre(val id: Int, val name: String)

/** A store section (2 = for him, 1 = for her); the recommend tab shows one page per section. */
class Section(val id: Int, val name: String)

class Chapter(
    val id: Int,
    val bookId: Int,
    /** 1-based place in the book. */
    val index: Int,
    val title: String,
    val text: String,
    val vip: Boolean,
    val price: Int,
    val pubTime: Long
) {
    val words: Int get() = text.count { !it.isWhitespace() }
}

class Book(
    val id: Int,
    val name: String,
    val authorId: Int,
    val authorName: String,
    val intro: String,
    val sectionId: Int,
    val genre: Genre?,
    /** The data file's tags, then those readers added. */
    val tags: MutableList<String>,
    /** 1 = still being written, 2 = finished. */
    val status: Int,
    val createTime: Long,
    val chapters: MutableList<Chapter> = ArrayList()
) {
    var reads = 0
    var votes = 0
    /** Scores by user id, 1..10. */
    val scores = LinkedHashMap<Int, Int>()
    var baseScore = 0f
    var baseScoreCount = 0

    val score: Float
        get() {
            val n = baseScoreCount + scores.size
            if (n == 0) return 0f
            val sum = baseScore * baseScoreCount + scores.values.sum()
            return Math.round(sum / n * 10f) / 10f
        }

    val words: Int get() = chapters.sumOf { it.words }
    val lastChapter: Chapter? get() = chapters.lastOrNull()
    val updateTime: Long get() = lastChapter?.pubTime ?: createTime
    fun chapter(id: Int): Chapter? = chapters.firstOrNull { it.id == id }
    fun statusText(): String = if (status == 2) "Completed" else "Ongoing"
}

class User(val id: Int, var email: String, val registerTime: Long) {
    var nick: String = "Reader$id"
    var avatar: String = ""
    var mobile: String = ""
    var coin = 0
    var premium = 0
    var lastLogin = 0L
    var vipExpire = 0L
    var gender = 0
    var lang = ""
    var monthTickets = 0
    /** Books whose paid chapters are bought on opening. */
    val autoSubscribe = HashSet<Int>()
    /** Bought chapter ids. */
    val bought = HashSet<Int>()
    val blocked = LinkedHashSet<Int>()
    fun balance() = coin + premium
}

class Session(val token: String, val userId: Int, val created: Long)

class EmailCode(val email: String, val code: String, val type: String, val sent: Long) {
    val expires: Long get() = sent + 10 * 60 * 1000L
}

class SentMail(val to: String, val code: String, val type: String, val time: Long)

class ShelfEntry(val bookId: Int, var addedAt: Long) {
    var top = 0
    var order = 0f
    var folderId = ""
    var updatedAt = addedAt
}

class Folder(val id: String, var name: String, var order: Int)

class ReadLog(val bookId: Int, var chapterId: Int, var chapterTitle: String, var position: Int, var readTime: Long)

class Comment(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val parentId: Int,
    val userId: Int,
    val content: String,
    val type: Int,
    val time: Long,
    val replyUserId: Int,
    val spoilerChapterId: Int,
    val paragraph: Int
) {
    val likes = LinkedHashSet<Int>()
}

class Product(
    val id: Int,
    val sku: String,
    val name: String,
    /** In hundredths of the currency unit. */
    val price: Int,
    val currency: String,
    val coin: Int,
    val premium: Int,
    /** 1 = coins, 2 = membership, 3 = fuel package (coins and premium). */
    val type: Int,
    val days: Int
)

class Order(
    val id: Int,
    val orderNo: String,
    val userId: Int,
    val product: Product,
    val channel: String,
    val bookId: String?,
    val created: Long
) {
    /** 0 = waiting for payment, 1 = paid, 2 = cancelled. */
    var status = 0
    var purchaseToken = ""
    var paidAt = 0L
}

class PlayPurchase(val token: String, val sku: String) {
    var consumed = false
}

/** One change of a user's balance: positive coin/premium for top-ups and rewards, negative for spending. */
class Ledger(
    val id: Int,
    val userId: Int,
    val coin: Int,
    val premium: Int,
    val reason: String,
    val bookId: Int,
    val chapterId: Int,
    val time: Long,
    /** The batch purchase the chapter was bought in (an id of its own); 0 when bought alone. */
    val batch: Int = 0
)

class Message(val id: Int, val userId: Int, val type: Int, val title: String, val content: String, val link: String, val time: Long) {
    var read = false
}

class Coupon(val id: Int, val userId: Int, val title: String, val premium: Int, val days: Int, val start: Long) {
    /** 0 = unused, 1 = used, 2 = expired. */
    var status = 0
    var usedAt = 0L
    val end: Long get() = start + days * DAY
}

/**
 * A welfare task. type: 1 daily, 2 newbie (once), 3 other (once). key says what counts towards
 * target: "read" (chapters read that day, or ever for once-tasks), "comment", "shelf" (books on
 * the shelf), "check_in", or anything else (done when the app reports it with v1/task.finish).
 */
class Task(val id: Int, val title: String, val desc: String, val reward: Int, val type: Int, val key: String, val target: Int, val link: String)

class TaskProgress(val taskId: Int, val day: LocalDate) {
    var finished = false
    var received = false
}

class StoreBlock(val title: String, val subTitle: String, val type: Int, val order: String, val limit: Int)

class RankDef(val key: String, val name: String, val order: String)

/** A redeem code: each user may redeem it once, for [premium] bonus coins. */
class RedeemCode(val code: String, val premium: Int) {
    val redeemedBy = HashSet<Int>()
}

/** A theme the app shows for a time (seconds): type 1 the tab icons, type 2 the account page's header and lottery entry. */
class ThemeDef(val type: Int, val name: String, val start: Long, val end: Long, val image: String)

/** An event of the event centre, on from [start] to [end]; [link] opens what it offers. */
class Event(val id: Int, val title: String, val desc: String, val link: String, val hot: Boolean, val start: Long, val end: Long)

/**
 * A newer version of the app: [forcePrompt] 1 prompts whatever version is installed, [updateType]
 * 0 lets the user put the update off, any other value requires it.
 */
class AppRelease(val versionCode: Int, val versionName: String, val forcePrompt: Int = 0, val updateType: Int = 0, val content: String = "")

const val DAY = 24 * 60 * 60 * 1000L

class ServerState(data: Map<String, Any?>) {
    val sections = ArrayList<Section>()
    val genres = ArrayList<Genre>()
    val books = LinkedHashMap<Int, Book>()
    val products = ArrayList<Product>()
    val tasks = ArrayList<Task>()
    val storeBlocks = ArrayList<StoreBlock>()
    val ranks = ArrayList<RankDef>()
    val themes = ArrayList<ThemeDef>()
    val events = ArrayList<Event>()
    /**
     * Pop-ups by pop position (the page that shows them), in the form of v1/action.pop_list:
     * {"runtime": bool, "actions": {moment ("enter", "exit", ...): dialog}}; a dialog's "books"
     * may be book ids.
     */
    val pops = LinkedHashMap<String, Map<String, Any?>>()
    /** The newest version of the app, when there is one. */
    var appVersion: AppRelease? = null
    /**
     * Operations by channel (the pop_position the app asks for: 17 the splash screen, 19 the
     * account tab), each in the form of v1/popup.adsense ("id", "title", "image", "url", ...).
     */
    val operations = LinkedHashMap<Int, List<Map<String, Any?>>>()
    val checkInRewards = ArrayList<Int>()
    var newUserPremium = 0
    /** Redeem codes by their upper-case text. */
    val redeemCodes = HashMap<String, RedeemCode>()

    val users = LinkedHashMap<Int, User>()
    val sessions = HashMap<String, Session>()
    val emailCodes = HashMap<String, EmailCode>()
    /** Codes texted to phone numbers, by number. */
    val smsCodes = HashMap<String, EmailCode>()
    val sentMails = ArrayList<SentMail>()
    val shelves = HashMap<Int, LinkedHashMap<Int, ShelfEntry>>()
    val folders = HashMap<Int, MutableList<Folder>>()
    val history = HashMap<Int, LinkedHashMap<Int, ReadLog>>()
    val comments = ArrayList<Comment>()
    val orders = ArrayList<Order>()
    val playPurchases = HashMap<String, PlayPurchase>()
    val ledger = ArrayList<Ledger>()
    val messages = ArrayList<Message>()
    val coupons = ArrayList<Coupon>()
    val checkIns = HashMap<Int, MutableList<LocalDate>>()
    val taskProgress = HashMap<Int, MutableList<TaskProgress>>()
    /** Reading preferences by owner ("u<user id>", or "d<device uuid>" before sign-in): id to value. */
    val preferences = HashMap<String, LinkedHashMap<Int, Int>>()
    /** Chosen genres (reading preferences of the genre list) by owner. */
    val readPrefers = HashMap<String, LinkedHashSet<Int>>()
    /** Notification and section settings by owner: user_gender, is_system_notify, is_update_notify. */
    val configPrefs = HashMap<String, LinkedHashMap<String, String>>()
    /** SHA-256 of each user's password, for those who set one. */
    val passwords = HashMap<Int, String>()
    /** Guest accounts by device uuid. */
    val deviceUsers = HashMap<String, Int>()
    val searches = LinkedHashMap<String, Int>()
    val reports = ArrayList<Map<String, Any?>>()
    val followedAuthors = HashMap<Int, LinkedHashSet<Int>>()
    val chaseUpdates = HashMap<Int, LinkedHashSet<Int>>()
    /** Chapters read: (user id, chapter id, time). */
    val reading = ArrayList<Triple<Int, Int, Long>>()
    /** Users whose shelf has been uploaded once (later pulls are no migration). */
    val shelfSynced = HashSet<Int>()
    /** Books a user asked not to be recommended on the shelf again. */
    val dislikes = HashMap<Int, LinkedHashSet<Int>>()

    private val ids = AtomicInteger(1000)
    private val random = SecureRandom()

    fun nextId(): Int = ids.incrementAndGet()
    fun now(): Long = System.currentTimeMillis()
    fun today(): LocalDate = LocalDate.now(ZoneOffset.UTC)

    init {
        load(data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(data: Map<String, Any?>) {
        fun list(v: Any?): List<Map<String, Any?>> = (v as? List<*>)?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        fun Map<String, Any?>.i(k: String, d: Int = 0) = (this[k] as? Number)?.toInt() ?: this[k]?.toString()?.toIntOrNull() ?: d
        fun Map<String, Any?>.s(k: String, d: String = "") = this[k]?.toString() ?: d
        val start = now()
        for (g in list(data["sections"])) sections += Section(g.i("id"), g.s("name"))
        for (g in list(data["genres"])) genres += Genre(g.i("id"), g.s("name"))
        var authorSeq = 500
        val authorIds = HashMap<String, Int>()
        for (b in list(data["books"])) {
            val id = b.i("id")
            val author = b.s("author", "Anonymous")
            val days = b.i("days_old", 30)
            val book = Book(
                id = id,
                name = b.s("name"),
                authorId = authorIds.getOrPut(author) { ++authorSeq },
                authorName = author,
                intro = b.s("intro"),
                sectionId = b.i("section", 1),
                genre = genres.firstOrNull { it.id == b.i("genre") },
                tags = (b["tags"] as? List<*>)?.map { it.toString() }?.toMutableList() ?: ArrayList(),
                status = b.i("status", 1),
                createTime = start - days * DAY
            )
            book.reads = b.i("reads")
            book.votes = b.i("votes")
            (b["score"] as? Number)?.let { book.baseScore = it.toFloat(); book.baseScoreCount = b.i("score_count", 10) }
            val free = b.i("free_chapters", Int.MAX_VALUE)
            val price = b.i("chapter_price", 0)
            val chapters = list(b["chapters"])
            chapters.forEachIndexed { n, c ->
                val index = n + 1
                // Chapters came out one a day up to the book's last update.
                val pub = start - (days - (days * index / maxOf(chapters.size, 1))).coerceAtLeast(0) * DAY
                book.chapters += Chapter(
                    id = id * 1000 + index,
                    bookId = id,
                    index = index,
                    title = c.s("title", "Chapter $index"),
                    text = c.s("text"),
                    vip = index > free && price > 0,
                    price = if (index > free) price else 0,
                    pubTime = pub
                )
            }
            books[id] = book
        }
        for (p in list(data["products"])) {
            val id = p.i("id")
            products += Product(
                id, p.s("sku", id.toString()), p.s("name"), p.i("price"), p.s("currency", "USD"),
                p.i("coin"), p.i("premium"), p.i("type", 1), p.i("days")
            )
        }
        for (t in list(data["tasks"])) {
            tasks += Task(t.i("id"), t.s("title"), t.s("desc"), t.i("reward"), t.i("type", 1), t.s("key"), t.i("target", 1), t.s("link"))
        }
        for (e in list(data["events"])) {
            events += Event(e.i("id"), e.s("title"), e.s("desc"), e.s("link"), e.i("hot") == 1, start + e.i("start_days") * DAY, start + e.i("end_days") * DAY)
        }
        (data["pops"] as? Map<String, Map<String, Any?>>)?.let { pops.putAll(it) }
        (data["operations"] as? Map<String, Any?>)?.forEach { (channel, ops) -> operations[channel.toInt()] = list(ops) }
        (data["app_version"] as? Map<String, Any?>)?.let { a ->
            appVersion = AppRelease(a.i("version_code"), a.s("version_name"), a.i("force_prompt"), a.i("update_type"), a.s("content"))
        }
        for (s in list(data["store"])) {
            storeBlocks += StoreBlock(s.s("title"), s.s("sub_title"), s.i("type", 101), s.s("order", "score"), s.i("limit", 6))
        }
        for (r in list(data["ranks"])) ranks += RankDef(r.s("key"), r.s("name"), r.s("order", "reads"))
        (data["check_in_rewards"] as? List<*>)?.forEach { checkInRewards += (it as Number).toInt() }
        newUserPremium = (data["new_user_premium"] as? Number)?.toInt() ?: 0
        for (c in list(data["redeem_codes"])) redeemCodes[c.s("code").uppercase()] = RedeemCode(c.s("code").uppercase(), c.i("premium"))
    }

    // ---- books ----------------------------------------------------------------------------

    fun book(id: Int?): Book = books[id ?: -1] ?: throw ApiError(Codes.NOT_FOUND, "book $id not found", 404)

    /** Books of a section; section 1 and 2 choose, any other value (none chosen yet) means all. */
    fun booksOf(section: Int?): List<Book> =
        if (section == 1 || section == 2) books.values.filter { it.sectionId == section } else books.values.toList()

    fun sorted(list: List<Book>, order: String): List<Book> = when (order) {
        "reads", "hot" -> list.sortedByDescending { it.reads }
        "new" -> list.sortedByDescending { it.createTime }
        "updated" -> list.sortedByDescending { it.updateTime }
        "votes" -> list.sortedByDescending { it.votes }
        "words" -> list.sortedByDescending { it.words }
        "finished" -> list.filter { it.status == 2 }.sortedByDescending { it.score }
        "shelf" -> list.sortedByDescending { b -> shelves.values.count { it.containsKey(b.id) } }
        else -> list.sortedByDescending { it.score }
    }

    fun search(keyword: String, section: Int?): List<Book> {
        val k = keyword.trim().lowercase()
        if (k.isNotEmpty()) searches[k] = (searches[k] ?: 0) + 1
        return booksOf(section).filter { b ->
            k.isEmpty() || b.name.lowercase().contains(k) || b.authorName.lowercase().contains(k) ||
                b.tags.any { it.lowercase().contains(k) } || (b.genre?.name?.lowercase()?.contains(k) ?: false)
        }.sortedByDescending { it.reads }
    }

    /** Whether [user] may read [chapter] now: free, bought, or a membership in force. */
    fun canRead(user: User?, chapter: Chapter): Boolean =
        !chapter.vip || (user != null && (chapter.id in user.bought || user.vipExpire > now()))

    /**
     * Buys [chapter] for [user] from the balance, premium first; refused with 9006 when the
     * balance is short. Chapters bought together carry the same [batch].
     */
    fun buyChapter(user: User, book: Book, chapter: Chapter, batch: Int = 0) {
        if (!chapter.vip || chapter.id in user.bought) return
        if (user.balance() < chapter.price) throw ApiError(Codes.NO_COIN, "not enough coins for \"${chapter.title}\"")
        val fromPremium = minOf(user.premium, chapter.price)
        val fromCoin = chapter.price - fromPremium
        user.premium -= fromPremium
        user.coin -= fromCoin
        user.bought += chapter.id
        ledger += Ledger(nextId(), user.id, -fromCoin, -fromPremium, "chapter", book.id, chapter.id, now(), batch)
    }

    // ---- users and sign-in ----------------------------------------------------------------

    fun newCode(): String = (100000 + random.nextInt(900000)).toString()

    fun newToken(): String {
        val b = ByteArray(20)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }

    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun createUser(email: String): User {
        val u = User(nextId(), email, now())
        users[u.id] = u
        if (newUserPremium > 0) {
            coupons += Coupon(nextId(), u.id, "Welcome bonus", newUserPremium, 7, now())
            message(u.id, 1, "Welcome", "A welcome coupon of $newUserPremium bonus coins is waiting in your card box.", "hrxsapp://navigator/cardbox")
        }
        return u
    }

    fun signIn(user: User): Session {
        user.lastLogin = now()
        val s = Session(newToken(), user.id, now())
        sessions[s.token] = s
        return s
    }

    fun userForToken(token: String?): User? = token?.let { sessions[it] }?.let { users[it.userId] }

    /** Checks the code last sent to [email] and consumes it; a wrong or stale code is refused. */
    fun checkCode(email: String, code: String, consume: Boolean) {
        val sent = emailCodes[email.lowercase()] ?: throw ApiError(Codes.CODE_NOT_SENT, "no code was sent to $email")
        if (sent.expires < now()) throw ApiError(Codes.CODE_EXPIRED, "the code has expired, please ask for a new one")
        if (sent.code != code.trim()) throw ApiError(Codes.WRONG_CODE, "wrong verification code")
        if (consume) emailCodes.remove(email.lowercase())
    }

    fun sendCode(email: String, type: String): EmailCode {
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) throw ApiError(Codes.BAD_EMAIL, "invalid e-mail address")
        val c = EmailCode(email.lowercase(), newCode(), type, now())
        emailCodes[c.email] = c
        sentMails += SentMail(email, c.code, type, c.sent)
        return c
    }

    // ---- messages, balances ---------------------------------------------------------------

    fun message(userId: Int, type: Int, title: String, content: String, link: String = ""): Message {
        val m = Message(nextId(), userId, type, title, content, link, now())
        messages += m
        return m
    }

    fun credit(user: User, coin: Int, premium: Int, reason: String) {
        user.coin += coin
        user.premium += premium
        ledger += Ledger(nextId(), user.id, coin, premium, reason, 0, 0, now())
    }

    fun shelf(userId: Int) = shelves.getOrPut(userId) { LinkedHashMap() }
    fun historyOf(userId: Int) = history.getOrPut(userId) { LinkedHashMap() }
    fun foldersOf(userId: Int) = folders.getOrPut(userId) { ArrayList() }

    fun checkInDays(userId: Int): Int {
        val days = checkIns[userId] ?: return 0
        var d = today()
        if (d !in days) d = d.minusDays(1)
        var n = 0
        while (d in days) {
            n++
            d = d.minusDays(1)
        }
        return n
    }

    fun progress(userId: Int, task: Task): TaskProgress {
        val list = taskProgress.getOrPut(userId) { ArrayList() }
        val day = if (task.type == 1) today() else LocalDate.MIN
        return list.firstOrNull { it.taskId == task.id && it.day == day } ?: TaskProgress(task.id, day).also { list += it }
    }

    companion object {
        fun fromFile(file: File): ServerState {
            @Suppress("UNCHECKED_CAST")
            val data = Json.read(file.readText(Charsets.UTF_8)) as? Map<String, Any?>
                ?: throw IllegalArgumentException("$file holds no JSON object")
            return ServerState(data)
        }

        fun dateOf(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
    }
}
