/*
 * Wraps a Ktor HttpClient so that every HTTP call hands back an AmaliaResult instead of throwing.
 * Each method joins baseUrl and endpoint, applies its own defaults (JSON headers, a body), lets
 * the caller's block adjust the request, and then decodes the response body into the reified type
 * T. An inner catch prints the stack trace when installSettings.debug is on. It then maps
 * IOException to AmaliaNetworkException.NetworkError and ContentConvertException to
 * AmaliaNetworkException.SerializationError, and the outer catch wraps whatever was thrown in
 * AmaliaResult.Failure. The class holds only read-only configuration and keeps no state between
 * calls.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.head
import io.ktor.client.request.options
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 *  Amalia internal ktor http wrapper.
 *
 *  @param ktorClient ktor [HttpClient] instance.
 *  @param baseUrl API endpoint url.
 */
public class AmaliaHttpClient(
    val ktorClient: HttpClient,
    val baseUrl: String,
    val installSettings: AmaliaSdkSettings
) {

    /**
     * Being public inline, this body is copied into each caller and may only touch public members,
     * which is why ktorClient, baseUrl and installSettings are public vals; reified T gives
     * body<T>() the real type for decoding.
     */
    suspend inline fun <reified T> get(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            // The nested try keeps translation apart from wrapping: the inner catch rethrows a
            // mapped exception and the outer catch turns it into a Failure, so callers never see a
            // raw throw.
            val response = try {
                // The URL is plain string concatenation with no slash handling, so "/v1" +
                // "/users" gives "/v1/users" but "/v1" + "users" gives "/v1users".
                ktorClient.get(baseUrl + endpoint) {
                    accept(ContentType.Application.Json)
                    // The caller's block runs after the Accept header is set, so anything it
                    // configures on the request is applied last.
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                // Printing happens before mapping, so the trace shows the original exception and
                // its cause rather than the generic network or serialization error.
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                // Any exception that is neither an IOException nor a ContentConvertException is
                // rethrown unchanged and still ends up as the Failure payload.
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            // Success is reached only when both the request and the decoding into T completed
            // without throwing.
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * This overload sends a JSON content type but no payload; a body, if any, can only come from
     * the caller's block.
     */
    suspend inline fun <reified T> post(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.post(baseUrl + endpoint) {
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * R is reified as well, so setBody knows the payload's declared type and the installed
     * serializer can encode it, including when it is a generic type.
     */
    suspend inline fun <reified T, reified R> post(
        endpoint: String,
        payload: R?,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.post(baseUrl + endpoint) {
                    contentType(ContentType.Application.Json)
                    // The payload is set before the block runs, so the block sees a request that
                    // already has its body.
                    setBody(payload)
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * Same flow as the payload overload of post, but with the PUT verb.
     */
    suspend inline fun <reified T, reified R> put(
        endpoint: String,
        payload: R?,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.put(baseUrl + endpoint) {
                    contentType(ContentType.Application.Json)
                    setBody(payload)
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * DELETE sets neither Accept nor Content-Type, so any headers it needs must come from the
     * block.
     */
    suspend inline fun <reified T> delete(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.delete(baseUrl + endpoint) {
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * PATCH takes no payload parameter and sets no content type; the request carries whatever the
     * block adds.
     */
    suspend inline fun <reified T> patch(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.patch(baseUrl + endpoint) {
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * Under HTTP a HEAD response carries no body, so T must be a type that body<T>() can produce
     * from an empty response.
     */
    suspend inline fun <reified T> head(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.head(baseUrl + endpoint) {
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * OPTIONS follows the same bare pattern as delete, patch and head, with no default headers.
     */
    suspend inline fun <reified T> options(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.options(baseUrl + endpoint) {
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * Unlike the other methods, the block here receives the raw HttpRequestBuilder, with no
     * defaults applied. Ktor's builder defaults to GET, so the block must set the method for any
     * other verb.
     */
    suspend inline fun <reified T> request(
        endpoint: String,
        block: HttpRequestBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.request(baseUrl + endpoint) {
                    // The block is invoked directly rather than through AmaliaHttpClientBuilder,
                    // so it has full access to the Ktor request API.
                    block()
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                // Error mapping matches the verb methods, so a call through request reports
                // failures the same way as get or post.
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }

    /**
     * Sends the given parts as one multipart/form-data POST; an empty list still sends a multipart
     * body with no parts.
     */
    suspend inline fun <reified T> postMultipart(
        endpoint: String,
        parts: List<PartData>,
        block: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T>
        = try {
            val response = try {
                ktorClient.post(baseUrl + endpoint) {
                    // No JSON content type is set here because MultiPartFormDataContent supplies
                    // its own multipart/form-data type with a boundary.
                    setBody(MultiPartFormDataContent(parts))
                    // The block runs after the multipart body is set, so it can add headers
                    // without having to rebuild the parts.
                    AmaliaHttpClientBuilder(this).apply(block)
                }.body<T>()
            } catch (exception: Exception) {
                if (installSettings.debug) {
                    exception.printStackTrace()
                }
                // A failure while writing the parts or reading the reply that surfaces as an
                // IOException is reported as NetworkError.
                throw when (exception) {
                    is IOException -> {
                        AmaliaNetworkException.NetworkError
                    }
                    is ContentConvertException -> {
                        AmaliaNetworkException.SerializationError
                    }
                    else -> exception
                }
            }
            // The decoded reply is wrapped the same way as in every other method, so callers
            // handle every call's result the same way.
            AmaliaResult.Success(response)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
}
