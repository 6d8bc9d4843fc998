/*
 * Keeps two resource ids in static fields that any code may reassign.
 */
package app.di;

// Resource ids.
public abstract class AnimatorIds {
    /**
     * Not final, so each read sees the current value, not an inlined constant.
     */
    public static int bubbleTouchDown = 2130837504;

    public static int bubbleTouchUp = 2130837510;
}
