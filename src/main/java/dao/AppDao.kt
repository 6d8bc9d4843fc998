/*
 * Reads and writes the stored package names, either as a live Flow or as one-shot suspend calls.
 */
package dao

import app.notify.model.BlockedApp
import kotlinx.coroutines.flow.Flow

/** The `exceptions` table (AppDaoImpl holds the SQL). */
interface AppDao {
    /**
     * Emits again whenever the table changes.
     */
    fun observeAll(): Flow<List<BlockedApp>>

    suspend fun getAll(): List<BlockedApp>

    /**
     * Null when the name is not stored.
     */
    suspend fun find(pkName: String): BlockedApp?

    suspend fun insertAll(apps: List<BlockedApp>)

    suspend fun delete(pkName: String)
}
