// Runtime stand-in: the attributes of one operation's execution.
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.Attributes

public class ExecutionContext : Attributes()
