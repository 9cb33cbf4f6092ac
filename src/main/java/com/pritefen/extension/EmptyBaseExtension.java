/*
 * Empty abstract class; subclasses inherit no fields or methods from it.
 */
package com.pritefen.extension;

public abstract class EmptyBaseExtension {
}
