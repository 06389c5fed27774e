// Runtime stand-in: reads the error code and message of a JSON error answer.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

public object RestJsonErrorDeserializer {
    /** The code is the X-Amzn-ErrorType header, else the body's `__type` or `code`, between '#' and ':'. */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["X-Amzn-ErrorType"]
        var message: String? = null
        if (payload != null) JsonFactory().createParser(payload).use { parser ->
            parser.nextToken()
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                val name = parser.currentName().lowercase()
                parser.nextToken()
                when (name) {
                    "__type", "code" -> code = code ?: parser.text
                    "message" -> message = parser.text
                    else -> parser.skipChildren()
                }
            }
        }
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), message)
    }
}
