/*
 * Contract for supplying the current settings as a Kotlin Flow.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;

public interface SettingsProvider {
    Flow getSettings();
}
