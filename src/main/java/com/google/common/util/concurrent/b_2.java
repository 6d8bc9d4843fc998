/*
 * Delivers the outcome of a future to a two-method callback. The static method a wraps the future
 * and callback in a Runnable and hands it, with the executor, to the future's f method. When the
 * Runnable runs, it reads the value through b. A normal value goes to callback.a. The cause of an
 * ExecutionException goes to callback.b, and so does any RuntimeException or Error.
 */
package com.google.common.util.concurrent;

import base.Checks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class b_2 extends c_2 {
    private static final class a_2 implements Runnable {
        final com.google.common.util.concurrent.a_2 o;
        final Future n;

        a_2(Future future, com.google.common.util.concurrent.a_2 callback) {
            this.n = future;
            this.o = callback;
        }

        @Override
        public void run() {
            Object obj;
            Future future = this.n;
            try {
                // Only the cause is passed on below, so the callback never sees the
                // ExecutionException wrapper itself.
                obj = b_2.b(future);
            } catch (ExecutionException e) {
                this.o.b(e.getCause());
                return;
            } catch (RuntimeException | Error e2) {
                this.o.b(e2);
                return;
            }
            this.o.a(obj);
        }

        @Override
        public String toString() {
            return base.ToStringHelpers.toStringHelper(this).addValue(this.o).toString();
        }
    }

    public static void a(d_2 future, com.google.common.util.concurrent.a_2 callback, Executor executor) {
        // A null callback is rejected here, at registration, not later when the Runnable runs on
        // the executor.
        Checks.checkNotNull(callback);
        future.f(new a_2(future, callback), executor);
    }

    public static Object b(Future future) throws ExecutionException {
        // b must only be called once the future has completed; the check message names the
        // offending future.
        Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return e_2.a(future);
    }
}
