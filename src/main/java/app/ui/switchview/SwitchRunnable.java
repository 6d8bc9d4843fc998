/*
 * Wraps a OneUISwitch in a Runnable, so that OneUISwitch.runDeferred for that switch can be handed
 * to anything that takes a Runnable.
 */
package app.ui.switchview;

import com.brisalor.view.switchbutton.OneUISwitch;

public final class SwitchRunnable implements Runnable {
    public final OneUISwitch switchView;

    public SwitchRunnable(OneUISwitch switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void run() {
        OneUISwitch.runDeferred(this.switchView);
    }
}
