// Runtime stand-in: the execution context keys that the client sets.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey

public object SdkClientOption {
    public val OperationName: AttributeKey<String> = AttributeKey("OperationName")
}
