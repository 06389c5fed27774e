package aws.sdk.kotlin.services.marketplacecommerceanalytics.endpoints

/**
 * Resolves the URL that a call is sent to.
 */
public fun interface MarketplaceCommerceAnalyticsEndpointProvider {
    public fun resolveEndpoint(region: String?, endpointUrl: String?): String
}

/**
 * Default implementation of [MarketplaceCommerceAnalyticsEndpointProvider]: the configured endpointUrl
 * when set, else the regional endpoint.
 */
public class DefaultMarketplaceCommerceAnalyticsEndpointProvider : MarketplaceCommerceAnalyticsEndpointProvider {
    override fun resolveEndpoint(region: String?, endpointUrl: String?): String =
        endpointUrl ?: region?.let { "https://marketplacecommerceanalytics.$it.amazonaws.com" }
            ?: throw IllegalArgumentException("neither region nor endpointUrl is set")
}
