/*
 * Groups thirteen named integer values as static fields, set when the class first initializes, so
 * callers refer to each one by its field name instead of repeating the number.
 */
package app.di;

// Resource ids.
public abstract class DrawableIds {
    public static int viewHeader = 2131230968;

    public static int viewFooter = 2131230986;

    public static int viewTitle = 2131230987;

    public static int viewSubtitle = 2131230988;

    public static int viewIcon = 2131230998;

    public static int viewContainer = 2131231014;

    public static int viewList = 2131231015;

    public static int viewButton = 2131231016;

    public static int viewSwitch = 2131231058;

    public static int viewToolbar = 2131231065;

    public static int viewProgress = 2131231067;

    public static int viewCard = 2131231117;

    public static int viewEmpty = 2131231148;
}
