/*
 * Declares JSON and plain-text GET calls that return a Result; the JSON form takes a Mappable
 * class to parse the body into.
 */
package com.pellatix.temptationsdk.data.network

interface TmsClient {

    suspend fun <T: Mappable<out T>> invokeJson(accessToken: String?, apiKey: String, url: String, params: LinkedHashMap<String, String>?, responseClass: Class<T>): Result<T>
    /**
     * The overloads without a token pass null as the access token to the full forms.
     */
    suspend fun <T: Mappable<out T>> invokeJson(apiKey: String, url: String, params: LinkedHashMap<String, String>?, responseClass: Class<T>): Result<T> = invokeJson(null, apiKey, url, params, responseClass)

    suspend fun invokePlainText(accessToken: String?, apiKey: String, url: String, params: LinkedHashMap<String, String>?): Result<String>
    suspend fun invokePlainText(apiKey: String, url: String, params: LinkedHashMap<String, String>?): Result<String> = invokePlainText(null, apiKey, url, params)
}
