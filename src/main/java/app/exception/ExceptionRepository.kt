/*
 * Passes each block-list operation straight to AppDao: blockedAppsFlow observes the list as it
 * changes, blockedApps reads it once, and the rest add, remove or look up entries by package name.
 */
package app.exception

import app.notify.model.BlockedApp
import dao.AppDao
import kotlinx.coroutines.flow.Flow

/** The block list: apps whose notifications are ignored. */
class ExceptionRepository(private val dao: AppDao) {
    fun blockedAppsFlow(): Flow<List<BlockedApp>> = dao.observeAll()

    suspend fun blockedApps(): List<BlockedApp> = dao.getAll()

    /** Adds [apps] to the list; those already there stay. */
    suspend fun addAll(apps: List<BlockedApp>) = dao.insertAll(apps)

    /** Takes [pkName] off the list. */
    suspend fun removeExclusion(pkName: String) = dao.delete(pkName)

    suspend fun findBlockedPackage(pkName: String): BlockedApp? = dao.find(pkName)
}
