// Stand-in for the app's own backend (news, config, weather, location, ads, widget, feedback and
// audience endpoints), whose servers can't be reached here. It is NOT the real service: a small
// local HTTP server that computes plain answers from the JSON files in stubs/data, so that runs
// and tests of the app have something on 127.0.0.1 to talk to.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * Serves every endpoint of the app's backend on one base URL, [baseUrl], since the app's single
 * setting points all of its base URLs here. Paths are those of the app's Retrofit interfaces; the
 * answers come from [BackendData]. Every request is kept in [hits] so tests can read what the app
 * sent, and [failing] / [failNext] make a path answer with an error status.
 */
class BackendServer(dataDir: File = File("stubs/data"), port: Int = 0) {

    /** One request as received: [path] has no leading slash, [params] the first value of each query key. */
    data class Hit(
        val method: String,
        val path: String,
        val params: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    )

    private val data = BackendData(dataDir)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
    private val log = CopyOnWriteArrayList<Hit>()
    private val once = ConcurrentHashMap<String, Int>()

    /** Path (without leading slash, e.g. "api/v5/feed") to the status it answers with until removed. */
    val failing: MutableMap<String, Int> = ConcurrentHashMap()

    /** "http://127.0.0.1:<port>/": the base URL every API of the app is pointed at. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request in arrival order, including the ones that were made to fail. */
    val hits: List<Hit> get() = log.toList()

    /** POST requests (feedback "prod/", "api/FCMToken", "api/v2/getApps") with their bodies. */
    val posted: List<Hit> get() = log.filter { it.method == "POST" }

    /** Hits on the ad, banner and app tracking URLs the answers hand out ("track/served", "track/viewed", …). */
    val tracked: List<Hit> get() = log.filter { it.path.startsWith("track/") }

    init {
        server.executor = executor
        server.createContext("/") { exchange -> handle(exchange) }
    }

    /** Makes the next request to [path] (leading slash optional) answer [code]; later ones are served normally. */
    fun failNext(path: String, code: Int = 500) {
        once[path.trimStart('/')] = code
    }

    fun clearHits() = log.clear()

    fun start(): BackendServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.path.trimStart('/')
            val params = parseQuery(exchange.requestURI.rawQuery)
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            log += Hit(method, path, params, headers, body)
            val forced = once.remove(path) ?: failing[path]
            val reply = try {
                if (forced != null) Reply(forced, problem("forced status $forced"))
                else route(method, path, params, headers, body, exchange.remoteAddress.address.hostAddress)
            } catch (e: Exception) {
                Reply(500, problem(e.toString()))
            }
            send(exchange, reply)
        } finally {
            exchange.close()
        }
    }

    private fun route(
        method: String,
        path: String,
        q: Map<String, String>,
        headers: Map<String, String>,
        body: String,
        remoteIp: String,
    ): Reply {
        fun post(answer: () -> Reply) = if (method == "POST") answer() else Reply(405, problem("POST only"))
        WEATHER.matchEntire(path)?.let { return data.weather(it.groupValues[1], q, it.groupValues[2].ifEmpty { null }) }
        return when {
            path == "api/v5/categories" -> data.categories(q)
            path == "api/v5/feed" -> data.feed(q)
            path == "api/v5/feed/local" -> data.localFeed(q)
            path == "api/v4/feed/user-top-article" -> data.pushArticle(q)
            path == "api/v1/weather/current/user_data" -> data.weatherByIp(q, headers["public_ip"] ?: remoteIp)
            path == "api/v5/ads" -> data.ads(q)
            path == "api/v4/widget-articles" -> data.widgetArticles(q)
            path == "api/v4/widget-news-banners" -> data.banners(q)
            path == "api/v2/getApps" -> post { data.apps(body) }
            path == "api/FCMToken" -> post { data.token(body) }
            path == "prod/" -> post { data.feedback(body) }
            // Public-IP echo (what IpWeatherLoader reads from checkip): the caller's address.
            path == "" || path == "checkip" -> Reply(200, "$remoteIp\n", TEXT)
            path.startsWith("img/") && path.endsWith(".png") -> Reply(200, bytes = png(path), type = "image/png")
            path.startsWith("article/") -> data.articlePage(path.removePrefix("article/"))
            path.startsWith("weather/") -> data.placePage(path.removePrefix("weather/"))
            path.startsWith("track/") -> html("Stand-in landing page", "Recorded ${path.removePrefix("track/")} $q")
            else -> data.infoPage(path.trimEnd('/')) ?: Reply(404, problem("no route for $method /$path"))
        }
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        val bytes = reply.bytes ?: reply.body.replace("{base}", baseUrl).toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        val noBody = exchange.requestMethod == "HEAD" || reply.code == 204 || bytes.isEmpty()
        exchange.sendResponseHeaders(reply.code, if (noBody) -1 else bytes.size.toLong())
        if (!noBody) exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        raw?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
            val parts = pair.split('=', limit = 2)
            result.putIfAbsent(decode(parts[0]), decode(parts.getOrElse(1) { "" }))
        }
        return result
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    /** A 64x64 PNG of one colour derived from the name, so every image URL of the data loads. */
    private fun png(name: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = (name.hashCode() and 0xFFFFFF) or 0x404040
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        private val WEATHER = Regex("api/v1/weather/(current|forecast/daily|forecast/hourly|radar)(?:/postcode/(.+))?")

        /** Starts the stand-in for manual runs: args are [port (default 8080)] [data dir (default stubs/data)]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val server = BackendServer(File(args.getOrElse(1) { "stubs/data" }), port).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Backend stand-in listening on ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
