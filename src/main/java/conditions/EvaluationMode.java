/*
 * Three evaluation modes, with a Kotlin EnumEntries list of them created once in a static field
 * and returned by getEntries.
 */
package conditions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EvaluationMode {
    FAST_FAIL,
    NEXT_FALSE,
    NEXT_TRUE;
    private static final EnumEntries<EvaluationMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EvaluationMode> getEntries() {
        return entries;
    }
}
