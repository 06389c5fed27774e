// Runtime stand-in: typed attributes and the lookup of one by its key.
package aws.smithy.kotlin.runtime.collections

public class AttributeKey<T : Any>(public val name: String)

public open class Attributes {
    internal val values = mutableMapOf<AttributeKey<*>, Any>()

    public operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }
}

@Suppress("UNCHECKED_CAST")
public operator fun <T : Any> Attributes.get(key: AttributeKey<T>): T =
    values[key] as T? ?: throw IllegalStateException("no attribute ${key.name}")
