/*
 * Turns a StartSupportDataExport answer into either its response or a thrown error. It reuses
 * GenerateDataSet's error function and body reader, because the two operations share their errors
 * and their single output member.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class StartSupportDataExportOperationDeserializer : HttpDeserializer.NonStreaming<StartSupportDataExportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartSupportDataExportResponse {
        // Any status outside 200..299 goes to the error function. That function returns Nothing,
        // so a failed call never reaches the builder.
        if (!call.response.status.isSuccess()) throwStartSupportDataExportError(context, call, payload)
        val builder = StartSupportDataExportResponse.Builder()
        // roundTrip passes null for an empty body, and then dataSetRequestId stays null instead of
        // failing.
        payload?.also { builder.deserializeStartSupportDataExportOperationBody(it) }
        // Runs before build() so that missing required members could be filled. For this output it
        // changes nothing.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Both operations model the same errors, so the GenerateDataSet error function serves this one too.
 */
internal fun throwStartSupportDataExportError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGenerateDataSetError(context, call, payload)

/**
 * The output's one member, dataSetRequestId, is GenerateDataSet's too, so that body reader serves it.
 */
internal fun StartSupportDataExportResponse.Builder.deserializeStartSupportDataExportOperationBody(payload: ByteArray) {
    // Parses the body into a throwaway GenerateDataSetResponse builder and copies only its
    // dataSetRequestId. Anything else that reader fills is dropped.
    dataSetRequestId = GenerateDataSetResponse.Builder().apply { deserializeGenerateDataSetOperationBody(payload) }.dataSetRequestId
}
