/*
 * Groups seven named integer values as static fields, set when the class first initializes, so
 * callers use the names instead of the numbers.
 */
package app.di;

// Resource ids.
public abstract class DimenIds {
    public static int dimenSmall = 2131165270;

    public static int dimenMedium = 2131165380;

    public static int dimenLarge = 2131166089;

    public static int dimenPadding = 2131166092;

    public static int dimenMargin = 2131166093;

    public static int dimenRadius = 2131166095;

    public static int dimenElevation = 2131166105;
}
