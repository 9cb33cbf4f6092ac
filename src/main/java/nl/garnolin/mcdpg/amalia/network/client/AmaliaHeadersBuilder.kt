/*
 * Thin DSL over a Ktor HeadersBuilder that appends header values as strings, so a null value
 * becomes the text "null".
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.HeadersBuilder

public class AmaliaHeadersBuilder(private val headersBuilder: HeadersBuilder) {
    public infix fun String.with(value: Any?) = headersBuilder.append(this, value.toString())

    @JvmName("withNamed")
    public fun with(name: String, value: Any?) = name with value
}
