/*
 * Maps an auth scheme id to the identity provider that supplies its identity. The sigv4 scheme
 * gets the client's credentialsProvider, and any other id throws IllegalStateException, so only a
 * scheme backed by a configured provider can be used.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.auth

import aws.sdk.kotlin.services.marketplacecommerceanalytics.MarketplaceCommerceAnalyticsClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

/**
 * Resolves identity providers for auth schemes from the client configuration
 */
public class MarketplaceCommerceAnalyticsIdentityProviderConfigAdapter(private val config: MarketplaceCommerceAnalyticsClient.Config) : IdentityProviderConfig {
    override fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider = when (schemeId) {
        AuthSchemeId("aws.auth#sigv4") -> config.credentialsProvider
        else -> throw IllegalStateException("auth scheme $schemeId not configured for client")
    }
}
