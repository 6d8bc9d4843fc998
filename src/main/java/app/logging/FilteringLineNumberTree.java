/*
 * Timber debug tree that drops debug and warn messages and tags every other message with the
 * caller's default tag and line number under a C: prefix.
 */
package app.logging;

import android.util.Log;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FilteringLineNumberTree extends Timber.DebugTree {
   // Drops priorities 3 (debug) and 5 (warn).
   @Override
   protected boolean isLoggable(String tag, int priority) {
      boolean loggable;
      // Every other priority passes, including VERBOSE, INFO, ERROR and ASSERT.
      if (priority != Log.DEBUG && priority != Log.WARN) {
         loggable = true;
      } else {
         loggable = false;
      }

      return loggable;
   }

   @Override
   protected String createStackElementTag(StackTraceElement element) {
      Intrinsics.checkNotNullParameter(element, "element");
      String tag = super.createStackElementTag(element);
      Object[] args = new Object[2];
      args[0] = tag;
      args[1] = element.getLineNumber();
      String formatted = String.format("C:%s:%s", Arrays.copyOf(args, 2));
      Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
      return formatted;
   }
}
