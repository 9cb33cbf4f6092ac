/*
 * Mutable builder over a persistent trie that starts from an existing map's root. put and remove
 * update root in place through the trie's mutable operations, passing this builder so the trie can
 * report the old value through setResult and change size and modCount. build() returns the source
 * map while root is unchanged, and otherwise wraps the current root in a new map. Views and
 * iterators read root, size and modCount from here.
 */
package persistentmap

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.internal.DeltaCounter
import kotlinx.collections.immutable.internal.MutabilityOwnership

open class PersistentHashMapBuilder<K, V>(map: PersistentHashMap<K, V>):
    AbstractMutableMap<K, V>(), PersistentMap.PersistentMapBuilderBase<K, V> {

    /**
     * Any size change bumps modCount, which makes open iterators fail on their next step.
     */
    override var size: Int = map.size
        set(value) {
            field = value
            modCount += 1
        }

    private var map = map

    internal var root = map.root
        private set

    override fun build(): PersistentHashMap<K, V> {
        return map.let { current ->
            if (root === current.root) {
                // The root is unchanged, so the map from the last build or construction is
                // returned as it is.
                return@let current
            }
            else {
                // A new ownership token is taken before the current root is shared with the
                // returned map.
                mutations = MutabilityOwnership()
                map = PersistentHashMap(root, size = size)
                return map
            }
        }
    }

    internal var modCount = 0
        private set

    override fun clear() {
        root = TrieNode.empty()
        size = 0
    }

    override fun containsKey(key: K):Boolean {
        return root.containsKey(key.hashCode(), key, shift = 0)
    }

    override fun get(key: K): V? {
        return root.get(key.hashCode(), key, shift = 0)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = BuilderEntrySet(this)
    override val keys: MutableSet<K>
        get() = BuilderKeySet(this)
    override val values: MutableCollection<V>
        get() = BuilderValues(this)

    internal fun setModCount(value: Int) {
        modCount = value
    }

    /**
     * Filled by the trie through setResult during put or remove; reset to null before each call so
     * a stale value is never returned.
     */
    private var result: V? = null
    internal fun setResult(value: V?) {
        result = value
    }

    internal var mutations = MutabilityOwnership()
        protected set

    override fun put(key: K, value: V): V? {
        result = null
        root = root.putMutably(key.hashCode(), key, value, 0, this)
        return result
    }

    override fun putAll(from: Map<out K, V>) {
        // Persistent maps and builders take the trie-merge path; any other map falls back to
        // adding one entry at a time.
        val otherMap = (from as? PersistentHashMap<K, V>) ?:
            (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (otherMap != null) {
            val counter = DeltaCounter()
            // DeltaCounter collects keys present in both maps. Example: size 3, other size 4, 2 shared
            // gives 3 + 4 - 2 = 5.
            val intersectionSize = size
            root = root.putAllMutably(otherMap.root, 0, counter, this)
            val newSize = (otherMap.size + intersectionSize) - counter.value
            // Size is assigned only when it changed, so modCount is not bumped when every key was
            // already present.
            if (intersectionSize != newSize)
                size = newSize
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        result = null
        root =
            root.removeMutably(key.hashCode(), key, 0, this)
                ?: TrieNode.empty()
        return result
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.removeEntryMutably(key.hashCode(), key, value,0, this)
            ?: TrieNode.empty()
        // Success is judged by the size change, since the trie lowers size only when the key and
        // value both matched.
        return oldSize != size
    }
}
