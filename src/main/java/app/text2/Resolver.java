/*
 * Strips HTML from text, mapping a null input or a null stripHtml result to an empty string.
 */
package app.text2;

import app.text.TextKtKt;

public final class Resolver {
    public Resolver() {
    }

    public final String resolve(String raw) {
        if (raw == null) {
            return "";
        }

        String cleaned = TextKtKt.stripHtml(raw);

        if (cleaned == null) {
            return "";
        }

        return cleaned;
    }
}
