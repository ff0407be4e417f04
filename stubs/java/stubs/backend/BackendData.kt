// Stand-in for the app's own backend, whose servers can't be reached here; NOT the real service.
// This part computes each answer from the request and from the JSON files in stubs/data
// (categories, articles, places with their weather, ads, apps, banners, info pages).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/** A computed answer. In [body], "{base}" stands for the server's base URL and is replaced when sent. */
class Reply(
    val code: Int,
    val body: String = "",
    val type: String = JSON,
    val bytes: ByteArray? = null,
)

internal const val JSON = "application/json; charset=utf-8"
internal const val TEXT = "text/plain; charset=utf-8"

internal fun problem(message: String) = obj("error" to message).toString()

internal fun html(title: String, text: String) = Reply(
    200,
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head>" +
        "<body><h1>${esc(title)}</h1><p>${esc(text)}</p><p>(stand-in backend page)</p></body></html>",
    "text/html; charset=utf-8",
)

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

/** Builds a JSON object; null values are left out, as the real service would omit them. */
internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (key, value) -> if (value != null) add(key, json(value)) }
}

private fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is List<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> throw IllegalArgumentException("not JSON: $value")
}

private fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
private fun JsonObject.d(key: String): Double = get(key).asDouble
private fun JsonObject.i(key: String): Int = get(key).asInt
private fun JsonObject.objects(key: String): List<JsonObject> = get(key)?.asJsonArray?.map { it.asJsonObject }.orEmpty()

/** True when the item has no [key] list or the list holds [value] (e.g. "locales", "partners"). */
private fun JsonObject.allows(key: String, value: String?) = get(key)?.asJsonArray?.any { it.asString == value } ?: true

private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)

private fun parse(text: String): JsonObject? = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()

private fun ok(body: JsonObject) = Reply(200, body.toString())
private fun bad(what: String) = Reply(400, problem("missing or invalid $what"))
private fun notFound(what: String) = Reply(404, problem(what))

internal class BackendData(private val dir: File) {

    private fun load(name: String): JsonObject = JsonParser.parseString(File(dir, name).readText()).asJsonObject

    private val categories = load("categories.json")
    private val news = load("articles.json")
    private val placeData = load("places.json")
    private val places = placeData.objects("places")
    private val localRadiusKm = placeData.d("local_news_radius_km")
    private val ads = load("ads.json")
    private val apps = load("apps.json")
    private val banners = load("banners.json")

    /** Newest first, which is the order every feed is served in. */
    private val articles = news.objects("articles").sortedByDescending { it.s("publish_date") }
    private val locales = categories.keySet().filter { !it.startsWith("_") }

    /** A locale the data doesn't hold falls back to the first one (en-us), as a default edition. */
    private fun locale(q: String?) = q?.lowercase()?.takeIf { it in locales } ?: locales.first()

    private fun contentProvider(locale: String) = news.getAsJsonObject("content_provider").s(locale)

    // ---- news and config ----

    /** GET api/v5/categories?locale&config_hash: the locale's categories and a hash of them. */
    fun categories(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        val list = categories.getAsJsonArray(locale)
        val hash = MessageDigest.getInstance("SHA-1").digest(list.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }.take(12)
        return ok(obj("locale" to locale, "config_hash" to hash, "categories" to list))
    }

    /** GET api/v5/feed?category&locale&article_id: the category's articles in that locale. */
    fun feed(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        val category = q["category"] ?: return bad("category")
        if (categories.getAsJsonArray(locale).none { it.asJsonObject.s("id") == category }) {
            return notFound("no category $category in $locale")
        }
        return page(locale, articles.filter { it.s("locale") == locale && it.s("category") == category }, q["article_id"])
    }

    /**
     * GET api/v5/feed/local?locale&lat&long&article_id: the local articles of the nearest place
     * within the data's radius. No place or no articles answers 500, which the app shows as
     * "local news unavailable".
     */
    fun localFeed(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        val place = nearest(q, localRadiusKm) ?: return Reply(500, problem("no local news for this location"))
        val list = articles.filter { it.s("locale") == locale && it.s("place") == place.s("id") }
        if (list.isEmpty()) return Reply(500, problem("no local news in $locale for ${place.s("city")}"))
        return page(locale, list, q["article_id"])
    }

    /** A page of [PAGE_SIZE] starting at article_id when the list holds it (a deep-linked story), else at the top. */
    private fun page(locale: String, list: List<JsonObject>, articleId: String?): Reply {
        val start = list.indexOfFirst { it.s("id") == articleId }.coerceAtLeast(0)
        val items = list.drop(start).take(PAGE_SIZE).mapIndexed { index, article -> article(article, index) }
        return ok(obj("content_provider" to contentProvider(locale), "articles" to items))
    }

