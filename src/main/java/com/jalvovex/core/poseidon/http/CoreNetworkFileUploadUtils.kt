/*
 * Uploads one file as a multipart/form-data request over HttpURLConnection and turns the HTTP
 * status into either a return value or a thrown exception. post resolves the auth token, sets
 * headers and timeouts, and streams the file as a single form part. It then reads the status,
 * records the server Date in responseDate, and dispatches on the code. A 204 or 306 returns null,
 * a 200 has its body parsed according to the asNode and processInputStreamAsString flags, and
 * every other status throws, usually after reading the error body as a ServerException. The fields
 * xNotificationModels, xBQEAPIMessage and responseDate are side results of the latest call, so
 * callers read them after post returns.
 */
package com.jalvovex.core.poseidon.http

import android.content.Context
import android.media.DeniedByServerException
import android.os.Build
import com.jalvovex.core.model.XNotificationModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.observers.AuthenticationObserver
import com.jalvovex.core.ui.observers.CoreExceptionObserver
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Arrays
import java.util.GregorianCalendar
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Instances keep the side results of their most recent post call in mutable fields rather than in
 * the return value.
 */
class CoreNetworkFileUploadUtils {

    companion object {
        /**
         * Lives in the companion object, so every instance sees one shared value, and since it is
         * a var any caller can replace the text.
         */
        var CORE_SUCCESS_MESSAGE_STRING = "Record(s) saved successfully."
    }

    /**
     * Replaced only when a 200 response is parsed into expectedResponse and carries an
     * X-APINotification header; otherwise the list from an earlier call, or the initial empty
     * list, remains.
     */
    var xNotificationModels: List<XNotificationModel> = ArrayList()

    /**
     * Overwritten only by a 204 response that carries X-BQEAPIMessage; otherwise the earlier value
     * stays.
     */
    var xBQEAPIMessage: String = ""

