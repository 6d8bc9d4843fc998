package app.di;

// Resource ids.
public abstract class ArrayIds {
    /**
     * Not final, so any code can reassign it and all readers see that.
     */
    public static int layoutMain = 2130903040;
}
