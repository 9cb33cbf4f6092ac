/*
 * Adds a rawType shortcut on Type that delegates to Types.getRawType.
 */
package com.squareup.moshi

import java.lang.reflect.Type

inline val Type.rawType: Class<*>
    get() = Types.getRawType(this)
