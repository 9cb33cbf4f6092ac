/*
 * Saves a single value by serializing it into one file through okio. Parent directories are
 * created first, then the value is written.
 */
package app.filestore

import app.storage.SnapshotWriter
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * Single-value [SnapshotWriter] adapter over the write path of [FileStoreBase].
 */
class FileSnapshotStore internal constructor(
    fileSystem: FileSystem,
    path: Path,
    serializer: Serializer,
) : FileStoreBase(fileSystem, path, serializer), SnapshotWriter {

    override suspend fun save(value: Any?) {
        // Parent directories are created first so that opening the path can succeed inside a
        // directory that does not exist yet.
        createParentDirectories()
        fileSystem.openReadWrite(path).use { handle ->
            handle.sink().buffer().use {
                serializer.write(value, it)
                handle.flush()
            }
        }
    }
}
