/*
 * Adapts a DiskLruCache to the Cache interface. Every key is hashed before lookup, and each entry
 * holds two files: metadata at index 0 and data at index 1. Writers open an editor and then either
 * commit through snapshot() or call abort(). A snapshot is either closed or converted into an
 * editor with edit().
 */
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class FileCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : Cache {
    companion object

    // Two files per entry: metadata (0) and data (1).
    private val cache: DiskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 3, 2)

    private fun hashKey(key: String): String {
        // SHA-256 hex always yields a 64-character lowercase name, so any key, including an empty
        // or non-ASCII one, maps to a fixed-length, file-safe entry name.
        return key.encodeUtf8().sha256().hex()
    }

    override fun openEditor(key: String): Cache.Editor? {
        return cache.edit(hashKey(key))?.let(::EditorImpl)
    }

    override fun openSnapshot(key: String): Cache.Snapshot? {
        return cache.get(hashKey(key))?.let(::SnapshotImpl)
    }

    private class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override val data: Path
            get() = editor.file(1)

        override fun metadata(): Path = editor.file(0)

        override fun abort() = editor.abort()

        /**
         * Commits the edit and returns the committed entry as a snapshot. A null from commitAndGet
         * is passed through as null.
         */
        override fun snapshot(): Cache.Snapshot? = editor.commitAndGet()?.let(::SnapshotImpl)
    }

    private class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val data: Path
            get() = snapshot.file(1)

        override fun metadata(): Path = snapshot.file(0)

        /**
         * Closes this snapshot and opens an editor on the same entry. A null editor is passed
         * through as null.
         */
        override fun edit(): Cache.Editor? = snapshot.closeAndEdit()?.let(::EditorImpl)

        override fun close() = snapshot.close()
    }
}
