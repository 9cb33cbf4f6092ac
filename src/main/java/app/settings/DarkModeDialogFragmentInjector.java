/*
 * Hook a component implements to inject a DarkModeDialogFragment's fields.
 */
package app.settings;

import com.pritefen.settings.DarkModeDialogFragment;

public interface DarkModeDialogFragmentInjector {

    void inject(DarkModeDialogFragment darkModeDialogFragment);

}
