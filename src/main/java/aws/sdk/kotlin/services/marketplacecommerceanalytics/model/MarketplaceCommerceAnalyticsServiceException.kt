/*
 * Models the service's internal error as an exception built through a Builder. Its message
 * overrides the null message the base class is given.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.model

/**
 * This exception is thrown when an internal service error occurs.
 */
public class MarketplaceCommerceAnalyticsServiceException private constructor(builder: Builder) : MarketplaceCommerceAnalyticsException() {
    override val message: String? = builder.message

    public class Builder {
        public var message: String? = null

        /**
         * Returns the builder unchanged, because its single member, message, may stay null.
         */
        internal fun correctErrors(): Builder = this

        public fun build(): MarketplaceCommerceAnalyticsServiceException = MarketplaceCommerceAnalyticsServiceException(this)
    }
}
