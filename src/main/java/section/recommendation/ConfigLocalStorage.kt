/*
 * Keeps up to 100 item lists in memory by section, evicting the least recently used.
 */
package section.recommendation

import android.util.LruCache

class ConfigLocalStorage {

    private val cache = LruCache<String, List<Any>>(100)

    fun getItems(section: String): List<Any>? = cache.get(section)

    fun cacheItems(section: String, items: List<Any>) {
        cache.put(section, items)
    }
}
