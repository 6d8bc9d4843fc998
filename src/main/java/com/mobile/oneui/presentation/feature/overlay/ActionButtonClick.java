/*
 * Handles a tap on a message row's action button and the later send tap of its inline reply field.
 * invokeAction reads the Notification.Action held as the first element of the pair. If that action
 * takes remote input, it records the row position in the bubble's check list, swaps the footer of
 * buttons for the reply layout, focuses the input field, shows the keyboard and puts a click
 * listener on iconImage. Otherwise it fires the action's PendingIntent and reports completion to
 * the bubble's listener. handleClick reads and trims the typed text and passes a non-empty reply
 * on to ReplySendAction.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.app.Notification;
import android.app.RemoteInput;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import floating.FloatingListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import app.util.SafeRun;
import app.util.ViewUtils;

/**
 * Zero-argument function that MessageBinder.handleActionClick runs through SafeRun; the fields
 * hold what the button click captured.
 */
final class ActionButtonClick extends Lambda implements Function0 {

    /**
     * Pair of the notification action (first) and its button label (second).
     */
    final Pair action;
    final BubbleExpandMsg msg;
    /**
     * Adapter position of the row, used as the key in the bubble's check list.
     */
    final int position;
    final BubbleMsgContentBinding binding;
    final AppCompatTextView textView;

    ActionButtonClick(
            Pair action,
            BubbleExpandMsg msg,
            int position,
            BubbleMsgContentBinding binding,
            AppCompatTextView textView
    ) {
        super(0);

        this.action = action;
        this.msg = msg;
        this.position = position;
        this.binding = binding;
        this.textView = textView;
    }

    /**
     * Static entry point for the reply send tap; the clicked View is forwarded to ReplySendAction,
     * whose context shows the sent toast.
     */
    public static void dispatchClick(
            BubbleMsgContentBinding binding,
            AppCompatTextView textView,
            Pair action,
            BubbleExpandMsg msg,
            View view
    ) {
        handleClick(binding, textView, action, msg, view);
    }

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        try {
            BubbleMsgContentBinding binding = this.binding;
            AppCompatTextView textView = this.textView;
            Pair action = this.action;
            BubbleExpandMsg expandMsg = this.msg;

            // Remote inputs are checked at click time, not at bind time, so an action with a null
            // or empty array sends its PendingIntent directly.
            RemoteInput[] remoteInputs = (
                    (Notification.Action) this.action.getFirst()
            )
                    .getRemoteInputs();

            // Actions with remote input open the inline reply field instead of firing directly.
            if (remoteInputs != null && remoteInputs.length != 0) {

                // Marking the position makes MessageBinder keep the reply layout open and the
                // buttons hidden when this row is bound again, for example after scrolling or
                // refresh().
                this.msg.getCheckList().put(
                        this.position, true
                );

                View actionsLayout = binding.footerLayout;
                Intrinsics.checkNotNullExpressionValue(actionsLayout, "actionsLayout");

                actionsLayout.setVisibility(View.GONE);

                View replyLayout = binding.bottomLayout;
                Intrinsics.checkNotNullExpressionValue(replyLayout, "actionReplyLayout");

                replyLayout.setVisibility(View.VISIBLE);

                View etReply = binding.inputField;
                etReply.requestFocus();

                ViewUtils.showKeyboard(etReply);

                // The new listener captures the same binding, text view, action and bubble, so the
                // send tap works on this action's remote inputs.
                binding.iconImage.setOnClickListener(

                        new BubbleExpandItemClickListener(binding, textView, action, expandMsg)
                );

            } else {

                ((Notification.Action) this.action.getFirst())
                        .actionIntent
                        .send();

                // Reached only after send() returns; a cancelled PendingIntent throws, which skips
                // this callback.
                FloatingListener listener = this.msg
                        .getListener();

                if (listener != null) {
                    listener.onActionDone(true);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    private static final void handleClick(
            BubbleMsgContentBinding binding,
            AppCompatTextView textView,
            Pair action,
            BubbleExpandMsg msg,
            View view
    ) {
        Intrinsics.checkNotNullParameter(
                binding,
                "$binding"
        );

        Intrinsics.checkNotNullParameter(
                textView,
                "$this_apply"
        );

        Intrinsics.checkNotNullParameter(
                action,
                "$triple"
        );

        Intrinsics.checkNotNullParameter(
                msg,
                "this$0"
        );

        // Null text and whitespace-only text both end in no reply: "  hi " is trimmed to "hi" and
        // sent, while "   " trims to an empty string and nothing happens.
        Editable text = binding.inputField.getText();
        String inputValue;


        if (text != null) {
            inputValue = text.toString();
        } else {
            inputValue = null;
        }

        if (inputValue != null) {
            inputValue = StringsKt.trim(inputValue).toString();
        } else {
            inputValue = null;
        }

        boolean hasReply = inputValue != null && inputValue.length() > 0;

        // ReplySendAction puts the trimmed text into the remote-input results, not the raw field
        // content.
        if (hasReply) {
            SafeRun.runSafely(

                    new ReplySendAction(
                            action,
                            textView,
                            inputValue,
                            binding,
                            view,
                            msg
                    )
            );
        }
    }

    // Rethrows checked exceptions (such as PendingIntent.CanceledException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
