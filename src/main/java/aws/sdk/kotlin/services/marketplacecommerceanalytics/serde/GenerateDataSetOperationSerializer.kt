/*
 * Builds the HTTP request for GenerateDataSet: a POST to the root path whose body is a JSON object
 * made from the request's non-null fields. serialize sets the method and path, takes the bytes
 * from serializeGenerateDataSetOperationBody, and then adds the JSON 1.1 content type. The body
 * function only produces bytes and never touches headers.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.GenerateDataSetRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

class GenerateDataSetOperationSerializer : HttpSerializer.NonStreaming<GenerateDataSetRequest> {
    override fun serialize(context: ExecutionContext, input: GenerateDataSetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // Every request goes to the root path, and nothing from the input is placed in the
            // URL.
            path.encoded = "/"
        }

        val payload = serializeGenerateDataSetOperationBody(context, input)
        // serializeStruct always writes an object, so even with every field null the body holds
        // the bytes of {} rather than being empty.
        builder.body = HttpBody.fromBytes(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and only adds this one when
            // none is set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Writes only non-null fields. A null field is left out of the JSON rather than written as null,
 * so the service sees it as absent.
 */
internal fun serializeGenerateDataSetOperationBody(context: ExecutionContext, input: GenerateDataSetRequest): ByteArray {
    val serializer = JsonSerializer()

    val CUSTOMERDEFINEDVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("customerDefinedValues"))
    val DATASETPUBLICATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("dataSetPublicationDate"))
    val DATASETTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dataSetType"))
    val DESTINATIONS3BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationS3BucketName"))
    val DESTINATIONS3PREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationS3Prefix"))
    val ROLENAMEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleNameArn"))
    val SNSTOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("snsTopicArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CUSTOMERDEFINEDVALUES_DESCRIPTOR)
        field(DATASETPUBLICATIONDATE_DESCRIPTOR)
        field(DATASETTYPE_DESCRIPTOR)
        field(DESTINATIONS3BUCKETNAME_DESCRIPTOR)
        field(DESTINATIONS3PREFIX_DESCRIPTOR)
        field(ROLENAMEARN_DESCRIPTOR)
        field(SNSTOPICARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null map is omitted, but an empty map is still written as an empty object under
        // customerDefinedValues. Each entry is written with its key and value unchanged.
        if (input.customerDefinedValues != null) {
            mapField(CUSTOMERDEFINEDVALUES_DESCRIPTOR) {
                input.customerDefinedValues.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
        // The date is sent as a count of seconds since the epoch, not as a date string.
        input.dataSetPublicationDate?.also { field(DATASETPUBLICATIONDATE_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        // The enum is written as its value string.
        input.dataSetType?.also { field(DATASETTYPE_DESCRIPTOR, it.value) }
        input.destinationS3BucketName?.also { field(DESTINATIONS3BUCKETNAME_DESCRIPTOR, it) }
        input.destinationS3Prefix?.also { field(DESTINATIONS3PREFIX_DESCRIPTOR, it) }
        input.roleNameArn?.also { field(ROLENAMEARN_DESCRIPTOR, it) }
        input.snsTopicArn?.also { field(SNSTOPICARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
