/*
 * Interface declaring a single no-argument stop method.
 */
package app.section;

public interface ContentNavigator {
    void stop();
}
