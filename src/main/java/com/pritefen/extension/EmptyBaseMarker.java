/*
 * Empty abstract class with no members, extended only as a common type.
 */
package com.pritefen.extension;

public abstract class EmptyBaseMarker {
}
