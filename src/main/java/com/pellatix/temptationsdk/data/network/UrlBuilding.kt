/*
 * Joins domain, path and an encoded query into a URL, and reads a response stream back into a
 * string.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.Constants
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder

/**
 * The request URL: the base domain, the path, then the params as an encoded query string in their
 * insertion order.
 */
internal fun buildUrl(baseDomain: String, urlPath: String, params: LinkedHashMap<String, String>?): URL {
    // URLEncoder form-encodes each key and value, so a space becomes + and reserved characters
    // become percent escapes.
    val query = params.orEmpty().entries.joinToString(Constants.URL.PARAMS_SEPARATOR) { (key, value) ->
        URLEncoder.encode(key, Constants.MimeTypes.UTF_8) + Constants.URL.PARAMS_EQUAL +
            URLEncoder.encode(value, Constants.MimeTypes.UTF_8)
    }
    // trimEnd drops trailing slashes, so a domain ending in one plus a path starting with one
    // gives a single slash; without params the URL gets no query marker.
    return URL(baseDomain.trimEnd('/') + urlPath + if (query.isEmpty()) "" else Constants.URL.PARAMS_STARTING + query)
}

/** Reads the whole stream as UTF-8 text and closes it. */
internal fun convertToString(inputStream: InputStream): String =
    inputStream.bufferedReader(charset(Constants.MimeTypes.UTF_8)).use { it.readText() }
