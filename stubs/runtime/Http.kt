// Runtime stand-in: HTTP bodies, headers, status codes and calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.util.TreeMap

public open class HttpBody(public val bytes: ByteArray) {
    public object Empty : HttpBody(ByteArray(0))

    public companion object {
        public fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else HttpBody(bytes)
    }
}

/**
 * Only POST exists in this stub, whereas the runtime's HttpMethod also has GET, PUT, DELETE and
 * others.
 */
public enum class HttpMethod { POST }

/** Header names compare without regard to case. */
public class Headers : TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {
    public fun setMissing(name: String, value: String) {
        putIfAbsent(name, value)
    }
}

@JvmInline
public value class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

public data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
