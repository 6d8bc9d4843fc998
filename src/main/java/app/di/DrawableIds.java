package app.di;

// Resource ids.
public abstract class DrawableIds {
    /**
     * Not final, so each read sees the current value, not an inlined constant.
     */
    public static int drawablePrimary = 2130837504;

    public static int drawableSecondary = 2130837510;
}
