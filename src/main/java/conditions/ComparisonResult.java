package conditions;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ComparisonResult {
    EQUAL,
    LOWER,
    GREATER;
    /**
     * Built once from values(), so entry order follows the declaration order above.
     */
    private static final EnumEntries<ComparisonResult> entries = EnumEntriesFactory.create(values());

    public static EnumEntries<ComparisonResult> getEntries() {
        return entries;
    }
}
