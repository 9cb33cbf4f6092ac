/*
 * Helpers for the link parser that pull path segments, fragments and numeric ids out of link
 * strings, plus a pair that writes a nav link into an Intent and reads it back under one shared
 * extra key.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import android.content.Intent

import androidx.core.content.IntentCompat

import java.net.URI

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink

private const val KIJK_LINK_RESULT = "kijkLinkResult"

fun Intent.findLinkResult() = IntentCompat.getParcelableExtra(this, KIJK_LINK_RESULT, AmaliaKijkNavLink::class.java)

// Takes the last run of digits in the segment
internal fun String.findIdFromSegment() = Regex("\\d+(?=\\D*\$)")
    .find(this)
    ?.value

internal fun String.findProductionIdFromFragment() = Regex("mc_production_(\\d+)")
    .find(this)
    ?.groupValues
    ?.get(1)

/**
 * Null when the string is not a valid URI or has no fragment.
 */
internal fun String.getRouteFragment() = runCatching {
    URI.create(this).fragment
}.getOrNull()

internal fun String.getRouteSegments() = runCatching {
    // Invalid URIs, and opaque ones whose path is null, end up as null; empty parts from leading,
    // trailing or doubled slashes are filtered out.
    URI.create(this).path.split("/").filter { it.isNotBlank() }
}.getOrNull()

fun AmaliaKijkNavLink.toResultIntent() = Intent().putExtra(KIJK_LINK_RESULT, this)
