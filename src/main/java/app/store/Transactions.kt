package app.store

/**
 * Runs [transaction] and returns what its scope reads, whether or not the lock was taken.
 */
suspend fun TransactionHost.runInTransaction(): Any? {
    // The second lambda argument is ignored, so the read never depends on it.
    return transaction { store, _ ->
        store.read()
    }
}
