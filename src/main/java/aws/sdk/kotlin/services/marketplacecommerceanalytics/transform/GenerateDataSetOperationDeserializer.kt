/*
 * Turns the HTTP response of a GenerateDataSet call into a GenerateDataSetResponse, or throws a
 * typed service exception. deserialize checks the status first. On failure,
 * throwGenerateDataSetError reads the body, parses the error code and message, and maps the code
 * to an exception class. On success, the body bytes are read as a JSON object and only
 * dataSetRequestId is copied into the response builder.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.transform

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.MarketplaceCommerceAnalyticsException
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.MarketplaceCommerceAnalyticsServiceExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GenerateDataSetOperationDeserializer : HttpDeserialize<GenerateDataSetResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GenerateDataSetResponse {
        // The error path returns Nothing, so the builder below is only reached for successful
        // responses.
        if (!response.status.isSuccess()) throwGenerateDataSetError(context, response)
        val builder = GenerateDataSetResponse.Builder()
        // A null body skips parsing, so build() yields a response whose dataSetRequestId is left
        // unset.
        response.body.readAll()?.let { deserializeGenerateDataSetOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwGenerateDataSetError(context: ExecutionContext, response: HttpResponse): Nothing {
    val body = response.body.readAll()
    // readAll has consumed the body stream, so a response copy carrying the read bytes is used for
    // error metadata and the specific exception deserializer.
    val wrappedResponse = response.withPayload(body)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, body)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic exception is thrown with the parse failure
        // as its cause and metadata taken from the response, but with no error details.
        val err = MarketplaceCommerceAnalyticsException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }
    // Only the code "MarketplaceCommerceAnalyticsServiceException" gets its own type, deserialized
    // from the same bytes; any other code falls back to the base exception carrying only the
    // message.
    val exception: MarketplaceCommerceAnalyticsException = when (errorDetails.code) {
        "MarketplaceCommerceAnalyticsServiceException" -> MarketplaceCommerceAnalyticsServiceExceptionDeserializer().deserialize(context, HttpCall(HttpRequestBuilder(), wrappedResponse), body)
        else -> MarketplaceCommerceAnalyticsException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGenerateDataSetOperationBody(builder: GenerateDataSetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DATASETREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("dataSetRequestId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASETREQUESTID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Unknown keys are skipped and null ends the object; e.g.
            // {"dataSetRequestId":"x","extra":1} sets the ID to "x" and skips "extra".
            when (findNextFieldIndex()) {
                DATASETREQUESTID_DESCRIPTOR.index -> builder.dataSetRequestId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
