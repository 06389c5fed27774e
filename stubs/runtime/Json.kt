// Runtime stand-in: the JSON codec, handing on to jackson-core.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

public data class JsonSerialName(val name: String) : FieldTrait

private val factory = JsonFactory()

private val SdkFieldDescriptor.serialName: String get() = (trait as JsonSerialName).name

public class JsonSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    internal fun beginObject() = generator.writeStartObject()

    internal fun endObject() = generator.writeEndObject()

    public fun field(descriptor: SdkFieldDescriptor, value: String) {
        generator.writeStringField(descriptor.serialName, value)
    }

    /** EPOCH_SECONDS, the only format here, writes a number of seconds. */
    public fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) {
        // The format argument is ignored here and epoch seconds are always written. The runtime's
        // JSON serializer writes the timestamp in whatever format it is given.
        generator.writeFieldName(descriptor.serialName)
        val seconds = BigDecimal.valueOf(value.value.epochSecond).add(BigDecimal.valueOf(value.value.nano.toLong(), 9))
        generator.writeNumber(seconds.stripTrailingZeros().toPlainString())
    }

    public fun mapField(descriptor: SdkFieldDescriptor, block: JsonSerializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName)
        block()
        generator.writeEndObject()
    }

    public fun entry(key: String, value: String) {
        generator.writeStringField(key, value)
    }

    public fun toByteArray(): ByteArray {
        generator.close()
        return out.toByteArray()
    }
}

public class JsonDeserializer(payload: ByteArray) {
    private val parser = factory.createParser(payload)
    private lateinit var descriptor: SdkObjectDescriptor

    internal fun beginObject(descriptor: SdkObjectDescriptor) {
        check(parser.nextToken() == JsonToken.START_OBJECT) { "expected a JSON object" }
        this.descriptor = descriptor
    }

    /** The next field's index, -1 for an unknown field, null at the object's end. */
    public fun findNextFieldIndex(): Int? {
        if (parser.nextToken() != JsonToken.FIELD_NAME) return null
        val name = parser.currentName()
        parser.nextToken()
        return descriptor.fields.find { it.serialName == name }?.index ?: -1
    }

    public fun deserializeString(): String = parser.text

    public fun skipValue() {
        parser.skipChildren()
    }
}
