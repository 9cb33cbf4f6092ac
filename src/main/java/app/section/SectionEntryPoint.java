/*
 * Declares one method through which a SectionFragment is handed over.
 */
package app.section;

import com.pritefen.section.SectionFragment;

public interface SectionEntryPoint {
    void handleSection(SectionFragment sectionFragment);
}
