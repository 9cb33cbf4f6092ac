package refresh

import app.remoteconfig.FeatureToggleSupport

/** Whether a return to the app reloads the feeds from scratch, after the remote toggle. */
class HardRefreshPolicy(private val featureToggleSupport: FeatureToggleSupport)
