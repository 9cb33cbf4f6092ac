/*
 * Declares no members and, being abstract, cannot be instantiated directly.
 */
package app.settings;

public abstract class EmptyHolder {
}
