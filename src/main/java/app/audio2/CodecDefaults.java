/*
 * Provides a static init method whose body is empty.
 */
package app.audio2;

public abstract class CodecDefaults {
    public static void init() {
    }
}
