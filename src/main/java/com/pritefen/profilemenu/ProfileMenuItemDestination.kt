package com.pritefen.profilemenu

/** The profile menu's destinations are the settings destinations of its items. */
typealias ProfileMenuItemDestination = settings2.SettingsDestination
