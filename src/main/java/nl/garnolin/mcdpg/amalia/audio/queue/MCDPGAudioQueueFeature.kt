/*
 * Lists the optional queue features. AutoPlayNext is the only one.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

enum class MCDPGAudioQueueFeature {
    AutoPlayNext,
}
