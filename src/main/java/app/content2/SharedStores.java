/*
 * Holds five process-wide content stores created when the class loads. Each getter returns the
 * same instance on every call, so every caller using one getter shares one store.
 */
package app.content2;

import app.content.ContentStore;

public abstract class SharedStores {

    /**
     * Final static fields are set once during class initialisation and are never replaced.
     */
    private static final ContentStore firstStore = new ContentStore();
    private static final ContentStore secondStore = new ContentStore();
    private static final ContentStore thirdStore = new ContentStore();
    private static final ContentStore fourthStore = new ContentStore();
    private static final ContentStore fifthStore = new ContentStore();

    public static final ContentStore getFirstStore() {
        return firstStore;
    }

    public static final ContentStore getSecondStore() {
        return secondStore;
    }

    public static final ContentStore getFifthStore() {
        return fifthStore;
    }

    public static final ContentStore getFourthStore() {
        return fourthStore;
    }

    public static final ContentStore getThirdStore() {
        return thirdStore;
    }
}
