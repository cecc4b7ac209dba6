package storage

import java.io.File

/** A file or directory in the storage explorer. */
class StorageEntry(val file: File) {
    val name: String get() = file.name
    val isDirectory: Boolean get() = file.isDirectory
}
