package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.MarketplaceCommerceAnalyticsServiceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class MarketplaceCommerceAnalyticsServiceExceptionDeserializer : HttpDeserializer.NonStreaming<MarketplaceCommerceAnalyticsServiceException> {
    /**
     * No status check here; throwGenerateDataSetError already picked this deserializer from the
     * error code and throws the result.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MarketplaceCommerceAnalyticsServiceException {
        val response = call.response
        val builder = MarketplaceCommerceAnalyticsServiceException.Builder()
        // A null payload yields an exception with no body fields filled in.
        payload?.also { builder.deserializeMarketplaceCommerceAnalyticsServiceExceptionError(it) }
        builder.correctErrors()
        return builder.build()
    }
}
