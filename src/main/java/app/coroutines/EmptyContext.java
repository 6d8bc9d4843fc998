/*
 * Single shared context holding no elements: folding returns the initial value untouched, lookups
 * find nothing, removing a key changes nothing, and combining yields the other context.
 */
package app.coroutines;

import java.io.Serializable;

import app.coroutines.g_2;

import y9.p_2;

import z9.m_2;

public final class EmptyContext implements g_2, Serializable {
   public static final EmptyContext instance = new EmptyContext();

   private EmptyContext() {
   }

   /**
    * operation is never invoked; m0(5, op) returns 5.
    */
   @Override
   public Object m0(Object initial, p_2 operation) {
      m_2.f(operation, "operation");
      return initial;
   }

   @Override
   public g_2.b_2 d(g_2.c_2 key) {
      m_2.f(key, "key");
      return null;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public g_2 y(g_2.c_2 key) {
      m_2.f(key, "key");
      return this;
   }

   /**
    * EmptyContext.instance.Q(c) returns c itself, with no new object.
    */
   @Override
   public g_2 Q(g_2 context) {
      m_2.f(context, "context");
      return context;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
