/*
 * Context element base that keeps the key given at construction and answers each of the four
 * context operations (m0, d, y, Q) by forwarding itself and the arguments to the matching static
 * helper in g_2.b_2.a_2.
 */
package app.coroutines;

import app.coroutines.g_2;

import y9.p_2;

import z9.m_2;

public abstract class AbstractContextElement implements g_2.b_2 {
   private final g_2.c_2 key;

   public AbstractContextElement(g_2.c_2 key) {
      m_2.f(key, "key");
      this.key = key;
   }

   @Override
   public Object m0(Object initial, p_2 operation) {
      return g_2.b_2.a_2.a(this, initial, operation);
   }

   @Override
   public g_2.b_2 d(g_2.c_2 key) {
      return g_2.b_2.a_2.b(this, key);
   }

   @Override
   public g_2.c_2 getKey() {
      return this.key;
   }

   @Override
   public g_2 y(g_2.c_2 key) {
      return g_2.b_2.a_2.c(this, key);
   }

   @Override
   public g_2 Q(g_2 context) {
      return g_2.b_2.a_2.d(this, context);
   }
}
