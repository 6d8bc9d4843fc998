/*
 * Key base that pairs a cast function with a topmost key, so a key built on another key answers
 * for the same root. The constructor resolves that root once; isKeyOf compares by reference
 * against this key or the root, and tryCast leaves the decision to safeCast.
 */
package app.coroutines;

import app.coroutines.g_2;

import y9.l_2;

import z9.m_2;

public abstract class AbstractContextKey implements g_2.c_2 {
   private final l_2 safeCast;
   private final g_2.c_2 topmostKey;

   public AbstractContextKey(g_2.c_2 baseKey, l_2 safeCast) {
      m_2.f(baseKey, "baseKey");
      m_2.f(safeCast, "safeCast");
      this.safeCast = safeCast;
      g_2.c_2 resolvedKey;
      // Chains collapse to one root: if A is a plain key, B is built on A and C on B, then
      // B.topmostKey is A and C takes B's topmostKey, which is also A.
      if (baseKey instanceof AbstractContextKey) {
         resolvedKey = ((AbstractContextKey)baseKey).topmostKey;
      } else {
         resolvedKey = baseKey;
      }

      this.topmostKey = resolvedKey;
   }

   public final boolean isKeyOf(g_2.c_2 key) {
      m_2.f(key, "key");
      boolean matches;
      // Reference comparison only; with the chain above, C.isKeyOf(A) is true, while C.isKeyOf(B)
      // is false because B is neither C nor C's root.
      if (key != this && this.topmostKey != key) {
         matches = false;
      } else {
         matches = true;
      }

      return matches;
   }

   public final g_2.b_2 tryCast(g_2.b_2 element) {
      m_2.f(element, "element");
      return (g_2.b_2)this.safeCast.k(element);
   }
}
