/*
 * Same with-DSL as the headers builder, but it appends URL query parameters and accepts only
 * non-null values.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.ParametersBuilder

public class AmaliaUrlParametersBuilder(private val parametersBuilder: ParametersBuilder) {
    public infix fun String.with(value: Any): Unit = parametersBuilder.append(this, value.toString())

    @JvmName("withNamed")
    public fun with(name: String, value: Any): Unit = name with value
}
