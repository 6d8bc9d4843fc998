package app.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Single-process [Storage]: locking goes through a [Mutex], and an in-memory counter
 * starting at 0 is kept in a [DataCache].
 */
class FileStore(private val filePath: String) : Storage {

    private val mutex = Mutex()

    private val cache = DataCache(0)

    override val data: Flow<Unit> = flow {
        // Emits nothing.
    }

    override suspend fun size(): Int = cache.get()

    override suspend fun keys(): Int = cache.incrementAndGet()

    override suspend fun <R> withLock(block: suspend () -> R): R = mutex.withLock { block() }

    override suspend fun <R> transaction(block: suspend (Boolean) -> R): R {
        // The block runs even when the lock is busy; its argument says whether it holds the lock.
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            // Only release a lock this call took, since unlocking a free Mutex throws.
            if (locked) mutex.unlock()
        }
    }
}
