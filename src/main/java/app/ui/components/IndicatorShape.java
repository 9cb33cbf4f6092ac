package app.ui.components;

import Fh.EnumEntries;
import Fh.EnumEntriesKt;

/**
 * Only one shape exists, so the entries list always holds exactly Circle.
 */
public enum IndicatorShape {
    Circle;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
