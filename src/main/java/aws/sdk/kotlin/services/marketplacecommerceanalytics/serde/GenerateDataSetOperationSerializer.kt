package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GenerateDataSetOperationSerializer : HttpSerializer.NonStreaming<GenerateDataSetRequest> {
    override fun serialize(context: ExecutionContext, input: GenerateDataSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/" for this operation.
            path.encoded = "/"
        }

        val payload = serializeGenerateDataSetOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // Content-Type is set only when a body exists, and setMissing keeps any value already
        // placed on the request.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