    /**
     * GET api/v4/feed/user-top-article?lat&long&locale&inject[]: the newest local article near
     * the coordinates (else the locale's top story) whose id is not among the comma-joined
     * inject[] ids the app already showed; 404 once none is left.
     */
    fun pushArticle(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        if (coordinates(q) == null) return bad("lat and long")
        val shown = q["inject[]"].orEmpty().split(',').map { it.trim() }.toSet()
        val place = nearest(q, localRadiusKm)
        val candidates = articles.filter { it.s("locale") == locale && place != null && it.s("place") == place.s("id") } +
            articles.filter { it.s("locale") == locale && it.s("category") == "top" }
        val a = candidates.firstOrNull { it.s("id") !in shown } ?: return notFound("no article left to push")
        return ok(obj("data" to obj(
            "id" to a.s("id"), "original_id" to a.s("id"), "url" to "{base}article/${a.s("id")}",
            "title" to a.s("title"), "abstract" to a.s("abstract"), "publish_date" to a.s("publish_date"),
            "provider" to provider(a.s("provider")!!), "image" to image(a.s("image")!!, a.s("title")),
            "content_provider" to contentProvider(locale),
        )))
    }

    private fun article(a: JsonObject, position: Int) = obj(
        "type" to "article", "position" to position, "feed" to a.s("feed"), "id" to a.s("id"),
        "title" to a.s("title"), "abstract" to a.s("abstract"), "publish_date" to a.s("publish_date"),
        "url" to "{base}article/${a.s("id")}", "image" to image(a.s("image")!!, a.s("title")),
        "provider" to provider(a.s("provider")!!),
    )

    private fun image(name: String, title: String?) = obj(
        "title" to title, "url" to "{base}img/$name.png",
        "focalregion" to obj("x1" to 0, "y1" to 0, "x2" to 64, "y2" to 64),
    )

    private fun provider(key: String) = obj(
        "name" to (news.getAsJsonObject("providers").getAsJsonObject(key)?.s("name") ?: key),
        "logo_url" to "{base}img/logo-$key.png", "dark_logo_url" to "{base}img/logo-$key-dark.png",
    )

    // ---- weather and location ----

    /**
     * api/v1/weather/{current|forecast/daily|forecast/hourly|radar}[/postcode/{zip}]: the place
     * of the zip code (404 when unknown, which is also how HEAD validates a zip) or the nearest
     * place to lat/long. -us locales get imperial units.
     */
    fun weather(kind: String, q: Map<String, String>, zip: String?): Reply {
        val place = if (zip != null) {
            places.firstOrNull { p -> p.getAsJsonArray("zips").any { it.asString == zip.trim() } }
                ?: return notFound("unknown postcode $zip")
        } else {
            nearest(q, Double.MAX_VALUE) ?: return bad("lat and long")
        }
        val us = locale(q["locale"]).endsWith("-us")
        return ok(when (kind) {
            "current" -> current(place, us)
            "forecast/daily" -> daily(place, us)
            "forecast/hourly" -> hourly(place, us)
            else -> radar(place)
        })
    }

    /** GET api/v1/weather/current/user_data: current weather of the place listing that IP, else the first place. */
    fun weatherByIp(q: Map<String, String>, ip: String): Reply {
        val place = places.firstOrNull { p -> p.getAsJsonArray("ips").any { it.asString == ip } } ?: places.first()
        return ok(current(place, locale(q["locale"]).endsWith("-us")))
    }

    private fun location(p: JsonObject) =
        obj("country_code" to p.s("country_code"), "city" to p.s("city"), "admin_area_id" to p.s("admin_area_id"))

    private fun current(p: JsonObject, us: Boolean): JsonObject {
        val c = p.getAsJsonObject("current")
        return obj("location" to location(p), "condition" to obj(
            "weather_text" to c.s("text"), "icon" to c.i("icon"), "wind_dir" to c.s("wind_dir"),
            "uv_index" to c.i("uv_index"), "rel_humid" to c.i("rel_humid"),
            "temp" to temp(c.d("temp"), us), "real_feel_temp" to temp(c.d("real_feel"), us),
            "temp_summary" to obj("min" to temp(c.d("min"), us), "max" to temp(c.d("max"), us)),
            "wind_speed" to value(c.d("wind_speed"), us, 0.621371, "km/h", "mi/h"),
            "visib" to value(c.d("visib"), us, 0.621371, "km", "mi"),
            "pressure" to value(c.d("pressure"), us, 0.02953, "mb", "inHg"),
            "precip" to value(c.d("precip"), us, 0.03937, "mm", "in"),
            "destination_url" to "{base}weather/${p.s("id")}",
        ))
    }

