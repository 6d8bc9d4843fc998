/*
 * Starts block by building a continuation from block, receiver and completion, wrapping it, and
 * resuming it once with l_2.a(r_2.a).
 */
package app.coroutines;

import l9.l_2;
import l9.r_2;

import y9.p_2;

import z9.m_2;

public abstract class CoroutineStartKt {
   public static final void startCoroutine(p_2 block, Object receiver, Continuation completion) {
      m_2.f(block, "<this>");
      m_2.f(completion, "completion");
      // completion is reassigned to the wrapped continuation, so resumeWith below targets that,
      // not the caller's object.
      completion = q9.b_2.b(q9.b_2.a(block, receiver, completion));
      l_2.a_2 companion = l_2.n;
      completion.resumeWith(l_2.a(r_2.a));
   }
}
