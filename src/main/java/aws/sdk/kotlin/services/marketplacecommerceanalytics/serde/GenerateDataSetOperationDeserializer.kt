package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GenerateDataSetOperationDeserializer : HttpDeserializer.NonStreaming<GenerateDataSetResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GenerateDataSetResponse {
        val response = call.response
        // throwGenerateDataSetError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwGenerateDataSetError(context, call, payload)
        val builder = GenerateDataSetResponse.Builder()
        // With a null payload the builder stays empty and no body parsing is attempted.
        payload?.also { builder.deserializeGenerateDataSetOperationBody(it) }
        builder.correctErrors()
        return builder.build()
    }
}
