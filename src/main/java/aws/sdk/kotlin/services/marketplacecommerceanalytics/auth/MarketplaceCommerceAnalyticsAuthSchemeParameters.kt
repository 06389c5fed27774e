/*
 * Holds the single input used to choose auth schemes, the operation name, as an immutable value
 * built through a nested Builder. Instances come from the companion invoke or from copy. Both fill
 * a Builder and call its build, which runs the private constructor, where a null operation name
 * throws IllegalArgumentException. Equality, hashing and toString depend on the operation name
 * alone, so two instances with the same name are interchangeable, for example as map keys.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.auth

/**
 * MarketplaceCommerceAnalyticsAuthSchemeParameters has all the parameters that are needed
 * to resolve auth schemes for MarketplaceCommerceAnalytics
 */
public class MarketplaceCommerceAnalyticsAuthSchemeParameters private constructor(builder: Builder) {
    /**
     * The operation name
     */
    public val operationName: String = requireNotNull(builder.operationName) { "operationName is a required auth scheme parameter" }

    public companion object {
        /**
         * Builder for [MarketplaceCommerceAnalyticsAuthSchemeParameters]
         */
        public inline operator fun invoke(block: Builder.() -> Unit): MarketplaceCommerceAnalyticsAuthSchemeParameters = Builder().apply(block).build()
    }

    public fun toBuilder(): Builder = Builder().apply {
        operationName = this@MarketplaceCommerceAnalyticsAuthSchemeParameters.operationName
    }

    @Suppress("NAME_SHADOWING")
    public class Builder {
        public var operationName: String? = null

        /**
         * Marked PublishedApi so that the public inline invoke, once inlined into callers' code,
         * can still call this internal function.
         */
        @PublishedApi
        internal fun build(): MarketplaceCommerceAnalyticsAuthSchemeParameters = MarketplaceCommerceAnalyticsAuthSchemeParameters(this)
    }

    override fun toString(): String = buildString {
        append("MarketplaceCommerceAnalyticsAuthSchemeParameters(")
        append("operationName=$operationName")
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketplaceCommerceAnalyticsAuthSchemeParameters) return false

        if (operationName != other.operationName) return false

        return true
    }

    @Suppress("ImplicitNullableNotNullCast")
    override fun hashCode(): Int = operationName.hashCode()

    /**
     * Create a copy of these parameters with the changes from [block] applied.
     */
    public fun copy(block: Builder.() -> Unit = {}): MarketplaceCommerceAnalyticsAuthSchemeParameters = Builder().apply {
        // Starts from the current name so that block can override it; with the default empty
        // block, the copy equals this instance.
        operationName = this@MarketplaceCommerceAnalyticsAuthSchemeParameters.operationName
        block()
    }.build()
}
