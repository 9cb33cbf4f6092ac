package app.experiment

import app.abtest.AbTestFlags
import app.remoteconfig.RemoteConfigStore

/** The logged-out profile button's style for this user's group of the login tooltip test; ICON by default. */
fun AbTestFlags.loginTooltipStyle(): LabelStyle =
    LabelStyle.entries.firstOrNull { it.name == RemoteConfigStore.getStringOrDefault("AB_LOGIN_TOOLTIP", LabelStyle.ICON.name) }
        ?: LabelStyle.ICON
