/*
 * Holds the StartSupportDataExport input, built only through its Builder, whose values the private
 * constructor copies once at build(). Unlike the GenerateDataSet input, it takes fromDate instead
 * of a publication date and uses SupportDataSetType.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.model

import aws.smithy.kotlin.runtime.time.Instant

public class StartSupportDataExportRequest private constructor(builder: Builder) {
    public val customerDefinedValues: Map<String, String>? = builder.customerDefinedValues
    /**
     * The serializer writes this as a number of epoch seconds.
     */
    public val fromDate: Instant? = builder.fromDate
    /**
     * The serializer writes this as its lower-case value; for example,
     * TEST_CUSTOMER_SUPPORT_CONTACTS_DATA becomes test_customer_support_contacts_data.
     */
    public val dataSetType: SupportDataSetType? = builder.dataSetType
    public val destinationS3BucketName: String? = builder.destinationS3BucketName
    public val destinationS3Prefix: String? = builder.destinationS3Prefix
    public val roleNameArn: String? = builder.roleNameArn
    public val snsTopicArn: String? = builder.snsTopicArn

    public class Builder {
        public var customerDefinedValues: Map<String, String>? = null
        public var fromDate: Instant? = null
        public var dataSetType: SupportDataSetType? = null
        public var destinationS3BucketName: String? = null
        public var destinationS3Prefix: String? = null
        public var roleNameArn: String? = null
        public var snsTopicArn: String? = null

        public fun build(): StartSupportDataExportRequest = StartSupportDataExportRequest(this)
    }
}
