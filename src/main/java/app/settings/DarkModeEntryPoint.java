/*
 * Hook a component implements to inject a DarkModeFragment's fields.
 */
package app.settings;

import com.pritefen.settings.DarkModeFragment;

public interface DarkModeEntryPoint {
    void inject(DarkModeFragment fragment);

}
