package nl.garnolin.mcdpg.amalia.video.recommendations
