package nl.garnolin.mcdpg.amalia.bff.network.client.http

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.requireResult
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

/**
 * Convenience wrapper around [AmaliaHttpClient] for endpoints that follow
 * standard BFF envelope format.
 *
 * The [AmaliaBffHttpClient] executes HTTP calls using the underlying [AmaliaHttpClient],
 * and **automatically unwraps** all BFF-conforming responses.
 *
 * @param amaliaClient the core Amalia HTTP client used for all network operations.
 * @param httpErrorConverter converter used to map HTTP errors into structured errors.
 *
 * @see AmaliaBffResponse
 * @see AmaliaHttpClient
 */
public class AmaliaBffHttpClient(public val amaliaClient: AmaliaHttpClient, private val httpErrorConverter: AmaliaBffResponseHttpErrorConverter) {

    /**
     * Executes an HTTP GET request using the Amalia client and BFF response wrapper.
     *
     * @param endpoint Path appended to the client's base URL.
     * @param block Optional builder for request customization such as headers or auth.
     * @return A [AmaliaResult] containing the mapped response `result` value.
     */
    public suspend inline fun <reified ResultType : Any> get(
        endpoint: String,
        noinline block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<ResultType> {
        // The inner try remaps exceptions and the outer try turns every Exception into a Failure,
        // so this function returns errors as values instead of throwing them.
        val result: AmaliaResult<AmaliaBffResponse<ResultType>> = try {
            val response = try {
                amaliaClient.ktorClient.request(amaliaClient.baseUrl + endpoint) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    // The caller's block runs after the defaults are set, so it can override the
                    // method or Accept header set above.
                    block(AmaliaHttpClientBuilder(this))
                }.body<AmaliaBffResponse<ResultType>>()
            } catch (e: Exception) {
                // The stack trace is printed before the exception is remapped, because after
                // remapping the original cause is no longer carried along.
                when {
                    amaliaClient.installSettings.debug -> e.printStackTrace()
                    else -> Unit
                }

                // IOException and ContentConvertException become AmaliaNetworkException values so
                // callers can branch on one exception type; anything else, including HttpError, is
                // rethrown as it is so toRequiredResult can convert it later.
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(response)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        return result.toRequiredResult()
    }

    /**
     * Executes an HTTP POST request using the Amalia client and BFF response wrapper.
     *
     * @param endpoint Path appended to the client's base URL.
     * @param payload Request body object serialized with Ktor; `null` sends an empty body.
     * @param block Optional builder for request customization such as headers or auth.
     * @return A [AmaliaResult] containing the mapped response `result` value.
     */
    public suspend inline fun <reified ResultType : Any, reified PayloadType> post(
        endpoint: String,
        payload: PayloadType,
        noinline block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<ResultType> {
        // The error handling matches get: the same exceptions are remapped and every Exception
        // becomes a Failure.
        val result: AmaliaResult<AmaliaBffResponse<ResultType>> = try {
            val response = try {
                amaliaClient.ktorClient.request(amaliaClient.baseUrl + endpoint) {
                    method = HttpMethod.Post
                    // The JSON content type is set before setBody so that Ktor's content
                    // negotiation serializes the payload as JSON; the reified PayloadType keeps
                    // the type information available for that step.
                    contentType(ContentType.Application.Json)
                    // A null payload is passed to setBody as it is, and it is not skipped.
                    setBody(payload)
                    block(AmaliaHttpClientBuilder(this))
                }.body<AmaliaBffResponse<ResultType>>()
            } catch (e: Exception) {
                when {
                    amaliaClient.installSettings.debug -> e.printStackTrace()
                    else -> Unit
                }

                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(response)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        return result.toRequiredResult()
    }

    /**
     * Executes a multipart POST request and unwraps the BFF response.
     *
     * @param endpoint Path appended to the client's base URL.
     * @param parts List of [PartData] entries, such as form fields or file parts.
     * @param block Optional builder for request customization such as headers or auth.
     * @return A [AmaliaResult] containing the mapped response `result` value.
     */
    public suspend inline fun <reified ResultType : Any> postMultipart(
        endpoint: String,
        parts: List<PartData>,
        noinline block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<ResultType> {
        // The error handling matches get: the same exceptions are remapped and every Exception
        // becomes a Failure.
        val result: AmaliaResult<AmaliaBffResponse<ResultType>> = try {
            val response = try {
                amaliaClient.ktorClient.request(amaliaClient.baseUrl + endpoint) {
                    method = HttpMethod.Post
                    // No content type is set here, because MultiPartFormDataContent supplies the
                    // multipart/form-data type together with its boundary. An empty parts list
                    // still sends a multipart body that has no parts.
                    setBody(MultiPartFormDataContent(parts))
                    block(AmaliaHttpClientBuilder(this))
                }.body<AmaliaBffResponse<ResultType>>()
            } catch (e: Exception) {
                when {
                    amaliaClient.installSettings.debug -> e.printStackTrace()
                    else -> Unit
                }

                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(response)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        return result.toRequiredResult()
    }

    /**
     * Normalizes the [AmaliaBffResponse] into consistent [AmaliaResult]s.
     *
     * - Validates that the response result is present.
     * - Maps HTTP-level failures into structured errors via [AmaliaBffResponseHttpErrorConverter].
     *
     * @return A normalized [AmaliaResult] containing the unwrapped response data.
     */
    public fun <ResultType : Any> AmaliaResult<AmaliaBffResponse<ResultType>>.toRequiredResult(
    ): AmaliaResult<ResultType> {
        // A Success envelope can still become a Failure here when requireResult throws, so callers
        // only see Success when the unwrapped result value passed that check.
        val result: AmaliaResult<ResultType> = when (this) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(value.requireResult())
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(e)
        }
        // Every failure passes through this step, so an HttpError thrown by the request or by
        // requireResult is replaced with what httpErrorConverter builds from it, and any other
        // exception is returned unchanged.
        return when (result) {
            is AmaliaResult.Success -> result
            is AmaliaResult.Failure -> {
                // Only the exception at the top level is checked, so an HttpError wrapped inside
                // another exception is not converted.
                when (val firstCause = result.e) {
                    is AmaliaNetworkException.HttpError -> {
                        AmaliaResult.Failure(httpErrorConverter.from(firstCause))
                    }
                    else -> AmaliaResult.Failure(firstCause)
                }
            }
        }
    }
}
