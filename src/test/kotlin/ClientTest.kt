package aws.sdk.kotlin.services.marketplacecommerceanalytics

import aws.sdk.kotlin.services.marketplacecommerceanalytics.auth.*
import aws.sdk.kotlin.services.marketplacecommerceanalytics.endpoints.DefaultMarketplaceCommerceAnalyticsEndpointProvider
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.*
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.GenerateDataSetOperationDeserializer
import aws.sdk.kotlin.services.marketplacecommerceanalytics.serde.serializeGenerateDataSetOperationBody
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.identity.Credentials
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import stubs.service.MarketplaceCommerceAnalyticsStandIn
import java.util.UUID

@Suppress("DEPRECATION")
class ClientTest {
    private val credentials = IdentityProvider { Credentials("AKID", "secret") }
    /**
     * The serializer test expects exactly 1764547200 seconds in the JSON. A nanosecond part here
     * would add a fraction to that number.
     */
    private val date = Instant(java.time.Instant.ofEpochSecond(1764547200))
    private val role = "arn:aws:iam::123456789012:role/Reports"

    private fun onStandIn(block: suspend (MarketplaceCommerceAnalyticsClient) -> Unit) = runBlocking<Unit> {
        // No region is set, which works because the default endpoint provider returns the explicit
        // endpointUrl.
        MarketplaceCommerceAnalyticsStandIn().use { block(MarketplaceCommerceAnalyticsClient { endpointUrl = it.endpointUrl; credentialsProvider = credentials }) }
    }

    private fun GenerateDataSetRequest.Builder.valid(type: DataSetType) {
        dataSetType = type
        dataSetPublicationDate = date
        roleNameArn = role
        destinationS3BucketName = "reports"
        snsTopicArn = "arn:aws:sns:us-east-1:123456789012:reports"
    }

    /**
     * runBlocking is needed because assertThrows takes a lambda that cannot suspend.
     */
    private inline fun <reified T : Throwable> failure(crossinline call: suspend () -> Unit): T = assertThrows { runBlocking { call() } }

    @Test
    fun generateDataSetAndStartSupportDataExportReturnTheIssuedIds() = onStandIn { client ->
        val first = client.generateDataSet { valid(DataSetType.DAILY_BUSINESS_FEES) }.dataSetRequestId
        val second = client.generateDataSet { valid(DataSetType.US_SALES_AND_USE_TAX_RECORDS) }.dataSetRequestId
        // UUID.fromString throws unless each id has the form of a UUID. The two ids must also
        // differ.
        assertNotEquals(UUID.fromString(first), UUID.fromString(second))
        val export = client.startSupportDataExport {
            dataSetType = SupportDataSetType.TEST_CUSTOMER_SUPPORT_CONTACTS_DATA
            fromDate = date
            roleNameArn = role
            destinationS3BucketName = "reports"
            snsTopicArn = "arn:aws:sns:us-east-1:123456789012:reports"
        }
        // Passes as long as the export id parses as a UUID.
        UUID.fromString(export.dataSetRequestId)
    }

    @Test
    fun serviceErrorsReachTheCallerWithTheirMetadata() = onStandIn { client ->
        val modeled = failure<MarketplaceCommerceAnalyticsServiceException> { client.generateDataSet { valid(DataSetType.DAILY_BUSINESS_FEES); roleNameArn = "reports" } }
        assertEquals("roleNameArn is not an IAM role ARN", modeled.message)
        assertEquals("MarketplaceCommerceAnalyticsServiceException", modeled.errorCode)
        val other = failure<MarketplaceCommerceAnalyticsException> { client.startSupportDataExport { roleNameArn = role } }
        assertEquals(MarketplaceCommerceAnalyticsException::class, other::class)
        assertEquals("dataSetType is required" to "ValidationException", other.message to other.errorCode)
        for (ex in listOf(modeled, other)) {
            // Both errors must carry the HTTP answer and a request id in UUID form.
            assertEquals(400, ex.protocolResponse!!.status.value)
            UUID.fromString(ex.requestId)
        }
    }

