// Runtime stand-in: the SigV4 auth option and the reordering of options by a caller's preference.
package aws.smithy.kotlin.runtime.http.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId

public fun sigV4(): AuthOption = AuthOption(AuthSchemeId("aws.auth#sigv4"))

/** Options named in [preference] come first, in its order; the rest keep their modeled order. */
public fun reprioritizeAuthOptions(preference: List<AuthSchemeId>, options: List<AuthOption>): List<AuthOption> =
    options.sortedBy { preference.indexOf(it.schemeId).takeIf { i -> i >= 0 } ?: preference.size }
