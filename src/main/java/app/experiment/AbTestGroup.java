package app.experiment;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum AbTestGroup {
    BASELINE,
    VARIANT;

    /**
     * The entries list is built once at class load from values(), so its order follows declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
