/*
 * Posts a JSON crash report over HTTPS with a Sentry auth header and parses the reply. sendPost
 * opens the connection, sets the method, timeout and headers, and writes the body, and only then
 * reads the response code. Failures during setup are logged through CrashLogger rather than
 * thrown. A non-200 reply returns the original body instead of a parsed response.
 */
package com.payu.crashlogger.network

import com.payu.crashlogger.CrashLogger
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * HTTP Posting of the crash reports
 */
object HttpPoster {

    /**
     * Sends POST request to server
     */
    @Throws(IOException::class, JSONException::class)
    fun sendPost(
        url: String,
        body: JSONObject?,
        timeoutMilli: Int,
        sentryKey: String
    ): JSONObject? {
        // With a null body no Content-Length is set and no bytes are written, but the request is
        // still configured as a POST.
        val encodedData: String? = body?.toString()
        var conn: HttpsURLConnection? = null
        // Starts as an empty object, so if no connection was kept the method returns {} rather
        // than null.
        var crashReportResponseBody: JSONObject = JSONObject()
        try {

            // The cast throws for a non-HTTPS URL, which lands in the catch below and leaves conn
            // null.
            val connection = (URL(url).openConnection() as HttpsURLConnection)

            with(connection) {
                doOutput = true
                requestMethod = "POST"
                // A value of -1 keeps the default connect timeout, and no read timeout is ever
                // set.
                if (timeoutMilli != -1) {
                    connectTimeout = timeoutMilli
                }
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                val sentryHeader =
                    "Sentry sentry_version=7,sentry_client=com.payu.crashlogger/1.0.4,sentry_key=$sentryKey"
                setRequestProperty("X-Sentry-Auth", sentryHeader)

                // The length counts UTF-8 bytes, not characters, so it matches the bytes written
                // on the next line.
                encodedData?.let { setRequestProperty("Content-Length", it.toByteArray(Charsets.UTF_8).size.toString()) }
                encodedData?.let { outputStream.write(it.toByteArray(Charsets.UTF_8)) }
            }
            // Only kept once the request has been fully written
            conn = connection
        } catch (t: Exception) {
            CrashLogger.instance.log("Ex " + t.message)
        }

        conn?.let {

            with(it) {
                CrashLogger.instance.log("Http Call to Server")
                // Reading responseCode waits for the server's reply, and an IOException here is
                // not caught, so it escapes to the caller.
                when (responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        val stream = BufferedInputStream(inputStream)
                        val reader = BufferedReader(InputStreamReader(stream))
                        val lineStream = StringBuilder()
                        // Lines are joined without separators, which is harmless for JSON, but a
                        // reply that is not JSON makes JSONObject throw JSONException.
                        reader.forEachLine { lineStream.append(it) }

                        val data = lineStream.toString()
                        crashReportResponseBody = JSONObject(data)
                        CrashLogger.instance.log("Data $data")
                        CrashLogger.instance.log("response $crashReportResponseBody")
                        CrashLogger.instance.log("Http Response $responseCode")
                    }
                    else -> {
                        CrashLogger.instance.log("Error ")
                        // On any non-200 code the caller receives its own request payload back, or
                        // null when none was sent.
                        return body
                    }
                }
            }
        } ?: run {
            CrashLogger.instance.log("Http null")
        }
        return crashReportResponseBody
    }
}
