// Stand-in for the release host's API (not reachable here): answers GET /api/v1/repos/<owner>/<repo>/releases/latest on
// 127.0.0.1 with the newest of the releases it was started with; any other request gets 404.
package net.prileto.elberia.stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A published release: its tag and the day it was published. */
data class Release(val tagName: String, val published: LocalDate)

/** Starts at once; [port] 0 picks a free one. Point the app at [baseUrl] with the system property elberia.releaseServer. */
class ReleaseServer(private val releases: List<Release>, port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val repo = LATEST.matchEntire(exchange.requestURI.path)
            val newest = releases.maxByOrNull { it.published }
            val body = if (exchange.requestMethod == "GET" && repo != null && newest != null) buildJsonObject {
                put("tag_name", newest.tagName)
                put("html_url", "$baseUrl/${repo.groupValues[1]}/${repo.groupValues[2]}/releases/tag/${newest.tagName}")
                put("published_at", "${newest.published}T00:00:00Z")
            }.toString() else null
            val bytes = (body ?: """{"message":"Not Found"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private companion object {
        val LATEST = Regex("/api/v1/repos/([^/]+)/([^/]+)/releases/latest")
    }
}

/** Arguments: the port, then each release as tag@yyyy-mm-dd. Runs until the process is stopped. */
fun main(args: Array<String>) {
    val releases = args.drop(1).map { it.split('@').let { (tag, day) -> Release(tag, LocalDate.parse(day)) } }
    println("Release server at " + ReleaseServer(releases, args[0].toInt()).baseUrl)
}
