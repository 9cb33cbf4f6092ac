package nl.garnolin.mcdpg.amalia.video.ui.common.model
