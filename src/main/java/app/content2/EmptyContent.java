/*
 * Shared sized content body whose length is always zero and whose string form is fixed.
 */
package app.content2;

import app.body.ContentBase;

public final class EmptyContent extends ContentBase.Sized {
    public static final EmptyContent INSTANCE = new EmptyContent();
    private static final long ZERO_LENGTH = 0;

    private EmptyContent() {
    }

    @Override
    public Long getLength() {
        return Long.valueOf(ZERO_LENGTH);
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}
