/*
 * Defines the Marketplace Commerce Analytics client interface with its immutable configuration and
 * builder, plus extension functions that build a request from a DSL block and send it. The
 * companion invoke applies a block to a fresh Config.Builder, builds the Config and wraps it in
 * DefaultMarketplaceCommerceAnalyticsClient. withConfig does the same, but starts from the current
 * config's toBuilder instead of an empty builder. Config fills in missing values as it is
 * constructed: first the endpoint provider, then the auth scheme provider, which receives that
 * endpoint provider. A credentialsProvider must be set before build, or construction throws.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics

import aws.sdk.kotlin.services.marketplacecommerceanalytics.auth.DefaultMarketplaceCommerceAnalyticsAuthSchemeProvider
import aws.sdk.kotlin.services.marketplacecommerceanalytics.auth.MarketplaceCommerceAnalyticsAuthSchemeProvider
import aws.sdk.kotlin.services.marketplacecommerceanalytics.endpoints.DefaultMarketplaceCommerceAnalyticsEndpointProvider
import aws.sdk.kotlin.services.marketplacecommerceanalytics.endpoints.MarketplaceCommerceAnalyticsEndpointProvider
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetRequest
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportRequest
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportResponse
import aws.smithy.kotlin.runtime.identity.IdentityProvider

public const val ServiceId: String = "Marketplace Commerce Analytics"
public const val SdkVersion: String = "1.8.11"
public const val ServiceApiVersion: String = "2015-07-01"

/**
 * Client for the Marketplace Commerce Analytics service.
 */
public interface MarketplaceCommerceAnalyticsClient {
    public val config: Config

    public companion object {
        /**
         * The Config is built before any client exists, so a missing credentialsProvider makes
         * this call throw IllegalArgumentException from requireNotNull rather than failing later
         * on a request.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): MarketplaceCommerceAnalyticsClient =
            DefaultMarketplaceCommerceAnalyticsClient(Config.Builder().apply(block).build())
    }

    public class Config private constructor(builder: Builder) {
        public val region: String? = builder.region
        public val endpointUrl: String? = builder.endpointUrl
        /**
         * Falls back to a new default endpoint provider when the builder left it null. This
         * property must stay above authSchemeProvider, because that default reads it while the
         * object is being constructed.
         */
        public val endpointProvider: MarketplaceCommerceAnalyticsEndpointProvider =
            builder.endpointProvider ?: DefaultMarketplaceCommerceAnalyticsEndpointProvider()
        public val credentialsProvider: IdentityProvider = requireNotNull(builder.credentialsProvider) { "credentialsProvider is required" }
        /**
         * The default is built only when no auth scheme provider was set, and it wraps the
         * endpointProvider already resolved above, so a custom endpoint provider is passed through
         * to it.
         */
        public val authSchemeProvider: MarketplaceCommerceAnalyticsAuthSchemeProvider =
            builder.authSchemeProvider ?: DefaultMarketplaceCommerceAnalyticsAuthSchemeProvider(endpointProvider)

        /**
         * Copies the resolved values rather than the builder's nulls, so a config rebuilt from
         * this builder keeps the same provider instances instead of creating new defaults;
         * withConfig relies on this so that only the fields its block sets change.
         */
        public fun toBuilder(): Builder = Builder().also {
            it.region = region
            it.endpointUrl = endpointUrl
            it.endpointProvider = endpointProvider
            it.credentialsProvider = credentialsProvider
            it.authSchemeProvider = authSchemeProvider
        }

        /**
         * Mutable holder that the private Config constructor reads once. Every field starts null,
         * and build may be called again to produce further configs from the same state.
         */
        public class Builder {
            public var region: String? = null
            public var endpointUrl: String? = null
            public var endpointProvider: MarketplaceCommerceAnalyticsEndpointProvider? = null
            public var credentialsProvider: IdentityProvider? = null
            public var authSchemeProvider: MarketplaceCommerceAnalyticsAuthSchemeProvider? = null

            public fun build(): Config = Config(this)
        }
    }

    /**
     * Generates a data set and publishes it to the given S3 bucket; returns the id of the request.
     */
    public suspend fun generateDataSet(input: GenerateDataSetRequest): GenerateDataSetResponse

    @Deprecated("This target has been deprecated. As of December 2022 Product Support Connection is no longer supported.")
    public suspend fun startSupportDataExport(input: StartSupportDataExportRequest): StartSupportDataExportResponse
}

/**
 * Create a copy of the client with one or more configuration values overridden.
 * @param block DSL block for configuring the new client
 */
public fun MarketplaceCommerceAnalyticsClient.withConfig(block: MarketplaceCommerceAnalyticsClient.Config.Builder.() -> Unit): MarketplaceCommerceAnalyticsClient {
    // The block runs on a builder preloaded with the current values, so any field it leaves alone
    // keeps its current provider; the receiving client and its config are not changed.
    val newConfig = config.toBuilder().apply(block).build()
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
