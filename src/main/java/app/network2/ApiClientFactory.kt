package app.network2

import com.squareup.moshi.Moshi
import com.dallania.module.network.addModelAdapters
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit clients of the app's APIs: each client gets the config's base URL, timeout
 * and headers; createRetrofit reads JSON with Gson (a String response as the raw body text),
 * createMoshiRetrofit with Moshi.
 */
class ApiClientFactory private constructor() {

    private val moshi: Moshi = Moshi.Builder().addModelAdapters().build()

    fun createRetrofit(config: ClientConfig): Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(httpClient(config))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun createMoshiRetrofit(config: ClientConfig): Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(httpClient(config))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private fun httpClient(config: ClientConfig): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            config.headers?.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }
        .build()

    companion object {
        val instance: ApiClientFactory by lazy { ApiClientFactory() }
    }
}
