package stubserver

// Stands in for the app's own content and account server (the Retrofit services of
// com.elritix.data.network.ApiService and the other service interfaces the data layer builds),
// which can't be reached here. Test scope only: tests and the start runner start it in-process
// and point the app at it through the "api.base_url" property that ApiClient reads.

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

typealias Handler = (Request) -> Any?

/** A reply that is not JSON (a cover image, a bare text body). */
class Raw(val bytes: ByteArray, val contentType: String)

class Router {
    private val exact = HashMap<String, Handler>()
    private val patterns = ArrayList<Triple<Regex, List<String>, Handler>>()

    /** Registers [handler] under each path; "{name}" segments are taken into the request's values. */
    fun on(vararg paths: String, handler: Handler) {
        for (p in paths) {
            val path = p.trimStart('/')
            if ('{' in path) {
                val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
                val regex = Regex("^" + path.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) } + "$")
                patterns += Triple(regex, names, handler)
            } else {
                exact[path] = handler
            }
        }
    }

    fun find(req: Request): Handler? {
        exact[req.path]?.let { return it }
        for ((regex, names, handler) in patterns) {
            val m = regex.find(req.path) ?: continue
            names.forEachIndexed { i, n -> req.pathParams[n] = m.groupValues[i + 1] }
            return handler
        }
        return null
    }

    val paths: Set<String> get() = exact.keys + patterns.map { it.first.pattern }
}

class StubServer private constructor(val state: ServerState, port: Int) {

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { r ->
        Thread(r, "stub-server").apply { isDaemon = true }
    }
    private val router = Router()
    val views = Views(state) { url }

    /** Every request as "METHOD path status", in arrival order. */
    val requestLog: MutableList<String> = CopyOnWriteArrayList()

    val port: Int get() = http.address.port

    /** The base URL to give the app, ending in "/". */
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        SystemRoutes.register(router, this)
        AccountRoutes.register(router, this)
        BookRoutes.register(router, this)
        ShelfRoutes.register(router, this)
        CommentRoutes.register(router, this)
        PayRoutes.register(router, this)
        WelfareRoutes.register(router, this)
        FuelRoutes.register(router, this)
        http.createContext("/") { ex -> handle(ex) }
        http.executor = executor
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var out: ByteArray
        var type = "application/json; charset=utf-8"
        var path = ex.requestURI.path
        try {
            val req = Request.parse(ex)
            path = req.path
            val result = synchronized(state) {
                val auth = req.headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
                req.user = state.userForToken(auth)
                req.staleToken = auth != null && req.user == null
                val handler = router.find(req)
                    ?: throw ApiError(Codes.NOT_SERVED, "not served by the stub server: ${req.path}", 404)
                handler(req)
            }
            when (result) {
                is Raw -> {
                    out = result.bytes
                    type = result.contentType
                }
                null, Unit -> out = Json.write(obj("code" to 0, "desc" to "", "message" to "ok")).toByteArray()
                else -> out = Json.write(result).toByteArray()
            }
        } catch (e: ApiError) {
            status = e.status
            out = Json.write(obj("code" to e.code, "desc" to e.desc)).toByteArray()
        } catch (e: Exception) {
            status = 500
            out = Json.write(obj("code" to -2, "desc" to (e.message ?: e.toString()))).toByteArray()
        }
        requestLog += "${ex.requestMethod} $path $status"
        // A network's round trip, when the start command asks for one (none by default).
        Thread.sleep(java.lang.Long.getLong("stubserver.delay_ms", 0L))
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) ex.responseBody.use { it.write(out) } else ex.close()
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** Sets the "api.base_url" property that ApiClient reads to this server; returns this. */
    fun useAsApiBaseUrl(): StubServer {
        System.setProperty("api.base_url", url)
        return this
    }

    /** Runs [block] on the state under the server's lock. */
    fun <T> read(block: (ServerState) -> T): T = synchronized(state) { block(state) }

    /** The sign-in code last e-mailed to [email] (what the user would read in the mail), or null. */
    fun emailCode(email: String): String? = read { it.emailCodes[email.lowercase()]?.code }

    /** The e-mails "sent", oldest first. */
    fun sentMails(): List<SentMail> = read { it.sentMails.toList() }

    fun userByEmail(email: String): User? = read { it.userByEmail(email) }

    /**
     * Records a completed Play purchase, as Google's purchase records would hold it, so that the
     * app's confirmation (v1/charge.google) of that token and product can be verified. Only a
     * test calls this, for a purchase it has set in the billing stand-in.
     */
    fun recordPlayPurchase(purchaseToken: String, sku: String) {
        read { it.playPurchases[purchaseToken] = PlayPurchase(purchaseToken, sku) }
    }

    /** The paths it serves. */
    val servedPaths: Set<String> get() = router.paths

    companion object {
        /**
         * Starts a server on [port] (0 = any free port) on the loopback address, with its state
         * read from [dataFile] (by default the "stubserver.data" property, else
         * stubs/server/data/books.json found from the working directory up).
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataFile: File? = null): StubServer {
            val file = dataFile ?: defaultDataFile()
            val server = StubServer(ServerState.fromFile(file), port)
            server.http.start()
            return server
        }

        fun defaultDataFile(): File {
            System.getProperty("stubserver.data")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/server/data/books.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/server/data/books.json not found from ${System.getProperty("user.dir")}")
        }
    }
}
