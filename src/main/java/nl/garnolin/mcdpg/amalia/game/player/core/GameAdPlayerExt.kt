package nl.garnolin.mcdpg.amalia.game.player.core

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

/**
 * Bundle key shared by writer and reader below; changing it breaks getAdTagUri.
 */
private const val EXTRA_AD_TAG_URI = "adTagUri"

/**
 * Null when the item has no extras or the key is missing.
 */
internal fun MediaItem.getAdTagUri(): Uri? =
    mediaMetadata.extras?.let { BundleCompat.getParcelable(it, EXTRA_AD_TAG_URI, Uri::class.java) }

/**
 * Returns the ads configuration for the given ad tag [Uri].
 */
internal fun Uri.getAdsConfiguration() =
    MediaItem.AdsConfiguration.Builder(this)
        .setAdTagUri(this)
        .setAdsId(this)
        .build()

/**
 * Put [Uri] into new [Bundle] to be used for [MediaMetadata.extras].
 */
private fun Uri.toBundle() = bundleOf(EXTRA_AD_TAG_URI to this)

/**
 * Creates a [MediaItem] from the given ad tag [Uri].
 */
internal fun Uri.toMediaItem() =
    MediaItem.Builder()
        .setUri(toString())
        .setAdsConfiguration(getAdsConfiguration())
        .setMediaMetadata(toMetadata())
        .build()

/**
 * Creates [MediaMetadata] from the given ad tag [Uri].
 */
private fun Uri.toMetadata() =
    MediaMetadata.Builder()
        .setExtras(toBundle())
        .build()
