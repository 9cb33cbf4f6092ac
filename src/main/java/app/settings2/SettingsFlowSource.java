/*
 * Contract for exposing settings as a Kotlin Flow.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;

public interface SettingsFlowSource {
    Flow getSettingsFlow();
}