    @Test
    fun errorAnswerThatIsNotJson() {
        val body = "<html>Internal error</html>".toByteArray()
        // The call is built by hand, so no network is used. The payload passed to deserialize is
        // the same bytes as the body.
        val call = HttpCall(HttpRequestBuilder(), HttpResponse(HttpStatusCode(500), Headers(), HttpBody.fromBytes(body)))
        val unparsed = failure<MarketplaceCommerceAnalyticsException> { GenerateDataSetOperationDeserializer().deserialize(ExecutionContext(), call, body) }
        assertEquals("Failed to parse response as 'awsJson1_1' error", unparsed.message)
        // The parse failure must be kept as the cause, and the 500 answer must still be attached.
        assert(unparsed.cause != null && unparsed.protocolResponse!!.status.value == 500)
    }

    @Test
    fun generateDataSetBodyUsesWireValuesAndLeavesNullsOut() {
        val input = GenerateDataSetRequest.Builder().apply {
            dataSetType = DataSetType.CUSTOMER_PROFILE_BY_GEOGRAPHY
            dataSetPublicationDate = date
            customerDefinedValues = mapOf("team" to "sales")
        }.build()
        assertEquals(
            """{"customerDefinedValues":{"team":"sales"},"dataSetPublicationDate":1764547200,"dataSetType":"customer_profile_by_geography"}""",
            String(serializeGenerateDataSetOperationBody(ExecutionContext(), input)),
        )
    }

    @Test
    fun withConfigOverridesOnlyTheBlock() {
        // Port 1 is never contacted, because this test only reads config.
        val client = MarketplaceCommerceAnalyticsClient { region = "us-east-1"; endpointUrl = "http://127.0.0.1:1"; credentialsProvider = credentials }
        // withConfig must return a client whose config has only the block's change applied. The
        // original client keeps its region, as the last assertion checks.
        val copy = client.withConfig { region = "eu-west-1" }
        assertEquals(listOf("eu-west-1", "http://127.0.0.1:1", credentials), listOf(copy.config.region, copy.config.endpointUrl, copy.config.credentialsProvider))
        assertEquals("us-east-1", client.config.region)
    }

    @Test
    fun authGivesSigV4AndOnlySigV4HasAnIdentity() = runBlocking<Unit> {
        val sigV4 = AuthSchemeId("aws.auth#sigv4")
        // Covers four cases: each of the two operations with no preference and with a noAuth
        // preference. Every case must give SigV4 alone, so preferring a scheme the operation does
        // not offer has no effect.
        for (name in listOf("GenerateDataSet", "StartSupportDataExport")) for (preference in listOf(null, listOf(AuthSchemeId("smithy.api#noAuth")))) {
            val options = DefaultMarketplaceCommerceAnalyticsAuthSchemeProvider(null, preference).resolveAuthScheme(MarketplaceCommerceAnalyticsAuthSchemeParameters { operationName = name })
            assertEquals(listOf(sigV4), options.map { it.schemeId })
        }
        val adapter = MarketplaceCommerceAnalyticsIdentityProviderConfigAdapter(MarketplaceCommerceAnalyticsClient { credentialsProvider = credentials }.config)
        // The bearer scheme has no identity provider here, so the lookup must throw.
        assertThrows<IllegalStateException> { adapter.identityProviderForScheme(AuthSchemeId("smithy.api#httpBearerAuth")) }
    }

    @Test
    fun defaultEndpoint() {
        val provider = DefaultMarketplaceCommerceAnalyticsEndpointProvider()
        // The regional URL is built from the region. An endpointUrl wins over the region, and with
        // neither set the provider throws.
        assertEquals("https://marketplacecommerceanalytics.us-west-2.amazonaws.com", provider.resolveEndpoint("us-west-2", null))
        assertEquals("http://127.0.0.1:1", provider.resolveEndpoint("us-west-2", "http://127.0.0.1:1"))
        assertThrows<IllegalArgumentException> { provider.resolveEndpoint(null, null) }
    }
}
