/*
 * Returns the shared IO dispatcher from kotlinx.coroutines, so changing this one value moves every
 * injected view model's background work.
 */
package app.module;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher the view models run their disk and network work on.
 */
public abstract class ProvideDispatcherFactory {
    public static CoroutineDispatcher provide() {
        return Dispatchers.getIO();
    }
}
