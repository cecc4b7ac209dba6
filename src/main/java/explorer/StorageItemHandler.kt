/*
 * Receives a tap on a storage explorer entry.
 */
package explorer

import storage.StorageEntry

interface StorageItemHandler {
    fun onItemClick(item: StorageEntry)
}
