// Runtime stand-in: the base of every service exception, with the metadata that setAseErrorMetadata attaches.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

public open class ServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    public var errorCode: String? = null
    public var errorMessage: String? = null
    public var requestId: String? = null
    public var protocolResponse: HttpResponse? = null
}
