/*
 * Two-valued result saying whether a field's value is accepted, with its constants also exposed as
 * a Kotlin EnumEntries list.
 */
package com.pritefen.bralavio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Whether a field is valid.
 */
enum FieldValidity {
    VALID, INVALID;

    private static final EnumEntries<FieldValidity> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FieldValidity> getEntries() {
        return $ENTRIES;
    }
}
