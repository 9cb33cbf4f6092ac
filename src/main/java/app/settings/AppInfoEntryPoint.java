/*
 * Declares the hook a component implements to fill an AppInfoFragment's fields.
 */
package app.settings;

import com.pritefen.settings.AppInfoFragment;

public interface AppInfoEntryPoint {
    void inject(AppInfoFragment fragment);
}
