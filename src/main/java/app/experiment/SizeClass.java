/*
 * An enum of two size classes, SMALL and LARGE; getEntries returns the cached EnumEntries list in
 * declaration order.
 */
package app.experiment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SizeClass {
    SMALL,
    LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
