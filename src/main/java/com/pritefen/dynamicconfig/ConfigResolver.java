/*
 * Contract that turns active context names and a default value into one string.
 */
package com.pritefen.dynamicconfig;

public interface ConfigResolver {
  String resolve(String[] activeContexts, String defaultValue);
}