    /** One entry per data day, dated from today's midnight (UTC, epoch seconds). */
    private fun daily(p: JsonObject, us: Boolean): JsonObject {
        val today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond()
        fun part(a: JsonArray) = obj("text" to a[0].asString, "icon" to a[1].asInt, "precip_prob" to a[2].asInt)
        val days = p.objects("daily").mapIndexed { i, d ->
            val air = d.getAsJsonArray("air")
            obj(
                "date" to today + i * 86_400L,
                "temp" to obj("min" to temp(d.d("min"), us), "max" to temp(d.d("max"), us)),
                "day" to part(d.getAsJsonArray("day")), "night" to part(d.getAsJsonArray("night")),
                "air_quality" to obj("text" to air[0].asString, "index" to air[1].asInt),
            )
        }
        return obj("location" to location(p), "forecast" to days)
    }

    /** One entry per data hour from the next full hour; daylight from the place's solar time. */
    private fun hourly(p: JsonObject, us: Boolean): JsonObject {
        val next = Instant.now().truncatedTo(ChronoUnit.HOURS).epochSecond + 3600
        val hours = p.getAsJsonArray("hourly").mapIndexed { i, e ->
            val h = e.asJsonArray
            val time = next + i * 3600L
            val solarHour = ((time / 3600.0 + p.d("long") / 15) % 24 + 24) % 24
            obj(
                "date_time" to time, "temp" to temp(h[0].asDouble, us), "icon" to h[1].asInt,
                "text" to h[2].asString, "precip_prob" to h[3].asInt, "is_day_light" to (solarHour in 6.0..20.0),
            )
        }
        return obj("location" to location(p), "forecast" to hours)
    }

    private fun radar(p: JsonObject): JsonObject {
        val frames = 0 until p.i("radar_frames")
        return obj(
            "radar" to frames.map { "{base}img/radar-${p.s("id")}-$it.png" },
            "satellite" to frames.map { "{base}img/satellite-${p.s("id")}-$it.png" },
        )
    }

    private fun temp(celsius: Double, us: Boolean) =
        if (us) v(celsius * 9 / 5 + 32, "F") else v(celsius, "C")

    private fun value(metric: Double, us: Boolean, factor: Double, metricUnit: String, usUnit: String) =
        if (us) v(metric * factor, usUnit) else v(metric, metricUnit)

    private fun v(x: Double, unit: String) = obj("val" to (x * 100).roundToLong() / 100.0, "unit" to unit)

    private fun coordinates(q: Map<String, String>): Pair<Double, Double>? {
        val lat = q["lat"]?.toDoubleOrNull() ?: return null
        val long = q["long"]?.toDoubleOrNull() ?: return null
        return lat to long
    }

    /** The place nearest to the request's lat/long, if it lies within [radiusKm]. */
    private fun nearest(q: Map<String, String>, radiusKm: Double): JsonObject? {
        val (lat, long) = coordinates(q) ?: return null
        return places.map { it to km(lat, long, it.d("lat"), it.d("long")) }
            .filter { it.second <= radiusKm }.minByOrNull { it.second }?.first
    }

