/*
 * Removes and returns a list's last element, throwing NoSuchElementException on an empty list
 * instead of indexing at -1.
 */
package app.list;

import collection.MutableItemList;

import java.util.NoSuchElementException;

public abstract class ListOps {
    public static final Object removeLast(final MutableItemList list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        int lastIndex = list.getSize() - 1;
        // Read before removal because removeAt discards the element.
        Object item = list.get(lastIndex);
        list.removeAt(lastIndex);
        return item;
    }
}
