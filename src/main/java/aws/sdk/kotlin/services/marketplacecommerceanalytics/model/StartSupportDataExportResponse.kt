package aws.sdk.kotlin.services.marketplacecommerceanalytics.model

/**
 * Has the same shape as GenerateDataSetResponse, whose body reader fills dataSetRequestId for this
 * type too.
 */
public class StartSupportDataExportResponse private constructor(builder: Builder) {
    public val dataSetRequestId: String? = builder.dataSetRequestId

    public class Builder {
        public var dataSetRequestId: String? = null

        /** The output has no required members, so there is nothing to correct. */
        internal fun correctErrors(): Builder = this

        public fun build(): StartSupportDataExportResponse = StartSupportDataExportResponse(this)
    }
}