    /**
     * Set on every call that gets a status code, before the status dispatch, so it is updated even
     * when post then throws.
     */
    var responseDate: DateTime? = null
        private set

    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class,
            TimeoutException::class, ServerException::class, DeniedByServerException::class,
            ExpectationFailedException::class, IOException::class)
    /**
     * Returns null for 204 and 306, the joined body lines as a String when asNode is false and
     * processInputStreamAsString is true, a JsonNode when asNode is true (null for a JSON null
     * body), and otherwise an expectedResponse instance; any other status throws.
     */
    @Suppress("UNUSED_PARAMETER")
    fun post(url: String, authAsAny: Any?, body: String?, photo: File,
             expectedResponse: Class<*>?, method: String?, asNode: Boolean,
             processInputStreamAsString: Boolean, params: Map<String, String>?): Any? {

        // A Context is exchanged for the stored token via AuthenticationUtils, any other non-null
        // value must be a String or the cast throws, and null becomes the empty string.
        val authAsToken = if(authAsAny != null && authAsAny is Context) AuthenticationUtils.getAuthTokenIfAny(authAsAny) else
            if(authAsAny != null) authAsAny as String else ""

        val objectMapper = ObjectMapper()

        // This is a JVM-wide system property, so it affects every later URL connection in the
        // process, not just this request.
        java.lang.System.setProperty("http.keepAlive", "false")

        // A bad URL is rethrown as IOGeneralException, so setup failures reach callers as one
        // exception type.
        val requestUrl: URL = try {
            URL(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw  IOGeneralException(e.message)
        }

        // The connection is wrapped by Firebase Performance instrumentation before the cast, and
        // setting requestMethod here throws ProtocolException for a method name HttpURLConnection
        // rejects.
        val conn: HttpURLConnection = try {
            (FirebasePerfUrlConnection.instrument(requestUrl.openConnection()) as HttpURLConnection).apply { requestMethod = method }
        } catch (e: ProtocolException) {
            e.printStackTrace()
            throw IOGeneralException(e.message)
        } catch (e: IOException) {
            e.printStackTrace()
            throw IOGeneralException(e.message)
        }

        val tz = TimeZone.getDefault()
        val gc = GregorianCalendar.getInstance(tz)
        // The offset is taken at the current instant, so daylight saving is included; for example,
        // UTC+05:30 gives 19,800,000 ms, then 19,800 s, then "330", and UTC-08:00 gives "-480".
        conn.setRequestProperty("X-Time-ZoneOffSet", ((tz.getOffset(gc.timeInMillis) / 1000) / 60).toString()) //Returns Minutes offset
        conn.setRequestProperty("User-Agent", Build.MANUFACTURER + " - " + Build.MODEL)
        // This value is replaced below by the form-data type that carries the boundary.
        conn.setRequestProperty("Content-Type", "multipart/mixed")
        conn.setRequestProperty("APPID", "BQECORE-Android-V1")
        conn.setRequestProperty("charset", "UTF-8")

        if (authAsToken != null) { conn.setRequestProperty("Authorization", "Basic $authAsToken") }

        //Set timeout to 20 and 100 seconds
        conn.connectTimeout = 20000
        // The read timeout also bounds the wait inside responseCode below, where
        // SocketTimeoutException becomes TimeoutException.
        conn.readTimeout = 100000
        java.lang.System.setProperty("http.keepAlive", "false")

        val binaryFile = File(photo.path)
        // A time of 1,700,000,000,000 ms gives the boundary "18bcfe56800", so two uploads started
        // in the same millisecond share a boundary.
        val boundary = java.lang.Long.toHexString(System.currentTimeMillis()) // Boundary taken from the current time.
        val CRLF = "\r\n" // Line separator required by multipart/form-data.
        val charset = "UTF-8"

        // This must be set before outputStream is requested, or HttpURLConnection refuses to
        // supply a request body stream.
        conn.doOutput = true
        // The boundary parameter is how the server finds where the single file part starts and
        // ends.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

        // The order is the part delimiter, the part headers, a blank line, the raw bytes, a CRLF
        // and then the closing delimiter ending in "--"; closing the writer also closes output.
        conn.outputStream.use { output ->
            PrintWriter(OutputStreamWriter(output, charset), true).use { writer ->
                // Send binary file.
                writer.append("--$boundary").append(CRLF)
                writer.append("Content-Disposition: form-data; name=\"binaryFile\"; filename=\"${binaryFile.name}\"").append(CRLF)
                // The type is guessed from the file extension alone, so photo.png gives image/png,
                // and an unknown extension makes the concatenation write the word null.
                writer.append("Content-Type: "+URLConnection.guessContentTypeFromName(binaryFile.name)).append(CRLF)
                writer.append("Content-Transfer-Encoding: binary").append(CRLF)
                writer.append(CRLF).flush()
                // The bytes go straight to the raw stream, bypassing the writer, so no charset
                // conversion touches the binary content.
                FileInputStream(binaryFile).copyTo(output)
                output.flush() // Important before continuing with writer!
                writer.append(CRLF).flush() // CRLF is important! It indicates end of boundary.

                // End of multipart/form-data.
                writer.append("--$boundary--").append(CRLF).flush()
            }
        }

        var resCode:Int

        // Reading responseCode is what completes the request and waits for the server, so network
        // failures surface here.
        try { resCode = conn.responseCode }

        catch (e: SocketTimeoutException) { e.printStackTrace()
            // SocketTimeoutException can have a null message, so toString() supplies readable text
            // instead.
            throw TimeoutException(if (e.message !== null) e.message else e.toString()) }

        catch (e: IOException) {

            // ConnectException is a subclass of IOException, so it is checked inside this branch;
            // any other I/O failure becomes "no response".
            if (e is ConnectException) { e.printStackTrace()
                throw IOGeneralException("Unable to connect. Please check your internet connection.") }
            else { e.printStackTrace()
                throw IOGeneralException("no response") }
        }

        // HttpURLConnection gives 0 when there is no Date header, which makes this the epoch
        // instant in UTC.
        this.responseDate = DateTime(conn.date).withZone(DateTimeZone.UTC)

        // Every status other than 200 either returns here or throws
        when (resCode)
        {
            // A 204 returns before updateAuthenticationCode, so an Authorization header on a 204
            // response is not forwarded.
            HttpURLConnection.HTTP_NO_CONTENT -> {
                conn.disconnect()

                val xBQEAPIMessage = conn.getHeaderField("X-BQEAPIMessage")

                xBQEAPIMessage?.let {
                    this.xBQEAPIMessage = it
                }

                return null
            }
            // logoutExceptionHandler always throws, so these return statements only satisfy the
            // types and never yield a value.
            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> return logoutExceptionHandler(connection = conn, objectMapper = objectMapper)
            // A 306 is not thrown to the caller; the exception is handed to CoreExceptionObserver
            // and post returns null.
            306 -> {
                val exception = DeniedByServerException("User not linked.")
                CoreExceptionObserver.getInstance()._Http_306_Unused(exception)
                return null
            }
            HttpURLConnection.HTTP_MOVED_PERM -> return logoutExceptionHandler(connection = conn, objectMapper = objectMapper)
            HttpURLConnection.HTTP_MOVED_TEMP -> return logoutExceptionHandler(connection = conn, objectMapper = objectMapper)
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                return logoutExceptionHandler(connection = conn, objectMapper = objectMapper)
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {

                // For this login-user lookup URL, a 401 throws "Invalid Token" without reading the
                // error body or clearing the stored auth.
                if(url.contains("/api//GeneralApi/GetLoginUserID/")) {

                    conn.disconnect()
                    throw IOGeneralException("Invalid Token")
                }

                try {

                    // A missing error stream is replaced by empty input, which Jackson rejects
                    // with an IOException subclass, so an empty body yields IOGeneralException and
                    // skips the auth reset below.
                    val err = objectMapper.readValue(BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream())), ServerException::class.java)
                    // The stored auth is cleared before throwing, so later requests no longer send
                    // the rejected token.
                    AuthenticationObserver.getInstance().updateAuth("")
                    throw UnauthorizedException(err.message)
                }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }
            // DeniedByServerException is not an IOException, so the catch below leaves it alone
            // and it reaches the caller with the server's message.
            HttpURLConnection.HTTP_FORBIDDEN -> {
                val reader = BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream()))
                try {
                    val err = objectMapper.readValue(reader, ServerException::class.java)
                    throw DeniedByServerException(err.message)
                }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }

            // A 417 takes the same path as 406, 301, 302, 400 and 412 and becomes
            // ExpectationFailedException.
            417 -> return logoutExceptionHandler(connection = conn, objectMapper = objectMapper)
            HttpURLConnection.HTTP_PRECON_FAILED -> return logoutExceptionHandler(connection = conn, objectMapper = objectMapper)
            // The parsed ServerException itself is thrown, so the caller gets the server's own
            // error object.
            HttpURLConnection.HTTP_NOT_FOUND -> {
                try{
                    val err = objectMapper.readValue(BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream())), ServerException::class.java)
                    throw err
                }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }

            HttpURLConnection.HTTP_UNAVAILABLE -> {
                try{
                    val err = objectMapper.readValue(BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream())), ServerException::class.java)
                    throw err
                }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }

            HttpURLConnection.HTTP_CONFLICT -> {
                val reader = BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream()))

                try{ throw objectMapper.readValue(reader, ServerException::class.java) }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }

            // The observer is notified before the throw, so it sees the upgrade error as well as
            // the caller; if parsing fails, no notification is sent.
            426 -> {

                val exception = ServerException("Database Upgrade")
                try{
                    val err = objectMapper.readValue(BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream())), ServerException::class.java)
                    CoreExceptionObserver.getInstance()._Http_426_DatabaseUpgrade(err)
                    throw err
                }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }

            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                val reader = BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream()))

                try{ throw objectMapper.readValue(reader, ServerException::class.java) }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }

            // A 200 is the only status that falls through to auth update and body parsing.
            HttpURLConnection.HTTP_OK -> {
                // The response body is read below
            }

            else -> {
                // Any status not listed, including other 2xx codes such as 201, is read from
                // errorStream and thrown.
                try{
                    val err = objectMapper.readValue(BufferedReader(InputStreamReader(conn.errorStream ?: "".byteInputStream())), ServerException::class.java)
                    throw err
                }
                catch (e: IOException) { e.printStackTrace()
                    throw IOGeneralException(e.message) }
                finally {
                    conn.disconnect()
                }
            }
        }

        // Only reached on 200, so a refreshed token from the server is stored only for successful
        // responses.
        updateAuthenticationCode(conn = conn)

        val br: java.io.BufferedReader

        try { br = java.io.BufferedReader(java.io.InputStreamReader(conn.inputStream)) }
        catch (e: IOException) { e.printStackTrace()
            throw IOGeneralException(e.message) }

        var returnValue: Any?

        try {
            // asNode takes priority, and processInputStreamAsString is consulted only when asNode
            // is false.
            when(asNode){

                false -> {

                    when(processInputStreamAsString){

                        false -> {

                            val obj = objectMapper.readValue(br, expectedResponse)
                            returnValue = obj

                            val xAPINotificationHeaderValue = conn.getHeaderField("X-APINotification")

                            xAPINotificationHeaderValue?.let {

                                // The header value is itself a JSON array of XNotificationModel,
                                // parsed by a separate ObjectMapper.
                                xNotificationModels = Arrays.asList(*ObjectMapper().readValue(xAPINotificationHeaderValue,
                                        Array<XNotificationModel>::class.java))
                            }
                        }
                        true -> {

                            val sb = StringBuilder()
                            var readerDelimiter: String?
                            while (true) {
                                readerDelimiter = br.readLine()

                                if(readerDelimiter == null) break
                                // Lines are joined with no separator, and trimIndent removes each
                                // line's leading indent, so the lines "{", "  \"a\": 1" and "}"
                                // become {"a": 1}, and a blank line adds nothing.
                                sb.append(readerDelimiter.trimIndent())
                            }

                            // Returning from inside try still runs the finally block below, so the
                            // connection is disconnected on this path too.
                            return sb.toString()
                        }
                    }
                }
                true -> {
                    returnValue = objectMapper.readTree(br)

                    // A body that is the JSON literal null is returned as Kotlin null instead of a
                    // NullNode.
                    if (returnValue.isNull) returnValue = null
                }
            }
        }

        catch (e: IOException) {

            e.printStackTrace()
            throw IOGeneralException(e.message) }

        finally {

            // Runs after a successful parse, a parse failure, or the string return.
            conn.disconnect()
        }

        return returnValue
    }

    /**
     * Declared to return Any but never returns: it either throws ExpectationFailedException with
     * the server's message or IOGeneralException when the body cannot be parsed, and it does not
     * change stored auth.
     */
    @Throws(ExpectationFailedException::class, IOGeneralException::class)
    private fun logoutExceptionHandler(connection: HttpURLConnection, objectMapper: ObjectMapper): Any {

        val errorReader:BufferedReader = java.io.BufferedReader(java.io.InputStreamReader(connection.errorStream ?: "".byteInputStream()))

        try {
            throw ExpectationFailedException(
                    (objectMapper.readValue(errorReader, ServerException::class.java)).message)
        }
        catch (e: IOException) { e.printStackTrace()
            throw IOGeneralException(e.message) }
        finally { connection.disconnect() }
    }

    /**
     * A non-empty Authorization response header is handed to AuthenticationObserver as the new
     * auth; when the header is missing or empty, the stored auth is left as it is.
     */
    private fun updateAuthenticationCode(conn: HttpURLConnection) {

        if (conn.getHeaderField("Authorization") != null && !conn.getHeaderField("Authorization").equals("", true))
            AuthenticationObserver.getInstance().updateAuth(conn.getHeaderField("Authorization"))
        else conn.headerFields["Authorization"]
    }
}
