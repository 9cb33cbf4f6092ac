/*
 * An enum of two experiment groups; getEntries exposes an immutable, cached list of both constants
 * in declaration order.
 */
package app.experiment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AbTestGroup {
    BASELINE,
    VARIANT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
