/*
 * Turns the HTTP reply to a GenerateDataSet call into either a GenerateDataSetResponse or a thrown
 * exception. deserialize checks the status first. A non-success status goes to
 * throwGenerateDataSetError, which reads the error code from the headers and payload and picks the
 * exception to throw. A success payload is read field by field by
 * deserializeGenerateDataSetOperationBody into the response builder.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.MarketplaceCommerceAnalyticsException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GenerateDataSetOperationDeserializer : HttpDeserializer.NonStreaming<GenerateDataSetResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GenerateDataSetResponse {
        // throwGenerateDataSetError returns Nothing, so on a non-success status nothing below runs
        // and the builder is only used for success codes.
        if (!call.response.status.isSuccess()) throwGenerateDataSetError(context, call, payload)
        val builder = GenerateDataSetResponse.Builder()
        // A null payload leaves the builder untouched, so dataSetRequestId stays unset instead of
        // causing a failure.
        payload?.also { builder.deserializeGenerateDataSetOperationBody(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGenerateDataSetError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are put back on the response, and errorCall carries that response, so the
    // exception deserializer and the error metadata both see the body passed in here.
    val response = call.response.withPayload(payload)
    val errorCall = call.copy(response = response)
    // If the headers or body cannot be parsed as an error, a generic service exception wrapping
    // the parse failure is thrown instead. It gets metadata from the response but no error
    // details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val ex = MarketplaceCommerceAnalyticsException(message = "Failed to parse response as 'awsJson1_1' error", cause = ex)
        ex.setAseErrorMetadata(errorCall.response, null)
        throw ex
    }

    // Only the code MarketplaceCommerceAnalyticsServiceException maps to a typed exception read
    // from the body. Any other code, including an unknown one, gives the generic exception
    // carrying just the parsed message.
    val exception = when (errorDetails.code) {
        "MarketplaceCommerceAnalyticsServiceException" -> MarketplaceCommerceAnalyticsServiceExceptionDeserializer().deserialize(context, errorCall, payload)
        else -> MarketplaceCommerceAnalyticsException(errorDetails.message)
    }
    // Both branches get the same metadata, built from the response with the payload and the parsed
    // error details.
    exception.setAseErrorMetadata(response, errorDetails)
    throw exception
}

internal fun GenerateDataSetResponse.Builder.deserializeGenerateDataSetOperationBody(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val DATASETREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("dataSetRequestId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASETREQUESTID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the end of the object. Keys other
        // than dataSetRequestId are skipped, so extra fields in the reply do not fail the call.
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATASETREQUESTID_DESCRIPTOR.index -> dataSetRequestId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
