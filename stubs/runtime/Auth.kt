// Runtime stand-in: auth scheme ids, options and the generic auth scheme provider.
package aws.smithy.kotlin.runtime.auth

public data class AuthSchemeId(val id: String)

public class AuthOption(public val schemeId: AuthSchemeId)

public interface AuthSchemeProvider<in T> {
    public suspend fun resolveAuthScheme(params: T): List<AuthOption>
}
