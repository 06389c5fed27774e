/*
 * Builds the StartSupportDataExport HTTP request: a POST to the root path whose body is a JSON
 * object holding only the input's non-null members. The body function declares one field
 * descriptor per member plus an object descriptor, then writes each member that is present through
 * the JSON serializer. The request builder gets those bytes and, when they are not empty, an
 * awsJson 1.1 Content-Type. roundTrip adds X-Amz-Target and Authorization after this returns.
 */
package aws.sdk.kotlin.services.marketplacecommerceanalytics.serde

import aws.sdk.kotlin.services.marketplacecommerceanalytics.model.StartSupportDataExportRequest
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

class StartSupportDataExportOperationSerializer : HttpSerializer.NonStreaming<StartSupportDataExportRequest> {
    override fun serialize(context: ExecutionContext, input: StartSupportDataExportRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // In the awsJson protocol every call goes to the root path; the X-Amz-Target header
            // names the operation.
            path.encoded = "/"
        }

        val payload = serializeStartSupportDataExportOperationBody(context, input)
        // fromBytes returns HttpBody.Empty for an empty array, and the check below relies on that.
        builder.body = HttpBody.fromBytes(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that is already on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * The descriptors are rebuilt on every call. Their serial names are the JSON keys, so renaming one
 * changes what the service receives.
 */
internal fun serializeStartSupportDataExportOperationBody(context: ExecutionContext, input: StartSupportDataExportRequest): ByteArray {
    val serializer = JsonSerializer()

    val CUSTOMERDEFINEDVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("customerDefinedValues"))
    val DATASETTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dataSetType"))
    val DESTINATIONS3BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationS3BucketName"))
    val DESTINATIONS3PREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationS3Prefix"))
    val FROMDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("fromDate"))
    val ROLENAMEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleNameArn"))
    val SNSTOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("snsTopicArn"))
    // The object descriptor lists every field so that a reader can map a key back to its
    // descriptor. The order in which fields are written comes from the statements in the block
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CUSTOMERDEFINEDVALUES_DESCRIPTOR)
        field(DATASETTYPE_DESCRIPTOR)
        field(DESTINATIONS3BUCKETNAME_DESCRIPTOR)
        field(DESTINATIONS3PREFIX_DESCRIPTOR)
        field(FROMDATE_DESCRIPTOR)
        field(ROLENAMEARN_DESCRIPTOR)
        field(SNSTOPICARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null map is left out, while an empty map is written as an empty object,
        // "customerDefinedValues":{}.
        if (input.customerDefinedValues != null) {
            mapField(CUSTOMERDEFINEDVALUES_DESCRIPTOR) {
                input.customerDefinedValues.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
        // An absent member is skipped instead of being written as null, so the body has only the
        // keys the caller set. The enum is written as its lower-case value.
        input.dataSetType?.also { field(DATASETTYPE_DESCRIPTOR, it.value) }
        input.destinationS3BucketName?.also { field(DESTINATIONS3BUCKETNAME_DESCRIPTOR, it) }
        input.destinationS3Prefix?.also { field(DESTINATIONS3PREFIX_DESCRIPTOR, it) }
        // Any fraction of a second is kept. For example, 1764547200 s plus 500000000 ns becomes
        // 1764547200.500000000, and after trailing zeros are stripped it is written as
        // 1764547200.5.
        input.fromDate?.also { field(FROMDATE_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.roleNameArn?.also { field(ROLENAMEARN_DESCRIPTOR, it) }
        input.snsTopicArn?.also { field(SNSTOPICARN_DESCRIPTOR, it) }
    }
    // Closing the generator flushes its buffered JSON into the stream. After this, the serializer
    // can no longer be written to.
    return serializer.toByteArray()
}
