/*
 * Reads a key's string from the composition's current string provider.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

@Composable
fun provideString(key: StringKey): String {
    return LocalStringProvider.current.getString(key)
}

/**
 * JvmName avoids a JVM signature clash, since this extension and the top-level function both
 * compile to a static method taking one StringKey.
 */
@Composable
@JvmName("provideStringOf")
fun StringKey.provideString(): String = provideString(key = this)
