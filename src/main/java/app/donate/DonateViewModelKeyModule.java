/*
 * Static and argument-free, it yields true every time, so nothing needs configuring or ordering
 * before it is called.
 */
package app.donate;

/**
 * The view-model key entry for {@link viewmodel.DonateViewModel}: its presence in the activity's
 * key set tells the Hilt factory to build DonateViewModel through the view model component instead
 * of the default factory. The value itself is only the membership mark.
 */
public abstract class DonateViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
