/*
 * Tests HttpPoster.sendPost against a local HTTPS server that serves a self-signed certificate for
 * 127.0.0.1. While the test runs, the JVM-wide default HttpsURLConnection socket factory is
 * replaced with one that trusts this certificate, and stop puts the saved factory back. The
 * server's handler records the request body and the X-Sentry-Auth header in fields, and it replies
 * with a fixed JSON body using whatever status the test has set.
 */
package com.payu.crashlogger.network

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

@RunWith(RobolectricTestRunner::class)
class HttpPosterTest {
    /**
     * The handler thread sets these fields and the test reads them after sendPost returns.
     */
    private var status = 200
    private var received = ""
    private var auth = ""
    /**
     * Must be declared before server, because the server's apply block reads tls during
     * construction and Kotlin runs property initializers in order.
     */
    private val tls = selfSigned()
    /**
     * Saved before server swaps the default factory, so stop can restore the original one.
     */
    private val clientFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    /**
     * Port 0 lets the system pick a free port, and url reads back the actual one.
     */
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        httpsConfigurator = HttpsConfigurator(tls)
        createContext("/api/1/store/") { ex ->
            received = ex.requestBody.readBytes().decodeToString()
            auth = ex.requestHeaders.getFirst("X-Sentry-Auth")
            val reply = """{"id":"e1"}""".toByteArray()
            // The status is whatever the test has set, and the body is always {"id":"e1"}.
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        start()
        // Changes the default for the whole process, so HttpPoster's connections trust the
        // self-signed certificate until stop restores the factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
    }
    private val url = "https://127.0.0.1:${server.address.port}/api/1/store/"

    /** A TLS context that serves and trusts one self-signed key for 127.0.0.1, made by keytool. */
    private fun selfSigned(): SSLContext {
        // The empty temp file is deleted so that keytool creates the keystore at that path instead
        // of failing to read an empty file.
        val file = File.createTempFile("poster", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(keytool, "-genkeypair", "-keystore", file.path, "-storepass", "secret", "-keyalg", "RSA",
            "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, "secret".toCharArray()) } }
        val km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        // The trust store is built from the same keystore, so this context trusts exactly the
        // certificate it serves.
        val tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        return SSLContext.getInstance("TLS").apply { init(km.keyManagers, tm.trustManagers, null) }
    }

    @After
    fun stop() {
        server.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(clientFactory)
    }

    @Test
    fun postsReportAndReturnsReply() {
        val report = JSONObject().put("message", "crash")
        // On a 200 reply sendPost returns the parsed reply body.
        assertEquals("e1", HttpPoster.sendPost(url, report, 5000, "k1")!!.getString("id"))
        assertEquals(report.toString(), received)
        // The key passed to sendPost ends up at the end of the auth header.
        assertTrue(auth, auth.endsWith("sentry_key=k1"))
    }

    @Test
    fun otherStatusReturnsTheReportAndNoServerAnEmptyReply() {
        status = 500
        val report = JSONObject().put("message", "crash")
        // For any status other than 200, sendPost returns the very same report object it was
        // given.
        assertSame(report, HttpPoster.sendPost(url, report, 5000, "k1"))
        server.stop(0)
        // With the server stopped the connection fails, and sendPost returns an empty JSONObject
        // rather than null.
        assertEquals(0, HttpPoster.sendPost(url, report, 1000, "k1")!!.length())
    }
}
