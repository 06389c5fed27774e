// Runtime stand-in: the request that a serializer builds.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

public class HttpRequestBuilder {
    /**
     * This stays unset until assigned, unlike the runtime's builder, which starts with GET.
     */
    public lateinit var method: HttpMethod
    public val url: UrlBuilder = UrlBuilder()
    public var body: HttpBody = HttpBody.Empty
    public val headers: Headers = Headers()
}

public class UrlBuilder {
    public val path: Path = Path()

    public class Path {
        public var encoded: String = ""
    }
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
