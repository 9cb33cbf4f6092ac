/*
 * One indicator shape, Circle, whose constant is cached once in an EnumEntries list that
 * getEntries returns.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IndicatorShape {
    Circle;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