    private fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = Math::toRadians
        val a = sin(r(lat2 - lat1) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin(r(lon2 - lon1) / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }

    // ---- ads ----

    /**
     * GET api/v5/ads?locale&category&user_id: the locale's ads that may run in that category,
     * spread over the feed by index, with view, serve and click URLs pointing back here.
     */
    fun ads(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        val category = q["category"] ?: return bad("category")
        val track = "category=${enc(category)}&user=${enc(q["user_id"] ?: "null")}"
        val list = ads.objects(locale).filter { it.allows("categories", category) }
        val items = list.mapIndexed { i, ad ->
            val id = ad.s("id")!!
            obj(
                "id" to id, "title" to ad.s("title"), "abstract" to ad.s("abstract"), "feed" to ad.s("campaign"),
                "index" to ads.i("first_index") + i * ads.i("every"), "url" to "{base}track/click?ad=$id&$track",
                "image" to image(id, ad.s("title")),
                "provider" to obj("name" to ad.s("sponsor"), "logo_url" to "{base}img/logo-$id.png", "dark_logo_url" to "{base}img/logo-$id-dark.png"),
                "on_viewed" to listOf("{base}track/viewed?ad=$id&$track"),
            )
        }
        val served = if (list.isEmpty()) listOf() else listOf("{base}track/served?ads=${list.joinToString(",") { it.s("id")!! }}&$track")
        return ok(obj("on_served_urls" to served, "articles" to items))
    }

    // ---- widget ----

    /** GET api/v4/widget-articles?locale&size: the locale's newest non-local articles, at most size. */
    fun widgetArticles(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        val size = q["size"]?.toIntOrNull() ?: 15
        val items = headlines(locale).take(size).mapIndexed { i, a -> article(a, i) }
        return ok(obj("articles" to items, "content_provider" to contentProvider(locale)))
    }

    private fun headlines(locale: String) = articles.filter { it.s("locale") == locale && it.s("place") == null }

    /**
     * GET api/v4/widget-news-banners?locale&partner&version: the creatives for that locale and
     * partner at their positions, the other positions filled with the newest articles.
     */
    fun banners(q: Map<String, String>): Reply {
        val locale = locale(q["locale"])
        val partner = q["partner"]
        val creatives = banners.objects("creatives").filter { it.allows("locales", locale) && it.allows("partners", partner) }
        val taken = creatives.map { it.i("position") }.toSet()
        val slots = generateSequence(0) { it + 1 }.filter { it !in taken }.take(banners.i("articles")).toList()
        val items = creatives.map { c ->
            obj(
                "type" to "creative", "position" to c.i("position"), "label" to c.s("label"),
                "image_url" to "{base}img/${c.s("id")}.png",
                "action_url" to "{base}track/banner?banner=${c.s("id")}&partner=${enc(partner.orEmpty())}",
            )
        } + headlines(locale).zip(slots).map { (a, pos) -> article(a, pos) }
        return ok(obj("data" to items.sortedBy { it.get("position").asInt }))
    }

    /**
     * POST api/v2/getApps {locale, size, filter_apps, last_app, partner, …}: the apps for the
     * locale that are not installed, starting after last_app (wrapping round), at most size.
     */
    fun apps(body: String): Reply {
        val request = parse(body) ?: return bad("JSON body")
        val locale = locale(request.s("locale"))
        val installed = request.s("filter_apps").orEmpty().split(',').map { it.trim() }.toSet()
        val size = request.get("size")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        val list = apps.objects("apps").filter { it.allows("locales", locale) && it.s("app_id") !in installed }
        val after = list.indexOfFirst { it.s("app_id") == request.s("last_app") } + 1
        val rotated = list.drop(after) + list.take(after)
        val items = (if (size > 0) rotated.take(size) else rotated).mapIndexed { i, app ->
            val appId = app.s("app_id")!!
            obj(
                "id" to app.i("id"), "app_id" to appId, "name" to app.s("name"), "type" to app.s("type"), "position" to i,
                "url" to "{base}track/app?app=${enc(appId)}&partner=${enc(request.s("partner").orEmpty())}",
                "image" to "{base}img/app-$appId.png",
            )
        }
        return ok(obj(
            "total_size" to list.size, "apps" to items,
            "apps_rotation_interval" to apps.get("apps_rotation_interval").asLong,
            "alarm_manager_interval" to apps.get("alarm_manager_interval").asLong,
        ))
    }

    // ---- feedback, audience and pages ----

    /** POST prod/: accepts a feedback body whose attachment holds a message; answers ids like the real service. */
    fun feedback(body: String): Reply {
        val request = parse(body) ?: return bad("JSON body")
        val attachment = request.s("jsonAttachmentContent")?.let { parse(it) } ?: return bad("jsonAttachmentContent")
        if (attachment.s("content_description").isNullOrBlank()) return bad("content_description")
        val requestId = UUID.nameUUIDFromBytes(body.toByteArray()).toString()
        return ok(obj("ResponseMetadata" to obj("RequestId" to requestId), "MessageId" to UUID.randomUUID().toString()))
    }

    /** POST api/FCMToken {fcm_token, app_instance_id}: 204 when a token is given. */
    fun token(body: String): Reply =
        if (parse(body)?.s("fcm_token").isNullOrBlank()) bad("fcm_token") else Reply(204)

    /** GET /<name>/ for the info pages (terms, privacy) held as stubs/data/pages/<name>.html. */
    fun infoPage(name: String): Reply? {
        if (!name.matches(Regex("[A-Za-z0-9_-]+"))) return null
        val file = File(dir, "pages/$name.html")
        return if (file.isFile) Reply(200, file.readText(), "text/html; charset=utf-8") else null
    }

    fun articlePage(id: String): Reply {
        val a = articles.firstOrNull { it.s("id") == id } ?: return notFound("no article $id")
        return html(a.s("title")!!, "${a.s("abstract")} (${a.s("publish_date")})")
    }

    fun placePage(id: String): Reply {
        val p = places.firstOrNull { it.s("id") == id } ?: return notFound("no place $id")
        return html("Weather for ${p.s("city")}", p.getAsJsonObject("current").s("text")!!)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
