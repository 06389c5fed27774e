package aws.sdk.kotlin.services.marketplacecommerceanalytics

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetRequest
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportRequest
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportResponse

public const val ServiceId: String = "Marketplace Commerce Analytics"
public const val SdkVersion: String = "1.8.11"
/**
 * API version of the service model, which is independent of SdkVersion.
 */
public const val ServiceApiVersion: String = "2015-07-01"

/**
 * Create a copy of the client with one or more configuration values overridden.
 * @param block DSL block for configuring the new client
 */
public fun MarketplaceCommerceAnalyticsClient.withConfig(block: MarketplaceCommerceAnalyticsClient.Config.Builder.() -> Unit): MarketplaceCommerceAnalyticsClient {
    // The current config is turned back into a builder, so only the values set in block change and
    // every other setting carries over.
    val newConfig = config.toBuilder().apply(block).build()
    // The result is a new client built from newConfig, not the receiver.
    return DefaultMarketplaceCommerceAnalyticsClient(newConfig)
}

/**
 * Builds a [GenerateDataSetRequest] from [block] and sends it.
 */
public suspend inline fun MarketplaceCommerceAnalyticsClient.generateDataSet(crossinline block: GenerateDataSetRequest.Builder.() -> Unit): GenerateDataSetResponse =
    generateDataSet(GenerateDataSetRequest.Builder().apply(block).build())

/**
 * Builds a [StartSupportDataExportRequest] from [block] and sends it.
 */
@Deprecated("This target has been deprecated. As of December 2022 Product Support Connection is no longer supported.")
public suspend inline fun MarketplaceCommerceAnalyticsClient.startSupportDataExport(crossinline block: StartSupportDataExportRequest.Builder.() -> Unit): StartSupportDataExportResponse =
    startSupportDataExport(StartSupportDataExportRequest.Builder().apply(block).build())
