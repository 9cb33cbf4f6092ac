/*
 * Drops entries with null values, so the unchecked cast to non-null values holds.
 */
package com.pritefen.extension

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
