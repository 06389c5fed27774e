/*
 * Connects the generic request pipeline to the client's configured auth scheme provider. For each
 * request it reads the operation name from the request context, packs it into auth scheme
 * parameters and returns whatever options that provider resolves.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.auth

import aws.sdk.kotlin.services.marketplacecommerceanalytics.MarketplaceCommerceAnalyticsClient
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.http.operation.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.operation.OperationRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/**
 * Adapter for [MarketplaceCommerceAnalyticsAuthSchemeProvider] to the [AuthSchemeResolver] interface
 */
public class MarketplaceCommerceAnalyticsAuthSchemeProviderAdapter(private val config: MarketplaceCommerceAnalyticsClient.Config) : AuthSchemeResolver {
    override suspend fun resolve(request: OperationRequest<HttpRequestBuilder>): List<AuthOption> {
        val params = MarketplaceCommerceAnalyticsAuthSchemeParameters {
            operationName = request.context[SdkClientOption.OperationName]
        }
        // The provider is read from config on every call, so the adapter holds no auth state of
        // its own, and the result depends only on the config and the operation name.
        return config.authSchemeProvider.resolveAuthScheme(params)
    }
}
