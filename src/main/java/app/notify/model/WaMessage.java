/*
 * Pairs a message string with a long time, exposes only the time and compares by both; equals and
 * hashCode need msg to be non-null.
 */
package app.notify.model;

import androidx.annotation.NonNull;

public final class WaMessage {
    private final String msg;
    private final long time;

    public WaMessage(String msg, long time) {
        this.msg = msg;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WaMessage)) return false;

        WaMessage waModel = (WaMessage) o;

        if (!msg.equals(waModel.msg)) return false;
        return time == waModel.time;
    }

    @NonNull
    @Override
    public String toString() {
        return "WaModel(msg=" + msg + ", time=" + time + ")";
    }

    @Override
    public int hashCode() {
        int result = msg.hashCode();
        // Long.hashCode XORs the upper and lower 32 bits, so any time from 0 to 2^31 - 1 hashes to
        // itself before the fold.
        result = 31 * result + Long.hashCode(time);
        return result;
    }
}
