/*
 * Sends the message model's PendingIntent, if it has one, and then tells the bubble's listener
 * that the action is done. It runs as a zero-argument function through SafeRun from
 * MessageBinder's open click handler.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.app.PendingIntent;

import floating.FloatingListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.notify.model.BaseModel;

final class OpenIntentAction extends Lambda implements Function0 {

    final BaseModel.MsgModel msgModel;
    final BubbleExpandMsg msg;

    OpenIntentAction(
            BaseModel.MsgModel msgModel,
            BubbleExpandMsg msg
    ) {
        super(0);

        this.msgModel = msgModel;
        this.msg = msg;
    }

    @Override
    public Object invoke() {
        this.sendIntent();
        return Unit.INSTANCE;
    }

    public final void sendIntent() {
        try {
            PendingIntent intent = this.msgModel.getAction();

            // A model with no PendingIntent still reaches the onActionDone(true) call below; a
            // cancelled PendingIntent throws and skips it.
            if (intent != null) {
                intent.send();
            }

            FloatingListener listener = this.msg
                    .getListener();

            if (listener != null) {
                listener.onActionDone(true);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as PendingIntent.CanceledException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
