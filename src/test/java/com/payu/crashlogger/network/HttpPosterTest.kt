package com.payu.crashlogger.network

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HttpPosterTest {
    private var status = 200
    private var received = ""
    private var auth = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/1/store/") { ex ->
            received = ex.requestBody.readBytes().decodeToString()
            auth = ex.requestHeaders.getFirst("X-Sentry-Auth")
            val reply = """{"id":"e1"}""".toByteArray()
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/api/1/store/"

    @After
    fun stop() = server.stop(0)

    @Test
    fun postsReportAndReturnsReply() {
        val report = JSONObject().put("message", "crash")
        assertEquals("e1", HttpPoster.sendPost(url, report, 5000, "k1")!!.getString("id"))
        assertEquals(report.toString(), received)
        assertTrue(auth, auth.endsWith("sentry_key=k1"))
    }

    @Test
    fun otherStatusReturnsTheReportAndNoServerAnEmptyReply() {
        status = 500
        val report = JSONObject().put("message", "crash")
        assertSame(report, HttpPoster.sendPost(url, report, 5000, "k1"))
        server.stop(0)
        assertEquals(0, HttpPoster.sendPost(url, report, 1000, "k1")!!.length())
    }
}
