/*
 * Generic BFF response envelope; missing fields decode to defaults, so an empty object reads as a
 * 500 Error with no result.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.model

import kotlinx.serialization.Serializable

@Serializable
public data class AmaliaBffResponse<ResultType>(
    public val statusCode: Int = 500,
    public val response: Type = Type.Error,
    public val message: String? = null,
    public val result: ResultType? = null
) {

    @Serializable
    public enum class Type {
        Error,
        Success
    }
}
