/*
 * Walks a builder's trie keys while allowing removal and value replacement during the walk. The
 * iterator keeps a path of positions, one per trie level, and compares the builder's modCount with
 * its own copy to detect outside changes. After its own put or remove, it rebuilds the path from
 * the builder's current root down to the key that was next, then takes on the new modCount.
 */
package persistentmap

import java.util.ConcurrentModificationException

internal open class BuilderIterator<K, V>(
    private val builder: PersistentHashMapBuilder<K, V>,
    path: Array<PathEntry>
): TrieIterator<K, V>(builder.root, path), MutableIterator<K> {

    private var expectedModCount: Int = builder.modCount
    /**
     * Set by next() and cleared by remove(), so each next() allows at most one remove().
     */
    private var canRemove = false
    private var lastKey: K? = null

    private fun checkForComodification() {
        if (builder.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    /**
     * Descends from the given node along the hash of the key, resetting each level's path entry,
     * and stops at the level that holds the key itself.
     */
    private fun rebuildPath(hash: Int, node: TrieNode<K, V>, key: K, shift: Int) {
        // Each trie level consumes 5 bits of the hash
        val keyIndex = shift * 5
        // Int.SIZE_BITS - 2 is 30, so shift 6 (keyIndex 30) still reads hash bits, while shift 7
        // (keyIndex 35) falls through to scanning the collision node.
        val shouldContinue = keyIndex <= Int.SIZE_BITS - 2

        if (!shouldContinue) {
            // Hash bits are used up: scan the collision node for the key
            path[shift].reset(node.buffer, node.buffer.size, 0)
            while (path[shift].currentKey != key) {
                path[shift].moveToNextIndex()
            }
            setPathIndex(shift)
            return
        }

        val trieIndex = HashBits.indexSegment(hash, keyIndex)
        val bit = 1 shl trieIndex

        if (node.hasEntryAt(bit)) {
            val index = node.entryIndex(bit)
            path[shift].reset(node.buffer, node.bufferSize * 2, index)
            setPathIndex(shift)
            return
        }

        val nodeIndex = node.nodeIndex(bit)
        val child = node.nodeAt(nodeIndex)
        path[shift].reset(node.buffer, node.bufferSize * 2, nodeIndex)
        rebuildPath(hash, child, key, shift + 1)
    }

    /**
     * Only replaces values of keys already present; an absent key is ignored and the walk is left
     * as it was.
     */
    fun put(key: K, value: V) {
        if (!builder.containsKey(key))
            return

        if (hasNext()) {
            // The next key is saved before the mutation because the root can change, and the path
            // is then rebuilt from the new root to that key.
            val nextKey = nextKey()
            builder.put(key, value)
            rebuildPath(nextKey.hashCode(), builder.root, nextKey, 0)
        }
        else {
            builder.put(key, value)
        }
        // Taking on the builder's new count keeps this iterator's own change from raising
        // ConcurrentModificationException on the next call.
        expectedModCount = builder.modCount
    }

    override fun next(): K {
        checkForComodification()
        lastKey = nextKey()
        canRemove = true
        return super.next()
    }

    override fun remove() {
        checkCanRemove()

        if (hasNext()) {
            val nextKey = nextKey()
            builder.remove(lastKey as K)
            rebuildPath(nextKey.hashCode(), builder.root, nextKey, 0)
        }
        else {
            builder.remove(lastKey as K)
        }

        lastKey = null
        canRemove = false
        expectedModCount = builder.modCount
    }
}
