package experiment

import app.abtest.AbTestFlags
import app.experiment.AbTestGroup
import app.remoteconfig.RemoteConfigStore

/** The swipe indicator over the article pager shows for the users in the test's variant group. */
fun AbTestFlags.isSwipeIndicatorShown(): Boolean =
    RemoteConfigStore.getStringOrDefault("AB_SWIPE_INDICATOR", AbTestGroup.BASELINE.name) == AbTestGroup.VARIANT.name
