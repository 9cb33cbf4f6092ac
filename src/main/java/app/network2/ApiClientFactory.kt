/*
 * Turns a ClientConfig into a Retrofit client. The client's OkHttp instance applies the config's
 * timeouts and headers, and its converter factories are tried in the order they are added. The
 * moshi instance and the annotatedModels factory are made once per factory and shared by both
 * kinds of client, and instance is the single factory.
 */
package app.network2

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dallania.module.network.addModelAdapters
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit clients of the app's APIs: each client gets the config's base URL, timeout
 * and headers; createRetrofit reads JSON with Gson (a String response as the raw body text),
 * createMoshiRetrofit with Moshi. On either client a response class written for the other reader
 * is read with that one: a Moshi class (@JsonClass) with Moshi, a Gson class (@SerializedName
 * fields) with Gson.
 */
class ApiClientFactory private constructor() {

    private val moshi: Moshi = Moshi.Builder().addModelAdapters().build()

    private val annotatedModels = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *>? {
            val raw = getRawType(type)
            // Moshi is checked first, so a class that has both @JsonClass and @SerializedName
            // fields goes to Moshi. Only the raw class's own fields are checked, not inherited
            // ones. Returning null passes the type on to the next factory.
            val reader = when {
                raw.isAnnotationPresent(JsonClass::class.java) -> MoshiConverterFactory.create(moshi)
                raw.declaredFields.any { it.isAnnotationPresent(SerializedName::class.java) } -> GsonConverterFactory.create()
                else -> null
            }
            return reader?.responseBodyConverter(type, annotations, retrofit)
        }
    }

    /**
     * Scalars must come first so that a String response is read as raw text. Gson's factory
     * accepts every type, so it must stay last, or any factory added after it would never be
     * asked.
     */
    fun createRetrofit(config: ClientConfig): Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(httpClient(config))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(annotatedModels)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * With no scalars factory here, a String response passes the annotated check and is then
     * parsed by Moshi as JSON.
     */
    fun createMoshiRetrofit(config: ClientConfig): Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(httpClient(config))
        .addConverterFactory(annotatedModels)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Connect and read timeouts both use timeoutMillis.
     */
    private fun httpClient(config: ClientConfig): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // header() replaces an earlier value with the same name. With ("X","1") followed by
            // ("X","2"), only X: 2 is sent. It also overrides a header of that name set by the
            // call itself.
            config.headers?.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }
        .build()

    companion object {
        val instance: ApiClientFactory by lazy { ApiClientFactory() }
    }
}
