/*
 * Holds the FileProvider authority used to build shareable file Uris.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

internal object ShareFileProviderName {

    const val authority = "nl.garnolin.mcdpg.amalia.fileprovider"
}
