/*
 * Timber debug tree that tags each message with the caller's default tag and line number under a
 * C: prefix, with no priority filtering of its own.
 */
package app.logging;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LineNumberTree extends Timber.DebugTree {
   // Tag is the default tag followed by the line number.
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
