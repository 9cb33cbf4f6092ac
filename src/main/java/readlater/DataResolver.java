/*
 * Contract with four lookups, each taking a string and a Continuation in the shape of a Kotlin
 * suspend function, one suspend factory for a default value, and a plain item list getter.
 */
package readlater;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface DataResolver {
    Object resolveTarget(String value, Continuation cont);

    Object resolveName(String value, Continuation cont);

    Object resolveLabel(String value, Continuation cont);

    Object resolveValue(String value, Continuation cont);

    Object createDefault(Continuation cont);

    List getItems();
}
