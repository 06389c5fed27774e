// Runtime stand-in: operation serde and auth interfaces, and the round trip of a call.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.identity.Credentials
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

public interface HttpSerializer {
    public interface NonStreaming<in T> {
        public fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

public interface HttpDeserializer {
    public interface NonStreaming<out T> {
        public fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}

public class OperationRequest<T>(public val context: ExecutionContext, public val subject: T)

public interface AuthSchemeResolver {
    public suspend fun resolve(request: OperationRequest<HttpRequestBuilder>): List<AuthOption>
}

private val httpClient = HttpClient.newHttpClient()

/** Sends one awsJson1_1 call; the stand-in signature only names the access key id. */
public suspend fun <I, O> roundTrip(
    input: I,
    targetPrefix: String,
    operationName: String,
    serializer: HttpSerializer.NonStreaming<I>,
    deserializer: HttpDeserializer.NonStreaming<O>,
    authSchemeResolver: AuthSchemeResolver,
    identityProviderConfig: IdentityProviderConfig,
    endpoint: () -> String,
): O {
    val context = ExecutionContext()
    context[SdkClientOption.OperationName] = operationName
    val request = serializer.serialize(context, input)
    request.headers["X-Amz-Target"] = "$targetPrefix.$operationName"
    val authOption = authSchemeResolver.resolve(OperationRequest(context, request)).first()
    val identity = identityProviderConfig.identityProviderForScheme(authOption.schemeId).resolve()
    request.headers["Authorization"] = "StandIn Credential=${(identity as Credentials).accessKeyId}"
    val sent = HttpRequest.newBuilder(URI.create(endpoint().trimEnd('/') + request.url.path.encoded))
        .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(request.body.bytes))
    request.headers.forEach { (name, value) -> sent.header(name, value) }
    // A send is tried exactly once, and any failure goes straight to the caller. The SDK's default
    // retry strategy would retry transient failures.
    val answer = httpClient.send(sent.build(), BodyHandlers.ofByteArray())
    val headers = Headers().apply { answer.headers().map().forEach { (name, values) -> put(name, values.first()) } }
    val payload = answer.body().takeIf { it.isNotEmpty() }
    val response = HttpResponse(HttpStatusCode(answer.statusCode()), headers, HttpBody.fromBytes(payload))
    return deserializer.deserialize(context, HttpCall(request, response), payload)
}
