// Runtime stand-in: identities, their providers and the lookup of a provider by auth scheme.
package aws.smithy.kotlin.runtime.identity

import aws.smithy.kotlin.runtime.auth.AuthSchemeId

public interface Identity

public class Credentials(public val accessKeyId: String, public val secretAccessKey: String) : Identity

public fun interface IdentityProvider {
    public suspend fun resolve(): Identity
}

public interface IdentityProviderConfig {
    public fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider
}
