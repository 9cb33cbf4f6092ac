package nl.garnolin.mcdpg.amalia.audio.playback
