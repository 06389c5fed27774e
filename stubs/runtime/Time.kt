// Runtime stand-in: a timestamp over java.time.Instant and the wire formats of timestamps.
package aws.smithy.kotlin.runtime.time

public class Instant(public val value: java.time.Instant)

/**
 * Only EPOCH_SECONDS here; the runtime enum has more formats.
 */
public enum class TimestampFormat { EPOCH_SECONDS }
