/*
 * Immutable pair of fetch limits, fetchTimeout and minimumFetchInterval, made only through
 * Builder, whose values are copied into final fields when build runs, so later builder changes
 * leave built instances alone.
 */
package app.remoteconfig;

public class FetchSettings {
   private final long fetchTimeout;
   private final long minimumFetchInterval;

   private FetchSettings(FetchSettings.Builder builder) {
      this.fetchTimeout = builder.fetchTimeout;
      this.minimumFetchInterval = builder.minimumFetchInterval;
   }

   public long getFetchTimeout() {
      return this.fetchTimeout;
   }

   public long getMinimumFetchInterval() {
      return this.minimumFetchInterval;
   }

   public static class Builder {
      private long fetchTimeout;
      private long minimumFetchInterval;

      /**
       * fetchTimeout starts at 60 and Builder has no setter for it, so every built instance
       * carries 60; minimumFetchInterval starts at internal.m_2.j.
       */
      public Builder() {
         this.fetchTimeout = 60L;
         this.minimumFetchInterval = com.google.firebase.remoteconfig.internal.m_2.j;
      }

      public FetchSettings build() {
         return new FetchSettings(this);
      }

      /**
       * Zero is accepted; a negative value such as -5 throws with the message ending "non-negative
       * number. -5 is an invalid argument" and leaves the builder unchanged.
       */
      public FetchSettings.Builder setMinimumFetchInterval(long interval) {
         if (interval >= 0L) {
            this.minimumFetchInterval = interval;
            return this;
         } else {
            StringBuilder message = new StringBuilder("Minimum interval between fetches has to be a non-negative number. ");
            message.append(interval);
            message.append(" is an invalid argument");
            throw new IllegalArgumentException(message.toString());
         }
      }
   }
}
