package conditions;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum EvaluationMode {
    FAST_FAIL,
    NEXT_FALSE,
    NEXT_TRUE;
    /**
     * Built once from values(), so entry order follows the declaration order above.
     */
    private static final EnumEntries<EvaluationMode> entries = EnumEntriesFactory.create(values());

    public static EnumEntries<EvaluationMode> getEntries() {
        return entries;
    }
}
