package aws.sdk.kotlin.services.marketplacecommerceanalytics.model

/**
 * For example, TEST_CUSTOMER_SUPPORT_CONTACTS_DATA goes out as
 * test_customer_support_contacts_data.
 */
public enum class SupportDataSetType {
    CUSTOMER_SUPPORT_CONTACTS_DATA,
    TEST_CUSTOMER_SUPPORT_CONTACTS_DATA;

    /** The wire value: the constant's name in lower case. */
    public val value: String get() = name.lowercase()
}
