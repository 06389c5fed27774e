// Service stand-in: answers both calls on 127.0.0.1 as the service would, but publishes no data set.
package stubs.service

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Serves both operations from one handler that reads the top-level JSON fields, picks the
 * operation from the X-Amz-Target suffix and answers with a JSON error or a request id; any
 * Authorization header passes, whereas the real service rejects requests whose signature fails to
 * verify.
 */
public class MarketplaceCommerceAnalyticsStandIn(port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    public val endpointUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/", ::answer)
        server.start()
    }

    override fun close(): Unit = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val fields = mutableMapOf<String, String>()
        JsonFactory().createParser(exchange.requestBody.readBytes()).use { parser ->
            parser.nextToken()
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                parser.nextToken()
                fields[parser.currentName()] = parser.text
                parser.skipChildren()
            }
        }
        val operation = exchange.requestHeaders.getFirst("X-Amz-Target")?.substringAfter("MarketplaceCommerceAnalytics20150701.")
        val date = if (operation == "GenerateDataSet") "dataSetPublicationDate" else "fromDate"
        val missing = listOf("dataSetType", date, "roleNameArn", "destinationS3BucketName", "snsTopicArn").find { it !in fields }
        val (status, body) = when {
            exchange.requestHeaders.getFirst("Authorization") == null -> 403 to error("UnrecognizedClientException", "no credentials")
            operation !in listOf("GenerateDataSet", "StartSupportDataExport") -> 400 to error("UnknownOperationException", "unknown operation")
            missing != null -> 400 to error("ValidationException", "$missing is required")
            !Regex("arn:aws:iam::\\d{12}:role/.+").matches(fields.getValue("roleNameArn")) ->
                400 to error("MarketplaceCommerceAnalyticsServiceException", "roleNameArn is not an IAM role ARN")
            else -> 200 to """{"dataSetRequestId":"${UUID.randomUUID()}"}"""
        }
        exchange.responseHeaders.add("X-Amzn-RequestId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, body.length.toLong())
        exchange.responseBody.use { it.write(body.toByteArray()) }
    }

    private fun error(code: String, message: String) = """{"__type":"$code","message":"$message"}"""
}
