/*
 * The status code and body of one request; HttpClient always stores a String body.
 */
package com.pellatix.temptationsdk.data.network

class HttpResponse(val responseCode: Int, val data: Any)
