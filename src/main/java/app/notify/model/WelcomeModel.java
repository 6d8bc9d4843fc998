/*
 * Wraps one firstOpen flag as an immutable value object that compares and hashes by that flag
 * alone.
 */
package app.notify.model;

import androidx.annotation.NonNull;

public final class WelcomeModel {
    private final boolean firstOpen;

    public WelcomeModel(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WelcomeModel)) return false;

        WelcomeModel that = (WelcomeModel) o;

        return firstOpen == that.firstOpen;
    }

    @NonNull
    @Override
    public String toString() {
        return "WelcomeModel(firstOpen=" + firstOpen + ")";
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the two possible states
        // hash apart.
        return Boolean.hashCode(firstOpen);
    }
}
