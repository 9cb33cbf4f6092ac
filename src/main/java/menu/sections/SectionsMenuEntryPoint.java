/*
 * The single method fills the sections menu fragment's injected fields.
 */
package menu.sections;

import com.pritefen.section.menu.SectionsMenuFragment;

/**
 * Injection entry point of the sections menu screen, reached through the generated component.
 */
public interface SectionsMenuEntryPoint {
    void injectSectionsMenuFragment(SectionsMenuFragment fragment);
}
