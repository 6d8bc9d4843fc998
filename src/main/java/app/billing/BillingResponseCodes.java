/*
 * Classifies raw int billing response codes by checking them against small fixed sets. Each
 * predicate stands alone, and the sets do not overlap, so a code matches at most one predicate. A
 * code such as 9 matches none of them.
 */
package app.billing;

import kotlin.collections.CollectionsKt;

public abstract class BillingResponseCodes {
    // Wraps a raw billing response code; the value is kept unchanged.
    public static int of(int code) {
        return code;
    }

    public static final boolean isRetriable(int $this$isRetriable) {
        // Builds a new list and boxes the code on every call: 3 gives true, 4 gives false.
        return CollectionsKt.listOf(new Integer[]{2, 3, 5}).contains(Integer.valueOf($this$isRetriable));
    }

    public static final boolean isOk(int $this$isOk) {
        return $this$isOk == 0;
    }

    public static final boolean isItemAlreadyOwned(int $this$isItemAlreadyOwned) {
        return $this$isItemAlreadyOwned == 7;
    }

    public static final boolean isRecoverableError(int $this$isRecoverableError) {
        return CollectionsKt.listOf(new Integer[]{6, -1}).contains(Integer.valueOf($this$isRecoverableError));
    }

    public static final boolean isUnsupportedOrUnavailable(int $this$isUnsupportedOrUnavailable) {
        // The negative codes are split between groups: -2 matches here, while -1 matches
        // isRecoverableError.
        return CollectionsKt.listOf(new Integer[]{4, -2, 8}).contains(Integer.valueOf($this$isUnsupportedOrUnavailable));
    }

    public static final boolean isUserCanceled(int $this$isUserCanceled) {
        return $this$isUserCanceled == 1;
    }
}
