/*
 * The HTTP names the first commit's files use, handed on to the real OkHttp (okhttp-jvm).
 */
package unnamed

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

typealias HeadersBuilder = Headers.Builder

open class HttpClientBuilder {
    @JvmField var connectTimeoutSeconds = 10L
    @JvmField var readTimeoutSeconds = 10L
    @JvmField var writeTimeoutMillis = 10_000

    fun connectTimeout(seconds: Long) = apply { connectTimeoutSeconds = seconds }
    fun readTimeout(seconds: Long) = apply { readTimeoutSeconds = seconds }
}

open class HttpClient(builder: HttpClientBuilder) {
    @JvmField val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(builder.connectTimeoutSeconds, TimeUnit.SECONDS)
        .readTimeout(builder.readTimeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(builder.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .build()
}

object DurationChecks {
    @JvmStatic fun checkedMillis(seconds: Long): Int {
        require(seconds >= 0) { "timeout < 0" }
        return TimeUnit.SECONDS.toMillis(seconds).toInt()
    }
}

object HeaderValidation {
    @JvmStatic fun checkName(name: String) = require(name.isNotEmpty() && name.all { it in '!'..'~' }) { "Unexpected header name: $name" }
    @JvmStatic fun checkValue(value: String, name: String) =
        require(value.all { it == '\t' || it in ' '..'~' }) { "Unexpected char in $name value" }
}

class HttpRequest(@JvmField val request: Request)

/** Request builder; [kind] is kept only as the callers pass it. */
class RequestBuilder(val kind: Int) {
    private val builder = Request.Builder()
    @JvmField val headers = HeadersBuilder()

    fun url(url: String) = apply { builder.url(url) }
    fun header(name: String, value: String) = apply { headers[name] = value }
    fun method(method: String, body: RequestBody?) = apply { builder.method(method, body) }
    fun build() = HttpRequest(builder.headers(headers.build()).build())
}

object RequestBodyFactory {
    @JvmStatic fun create(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
}

class ResponseBody(private val text: String) {
    fun string() = text
    fun readText() = text
}

class HttpResponse(@JvmField val code: Int, @JvmField val message: String, @JvmField val body: ResponseBody?) : AutoCloseable {
    override fun close() {}
    fun isSuccessful() = code in 200..299
}

class HttpCall(private val client: HttpClient, private val request: HttpRequest) {
    fun execute(): HttpResponse = client.client.newCall(request.request).execute().use {
        HttpResponse(it.code, it.message, ResponseBody(it.body.string()))
    }
}

/** Stand-in for OkHttp's internal connection pool type; holds a real pool. */
class ConnectionPoolImpl(val taskRunner: Any?) {
    val pool = okhttp3.ConnectionPool()
}

fun parseMediaType(type: String): MediaType = type.toMediaType()
