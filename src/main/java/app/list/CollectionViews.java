/*
 * Exposes an ItemSet as a java.util.Set by wrapping it in an ArticleDetailState.
 */
package app.list;

import collection.ItemSet;

import java.util.Set;

public abstract class CollectionViews {
    public static final Set asSet(final ItemSet set) {
        return new ArticleDetailState(set);
    }
}
