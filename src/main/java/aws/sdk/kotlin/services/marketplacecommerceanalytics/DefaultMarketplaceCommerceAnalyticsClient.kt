/*
 * Implements each operation by handing its request to roundTrip, together with that operation's
 * own serializer and deserializer. The two adapters are built once from the config when the client
 * is created, and every call shares them. The endpoint is passed as a lambda, so config.region and
 * config.endpointUrl are read only when roundTrip invokes it, after the request has been
 * serialized and its identity resolved.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics

import aws.sdk.kotlin.services.marketplacecommerceanalytics.auth.MarketplaceCommerceAnalyticsAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.marketplacecommerceanalytics.auth.MarketplaceCommerceAnalyticsIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetRequest
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportRequest
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportResponse
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.GenerateDataSetOperationDeserializer
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.GenerateDataSetOperationSerializer
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.StartSupportDataExportOperationDeserializer
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.StartSupportDataExportOperationSerializer
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.operation.roundTrip

internal class DefaultMarketplaceCommerceAnalyticsClient(override val config: MarketplaceCommerceAnalyticsClient.Config) : MarketplaceCommerceAnalyticsClient {
    /**
     * Chooses the auth options for each call, and roundTrip takes the first option returned. If no
     * option is returned, that first() call throws.
     */
    private val authSchemeAdapter = MarketplaceCommerceAnalyticsAuthSchemeProviderAdapter(config)
    /**
     * Maps the chosen scheme id to an identity provider. roundTrip resolves the credentials from
     * it and puts them into the Authorization header.
     */
    private val identityProviderConfig = MarketplaceCommerceAnalyticsIdentityProviderConfigAdapter(config)

    override suspend fun generateDataSet(input: GenerateDataSetRequest): GenerateDataSetResponse =
        send(input, "GenerateDataSet", GenerateDataSetOperationSerializer(), GenerateDataSetOperationDeserializer())

    @Suppress("OVERRIDE_DEPRECATION")
    override suspend fun startSupportDataExport(input: StartSupportDataExportRequest): StartSupportDataExportResponse =
        send(input, "StartSupportDataExport", StartSupportDataExportOperationSerializer(), StartSupportDataExportOperationDeserializer())

    /**
     * Fixes the target prefix, so roundTrip sets X-Amz-Target to, for example,
     * MarketplaceCommerceAnalytics20150701.GenerateDataSet. operationName must be the service's
     * exact operation name, because it also goes into the execution context under
     * SdkClientOption.OperationName, where the auth scheme resolver can read it.
     */
    private suspend fun <I, O> send(input: I, operationName: String, serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>): O =
        roundTrip(input, "MarketplaceCommerceAnalytics20150701", operationName, serializer, deserializer, authSchemeAdapter, identityProviderConfig) {
            // With the default provider, this throws IllegalArgumentException when neither region
            // nor endpointUrl is set, and nothing is sent.
            config.endpointProvider.resolveEndpoint(config.region, config.endpointUrl)
        }
}
