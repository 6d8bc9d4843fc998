/*
 * Callback that exposes a context and receives a single result object through resumeWith.
 */
package app.coroutines;

import app.coroutines.g_2;

public interface Continuation {
   g_2 getContext();

   void resumeWith(Object result);
}
