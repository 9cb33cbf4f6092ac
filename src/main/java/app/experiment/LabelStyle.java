/*
 * An enum of three label display styles; getEntries returns a cached EnumEntries list of ICON,
 * ICON_TOOLTIP and TEXT in declaration order.
 */
package app.experiment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LabelStyle {
    ICON,
    ICON_TOOLTIP,
    TEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
