package app.ui.components;

import Fh.EnumEntries;
import Fh.EnumEntriesKt;

/**
 * Two states only; Default is listed first.
 */
public enum EnabledState {
    Default,
    Disabled;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
