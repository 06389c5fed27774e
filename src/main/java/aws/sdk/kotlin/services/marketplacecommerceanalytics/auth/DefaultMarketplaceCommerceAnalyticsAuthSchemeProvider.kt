/*
 * Chooses the auth options for an operation. It uses a per-operation override list when the
 * operation name has one, and otherwise the service default of SigV4 alone. The result is
 * reordered by the caller's preference list when one was given.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.auth

import aws.sdk.kotlin.services.marketplacecommerceanalytics.endpoints.MarketplaceCommerceAnalyticsEndpointProvider
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.reprioritizeAuthOptions
import aws.smithy.kotlin.runtime.http.auth.sigV4

/**
 * Default implementation of [MarketplaceCommerceAnalyticsAuthSchemeProvider]
 */
public class DefaultMarketplaceCommerceAnalyticsAuthSchemeProvider(
    private val endpointProvider: MarketplaceCommerceAnalyticsEndpointProvider? = null,
    private val authSchemePreference: List<AuthSchemeId>? = null
) : MarketplaceCommerceAnalyticsAuthSchemeProvider {

    @Suppress("NAME_SHADOWING")
    private val operationOverrides: Map<String, List<AuthOption>> =
        emptyMap()

    @Suppress("NAME_SHADOWING")
    private val serviceDefaults: List<AuthOption> = listOf(sigV4())

    override suspend fun resolveAuthScheme(params: MarketplaceCommerceAnalyticsAuthSchemeParameters): List<AuthOption> {
        // The override map is empty, so every operation name, including an unknown one, resolves
        // to the SigV4 default.
        val modeledAuthOptions = operationOverrides[params.operationName] ?: serviceDefaults

        // A null preference returns the modeled list unchanged; reordering is delegated to
        // reprioritizeAuthOptions.
        return authSchemePreference?.let { reprioritizeAuthOptions(it, modeledAuthOptions) }
            ?: modeledAuthOptions
    }
}
