import aws.sdk.kotlin.services.marketplacecommerceanalytics.MarketplaceCommerceAnalyticsClient
import aws.sdk.kotlin.services.marketplacecommerceanalytics.generateDataSet
import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.DataSetType
import aws.smithy.kotlin.runtime.identity.Credentials
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.time.Instant
import stubs.service.MarketplaceCommerceAnalyticsStandIn

suspend fun main() = MarketplaceCommerceAnalyticsStandIn().use { service ->
    val client = MarketplaceCommerceAnalyticsClient {
        region = "us-east-1"
        // Because endpointUrl is set, the default endpoint provider returns it, and the region is
        // not used to build the URL.
        endpointUrl = service.endpointUrl
        credentialsProvider = IdentityProvider { Credentials("AKIDEXAMPLE", "secret") }
    }
    val response = client.generateDataSet {
        dataSetType = DataSetType.DAILY_BUSINESS_FEES
        // The publication date is the current time, so the body differs on each run.
        dataSetPublicationDate = Instant(java.time.Instant.now())
        roleNameArn = "arn:aws:iam::123456789012:role/Reports"
        destinationS3BucketName = "reports"
        snsTopicArn = "arn:aws:sns:us-east-1:123456789012:reports"
    }
    println("dataSetRequestId: ${response.dataSetRequestId}")
}
