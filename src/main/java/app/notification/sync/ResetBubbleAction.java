/*
 * Returns the bubble to its collapsed layout after an expanded add; updateBubble hands it to
 * service.launchJob, and invoke runs the steps.
 */
package app.notification.sync;

import com.mobile.oneui.presentation.worker.service.DIService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetBubbleAction extends Lambda implements Function0 {
    final DIService service;

    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        // The collapsed params set first are the ones showBubble attaches with, and hiding first
        // forces the addView path.
        BubbleOverlay.layoutBubble(service, false);
        BubbleOverlay.hideBubble(service);
        BubbleOverlay.showBubble(service);
        BubbleOverlay.updateBubbleText(service, false, "");
    }

    ResetBubbleAction(DIService service) {
        super(0);
        this.service = service;
    }
}
