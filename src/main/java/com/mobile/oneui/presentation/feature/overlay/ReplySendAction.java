/*
 * Delivers typed reply text through a notification action's remote input. sendReply builds a
 * results Bundle under the first remote input's result key and attaches it to a fill-in Intent
 * with RemoteInput.addResultsToIntent. It then sends the action's PendingIntent with that intent.
 * After a send that does not throw, it posts a WaMessage with the reply and the current time on
 * MessageBus, hides the keyboard, shows the reply-sent toast and notifies the bubble's listener.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import event.MessageBus;

import floating.FloatingListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notify.model.WaMessage;

import app.di.StringIds;

import util.Toaster;
import app.util.ViewUtils;

final class ReplySendAction extends Lambda implements Function0 {

    final Pair action;
    final AppCompatTextView textView;
    final String reply;
    final BubbleMsgContentBinding binding;
    final View view;
    final BubbleExpandMsg msg;

    ReplySendAction(

            Pair action,
            AppCompatTextView textView,
            String reply,
            BubbleMsgContentBinding binding,
            View view,
            BubbleExpandMsg msg
    ) {

        super(0);

        this.action = action;
        this.textView = textView;
        this.reply = reply;
        this.binding = binding;
        this.view = view;
        this.msg = msg;
    }

    @Override
    public Object invoke() {
        this.sendReply();
        return Unit.INSTANCE;
    }

    public final void sendReply() {
        try {
            String empty = "";

            RemoteInput[] remoteInputs =
                    ((Notification.Action) this.action.getFirst()).getRemoteInputs();

            String resultKey;

            // Only the first remote input's key is used: with inputs keyed "a" and "b", the reply
            // is stored under "a". When the array is null or empty, resultKey ends up as the empty
            // fallback.
            if (remoteInputs != null) {

                RemoteInput firstInput =
                        (RemoteInput) ArraysKt.firstOrNull(remoteInputs);

                resultKey = firstInput == null
                        ? null
                        : firstInput.getResultKey();

            } else {
                resultKey = null;
            }

            if (resultKey == null) {
                resultKey = empty;
            }

            Bundle results =
                    new Bundle();

            results.putString(
                    resultKey,
                    this.reply
            );

            // The remote-input results go into this fill-in intent, whose extras send() merges
            // into the action's intent.
            Intent intent =
                    (new Intent())
                            .addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            );

            Intrinsics.checkNotNullExpressionValue(
                    intent,
                    "addFlags(...)"
            );

            // The results Bundle has to carry the key found above so that the receiving side can
            // find the text among the action's remote inputs.
            RemoteInput.addResultsToIntent(

                    ((Notification.Action) this.action.getFirst()).getRemoteInputs(),

                    intent,

                    results
            );


            ((Notification.Action) this.action.getFirst()).actionIntent.send(

                    this.textView.getContext(),

                    0,

                    intent
            );


            // Runs only after send() returns; a cancelled PendingIntent throws before the post,
            // the toast and the callback.
            MessageBus.post(

                    new WaMessage(

                            this.reply == null ? empty : this.reply,

                            System.currentTimeMillis()
                    )
            );


            AppCompatEditText etReply =

                    this.binding.inputField;

            Intrinsics.checkNotNullExpressionValue(

                    etReply,

                    "etReply"
            );


            // Hides the keyboard that ActionButtonClick opened when it showed the reply field.
            ViewUtils.hideKeyboard(etReply);

            Context context = this.view.getContext();

            Intrinsics.checkNotNullExpressionValue(

                    context,

                    "getContext(...)"
            );


            // The toast uses the clicked view's context, while the send above uses the button's
            // context.
            Toaster.show(context, StringIds.replySent);

            FloatingListener listener = this.msg.getListener();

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
