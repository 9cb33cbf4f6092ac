package nl.garnolin.mcdpg.amalia.video.ui

/**
 * [MCDPGVideoActivity] is a marker interface for activities that use the Video Ui module.
 */
public interface MCDPGVideoActivity
