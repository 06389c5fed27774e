/*
 * Builds a MarketplaceCommerceAnalyticsServiceException from an error reply body.
 * throwGenerateDataSetError uses it when the error code names this exception. Only the message
 * field is read; every other key is skipped before the exception is built.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.MarketplaceCommerceAnalyticsServiceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class MarketplaceCommerceAnalyticsServiceExceptionDeserializer : HttpDeserializer.NonStreaming<MarketplaceCommerceAnalyticsServiceException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MarketplaceCommerceAnalyticsServiceException {
        val builder = MarketplaceCommerceAnalyticsServiceException.Builder()
        // With a null payload no field is read, and message stays unset.
        payload?.also { builder.deserializeMarketplaceCommerceAnalyticsServiceExceptionError(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun MarketplaceCommerceAnalyticsServiceException.Builder.deserializeMarketplaceCommerceAnalyticsServiceExceptionError(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null. Each message key overwrites message,
        // so if the key appears twice the last value wins.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
