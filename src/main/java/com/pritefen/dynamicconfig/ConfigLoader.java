package com.pritefen.dynamicconfig;

import Dh.f_2;

/**
 * Loads configuration through the given continuation and returns its result as an Object.
 */
public interface ConfigLoader {

  Object load(f_2 continuation);
}
