package app.logging;

import java.util.Arrays;

import z9.c0_2;
import z9.m_2;

public final class FilteringLineNumberTree extends za.a_2.a_3 {
   // Drops priorities 3 (debug) and 5 (warn).
   @Override
   protected boolean j(String tag, int priority) {
      boolean loggable;
      // Every other priority, such as 2, 4, 6 and 7, is kept.
      if (priority != 3 && priority != 5) {
         loggable = true;
      } else {
         loggable = false;
      }

      return loggable;
   }

   @Override
   protected String m(StackTraceElement element) {
      m_2.f(element, "element");
      c0_2 companion = c0_2.a;
      String tag = super.m(element);
      Object[] args = new Object[2];
      args[0] = tag;
      args[1] = element.getLineNumber();
      // Same format as LineNumberTree, so for example tag "Main" at line 42 gives "C:Main:42".
      String formatted = String.format("C:%s:%s", Arrays.copyOf(args, 2));
      m_2.e(formatted, "format(...)");
      return formatted;
   }
}
