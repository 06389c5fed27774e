package aws.sdk.kotlin.services.marketplacecommerceanalytics.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base class for all service related exceptions thrown by the MarketplaceCommerceAnalytics client
 */
public open class MarketplaceCommerceAnalyticsException(message: String? = null, cause: Throwable? = null) : ServiceException(message, cause)
