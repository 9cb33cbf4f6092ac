/*
 * Three horizontal alignments, LEFT, RIGHT and CENTER, whose constants are cached once at class
 * load as an EnumEntries list that getEntries returns.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HorizontalAlignment {
    LEFT,
    RIGHT,
    CENTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
