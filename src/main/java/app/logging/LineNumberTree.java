package app.logging;

import java.util.Arrays;

import z9.c0_2;
import z9.m_2;

public final class LineNumberTree extends za.a_2.a_3 {
   // Tag is the default tag followed by the line number.
   @Override
   protected String m(StackTraceElement element) {
      m_2.f(element, "element");
      c0_2 companion = c0_2.a;
      String tag = super.m(element);
      Object[] args = new Object[2];
      args[0] = tag;
      args[1] = element.getLineNumber();
      // For example, tag "Main" at line 42 gives "C:Main:42"; a negative line appears when the
      // stack frame has no line information.
      String formatted = String.format("C:%s:%s", Arrays.copyOf(args, 2));
      m_2.e(formatted, "format(...)");
      return formatted;
   }
}
