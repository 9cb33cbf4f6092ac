package nl.garnolin.mcdpg.amalia.common.compose.player

import A1.h_2

data class SeekBarStyle(
    val trackHeight: h_2,
    val thumbSize: h_2,
    val rounded: Boolean,
)
