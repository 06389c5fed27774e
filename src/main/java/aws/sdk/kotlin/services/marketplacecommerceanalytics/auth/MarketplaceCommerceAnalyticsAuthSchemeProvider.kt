package aws.sdk.kotlin.services.marketplacecommerceanalytics.auth

import aws.smithy.kotlin.runtime.auth.AuthSchemeProvider

/**
 * Service-specific auth scheme provider type that resolves options from
 * MarketplaceCommerceAnalyticsAuthSchemeParameters.
 */
public interface MarketplaceCommerceAnalyticsAuthSchemeProvider : AuthSchemeProvider<MarketplaceCommerceAnalyticsAuthSchemeParameters>
