package app.experiment;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum SizeClass {
    SMALL,
    LARGE;

    /**
     * Built once from values(), in declaration order: SMALL, then LARGE.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
