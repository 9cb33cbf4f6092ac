package app.experiment;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum LabelStyle {
    ICON,
    ICON_TOOLTIP,
    TEXT;

    /**
     * Built once from values(); reordering the constants changes the order of this list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
