/*
 * Builds the HTTP request for GenerateDataSet. It is a POST to the root path whose body holds the
 * bytes returned by serializeGenerateDataSetOperationBody for the given input, together with the
 * JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.transform

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GenerateDataSetOperationSerializer : HttpSerialize<GenerateDataSetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GenerateDataSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // All requests use the path "/", so the request data travels only in the body.
        builder.url { path = "/" }
        val payload = serializeGenerateDataSetOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder and only adds this
            // value when none is present.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
