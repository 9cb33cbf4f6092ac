/*
 * Applies one conditional change (add, edit, delete or array change) to a tree of plain maps and
 * lists, addressed by a path of JSON primitives. applyAtPath walks the path recursively with
 * getValue, writes each rebuilt child back with setValue, and hands the last key to the
 * change-specific handler. Containers are mutated in place and returned. A wrong container type,
 * missing key or bad index makes a handler return its target untouched. Integer primitives index
 * lists, and a primitive's text content keys maps.
 */
package ads.config

import app.support.toJsonElement
import be.pellatix.advertising.banner.model.ConditionalConfig
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

class ConditionalConfigManipulator {
    fun apply(target: Any?, conditionalConfig: ConditionalConfig): Any? {
        return applyAtPath(target, conditionalConfig, conditionalConfig.path)
    }

    private fun applyAtPath(target: Any?, config: ConditionalConfig, path: List<JsonPrimitive>): Any? {
        // The path must be non-empty; first() throws NoSuchElementException otherwise.
        val key = path.first()
        if (path.size > 1) {
            // When a child is missing, getValue gives null and the recursion returns null, which
            // setValue then stores; for example path ["a","b"] on {} yields {"a": null}, while an
            // out-of-range list parent is left as is.
            val updatedValue = applyAtPath(getValue(target, key), config, path.drop(1))
            setValue(target, key, updatedValue)
            return target
        }

        // The handler reads and writes target[key] itself, checking the expected old value where
        // the change carries one.
        return when (config) {
            is ConditionalConfig.ArrayChange -> {
                applyArrayChange(target, config, key)
            }
            is ConditionalConfig.Deletion -> {
                applyDeletion(target, config, key)
            }
            is ConditionalConfig.Edit -> {
                applyEdit(target, config, key)
            }
            is ConditionalConfig.New -> {
                applyNew(target, config, key)
            }
        }
    }

    private fun applyArrayChange(
        target: Any?,
        change: ConditionalConfig.ArrayChange,
        key: JsonPrimitive
    ): Any? {
        // Here key names the array and change.index names the element; only Deletion and New items
        // are handled, and any other item writes the array back unchanged.
        val result = when (change.item) {
            is ConditionalConfig.Deletion -> {
                applyDeletion(
                    getValue(target, key),
                    change.item, JsonPrimitive(
                        change.index?.toInt()
                    )
                )
            }
            is ConditionalConfig.New -> {
                // New writes rhs at the index without checking the old value, growing the array if
                // needed.
                putValue(
                    getValue(target, key),
                    JsonPrimitive(change.index?.toInt()),
                    change.item.rhs
                )
            }
            else -> {
                getValue(target, key)
            }
        }
        // The array is stored back under key; if the array was absent, the result is null and a
        // map parent receives an explicit null.
        return setValue(target, key, result)
    }

    private fun applyDeletion(
        target: Any?,
        deletion: ConditionalConfig.Deletion,
        key: JsonPrimitive
    ): Any? {
        val current = getValue(target, key)
        // Deletes only when lhs is non-null and equals the current value converted to JSON, so a
        // stale expectation leaves the tree unchanged.
        return if (deletion.lhs?.equals(current.toJsonElement()) == true) {
            removeValue(target, key)
        } else {
            target
        }
    }

    private fun applyEdit(
        target: Any?,
        edit: ConditionalConfig.Edit,
        key: JsonPrimitive
    ): Any? {
        val current = getValue(target, key)
        // Same guard as deletion: rhs replaces the value only while the current value still
        // matches lhs.
        return if (edit.lhs?.equals(current.toJsonElement()) == true) {
            setValue(target, key, edit.rhs)
        } else {
            target
        }
    }

    private fun applyNew(
        target: Any?,
        new: ConditionalConfig.New,
        key: JsonPrimitive
    ): Any? {
        val current = getValue(target, key)
        // New never overwrites: it writes only when the key is absent, holds null, or is a list
        // index past the end.
        return if (current == null) {
            val rhs = new.rhs
            putValue(target, key, rhs)
        } else {
            target
        }
    }

    private fun putValue(target: Any?, primitive: JsonPrimitive, value: Any?): Any? {
        when (target) {
            is MutableList<*> -> {
                // A negative or non-integer index leaves the list unchanged.
                return primitive.intOrNull?.let { index ->
                    if (index >= 0) {
                        val list = target as MutableList<Any?>
                        // Pads with nulls so any non-negative index is writable; for example index
                        // 4 on a 2-item list adds three nulls and then sets slot 4.
                        while (index >= list.size) {
                            list.add(null)
                        }
                        list[index] = value
                        list
                    } else {
                        target
                    }
                } ?: target
            }
            is MutableMap<*, *> -> {
                // A numeric primitive keys the map by its text, so 3 becomes the string "3".
                return primitive.contentOrNull?.let { key ->
                    val map = target as MutableMap<String, Any?>
                    map[key] = value
                    map
                } ?: target
            }
            else -> return target
        }
    }

    private fun removeValue(target: Any?, primitive: JsonPrimitive): Any? {
        when (target) {
            is MutableList<*> -> {
                return primitive.intOrNull?.let { index ->
                    if (index in 0 until target.size) {
                        target.removeAt(index)
                        target
                    } else {
                        target
                    }
                } ?: target
            }
            is MutableMap<*, *> -> {
                return primitive.contentOrNull?.let { key ->
                    val map = target as MutableMap<String, Any?>
                    map.remove(key)
                    map
                } ?: target
            }
            else -> return target
        }
    }

    private fun setValue(target: Any?, primitive: JsonPrimitive, value: Any?): Any? {
        when (target) {
            is MutableList<*> -> {
                // Unlike putValue, setValue never grows a list, and an index past the end is
                // dropped.
                return primitive.intOrNull?.let { index ->
                    if (index in 0 until target.size) {
                        val list = target as MutableList<Any?>
                        list[index] = value
                        list
                    } else {
                        target
                    }
                } ?: target
            }
            is MutableMap<*, *> -> {
                return primitive.contentOrNull?.let { key ->
                    val map = target as MutableMap<String, Any?>
                    map[key] = value
                    map
                } ?: target
            }
            else -> return target
        }
    }

    private fun getValue(target: Any?, primitive: JsonPrimitive): Any? {
        return when (target) {
            is MutableList<*> -> {
                // A missing index and an explicit null element both read as null, which applyNew
                // treats as absent.
                primitive.intOrNull?.let { index ->
                    if (index in 0 until target.size) {
                        target.getOrNull(index)
                    } else {
                        null
                    }
                }
            }
            is MutableMap<*, *> -> {
                // Only a JSON null primitive fails to give a key.
                val key = primitive.contentOrNull
                if (key != null) {
                    val map = target as MutableMap<String, Any?>
                    map[key]
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
