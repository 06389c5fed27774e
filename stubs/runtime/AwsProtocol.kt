// Runtime stand-in: error details of the AWS protocols and how they are attached to an exception.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class ErrorDetails(public val code: String?, public val message: String?)

/** A copy of the response whose body is the payload that was already read. */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse = copy(body = HttpBody.fromBytes(payload))

public fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    protocolResponse = response
    requestId = response.headers["X-Amzn-RequestId"]
    errorCode = errorDetails?.code
    errorMessage = errorDetails?.message
}
