/*
 * Abstraction that yields a configuration string through a Kotlin suspend-style call.
 */
package com.pritefen.dynamicconfig;

import kotlin.coroutines.Continuation;

public interface ConfigLoader {

  /**
   * Returns either the loaded string or a suspension marker, resuming the continuation later.
   */
  Object load(Continuation<? super String> continuation);
}
