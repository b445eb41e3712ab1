// Stand-in for the friends API server (GET v1/friends/sdk), which can't be had here. It serves "me"
// and the friends of a data file (stubs/friends.json) on this machine: friend_filter REGISTERED keeps
// the registered friends and INVITABLE the others, country_codes keeps the friends of those
// countries (a code that is not two letters is answered with 400), friend_order NICKNAME sorts by
// nickname, and offset/limit page the rest. A page holds at most pageSize friends; while more
// remain, the page gives the URL of the next one as after_url.
package friendsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder

class FriendsServer(dataFile: File, private val pageSize: Int) {
    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to set as "picker.api.url". */
    val url: String
        get() = "http://localhost:${http.address.port}/"

    init {
        http.createContext("/v1/friends/sdk", ::answer)
        http.start()
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val countryCodes = query["country_codes"]?.split(",")
        val (status, body) = if (countryCodes != null && countryCodes.any { !it.matches(Regex("[A-Za-z]{2}")) }) {
            400 to JsonObject().apply { addProperty("msg", "country_codes takes two-letter country codes") }
        } else {
            200 to page(query, countryCodes)
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun page(query: Map<String, String>, countryCodes: List<String>?): JsonObject {
        val selected = data.getAsJsonArray("friends").map { it.asJsonObject }.filter { friend ->
            val registered = friend["registered"].asBoolean
            val inFilter = when (query["friend_filter"]) {
                "REGISTERED" -> registered
                "INVITABLE" -> !registered
                else -> true
            }
            inFilter && (countryCodes == null || countryCodes.any { it.equals(friend["country_code"].asString, true) })
        }.let { friends ->
            if (query["friend_order"] == "NICKNAME") friends.sortedBy { it["profile_nickname"].asString } else friends
        }
        val offset = query["offset"]?.toInt() ?: 0
        val limit = minOf(query["limit"]?.toInt() ?: pageSize, pageSize)
        val friends = JsonObject().apply {
            add("elements", JsonArray().apply { selected.drop(offset).take(limit).forEach { add(it) } })
            if (offset + limit < selected.size) {
                val next = query + ("offset" to "${offset + limit}")
                addProperty("after_url", url + "v1/friends/sdk?" +
                    next.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" })
            }
        }
        return JsonObject().apply {
            add("friends", friends)
            add("me", data["me"])
        }
    }
}
