/*
 * A single-method predicate on a string, usable as a lambda target.
 */
package app.filter;

public interface StringMatcher {
    boolean matches(String str);
}
