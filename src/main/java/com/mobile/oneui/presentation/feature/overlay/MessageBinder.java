/*
 * Binds one message model into a bubble row and wires the row's clicks. bindMessage hides the
 * content layout when both title and text are empty. Otherwise it records the message's package on
 * the bubble, fills in the icon, title and subtitle, sets click listeners, and uses the bubble's
 * check list to choose between the action footer and the reply layout. Up to three actions get a
 * button, each with a BubbleExpandTextClickListener that carries the action, position, binding and
 * button. The static handlers turn clicks into listener callbacks or run OpenIntentAction,
 * SendIntentAction or ActionButtonClick through SafeRun.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import floating.FloatingListener;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notify.model.BaseModel;

import app.util.SafeRun;

/**
 * Zero-argument function that BubbleExpandMsg.bindMessage runs through SafeRun; the fields are the
 * row's message, binding, owning bubble and adapter position.
 */
final class MessageBinder extends Lambda implements Function0 {

    final BaseModel.MsgModel msgModel;
    final BubbleMsgContentBinding binding;
    final BubbleExpandMsg msg;
    final int position;

    MessageBinder(
            BaseModel.MsgModel msgModel,
            BubbleMsgContentBinding binding,
            BubbleExpandMsg msg,
            int position
    ) {
        super(0);

        this.msgModel = msgModel;
        this.binding = binding;
        this.msg = msg;
        this.position = position;
    }

    public static void onSendClick(BaseModel.MsgModel msgModel, BubbleExpandMsg expandMsg, View view) {
        handleSendClick(msgModel, expandMsg, view);
    }

    public static void onActionClick(
            Pair action,
            BubbleExpandMsg expandMsg,
            int position,
            BubbleMsgContentBinding binding,
            AppCompatTextView textView,
            View view
    ) {
        handleActionClick(action, expandMsg, position, binding, textView, view);
    }

    public static void onItemViewClick(BubbleExpandMsg expandMsg, int position, View view) {
        handleItemViewClick(expandMsg, position, view);
    }

    public static void onOpenClick(BaseModel.MsgModel msgModel, BubbleExpandMsg expandMsg, View view) {
        handleOpenClick(msgModel, expandMsg, view);
    }

    /**
     * Reports the row's adapter position as an item click; nothing happens when no listener is
     * set.
     */
    private static final void handleItemViewClick(
            BubbleExpandMsg expandMsg,
            int position,
            View view
    ) {
        Intrinsics.checkNotNullParameter(
                expandMsg,
                "this$0"
        );

        FloatingListener listener = expandMsg.getListener();

        if (listener != null) {
            listener.onItemClick(position);
        }
    }



    /**
     * Runs OpenIntentAction under SafeRun, which sends the model's PendingIntent if there is one
     * and then reports completion.
     */
    private static final void handleOpenClick(
            BaseModel.MsgModel msgModel,
            BubbleExpandMsg expandMsg,
            View view
    ) {
        Intrinsics.checkNotNullParameter(
                msgModel,
                "$msgModel"
        );

        Intrinsics.checkNotNullParameter(
                expandMsg,
                "this$0"
        );

        SafeRun.runSafely(

                new OpenIntentAction(
                        msgModel,
                        expandMsg
                )
        );
    }



    /**
     * Runs SendIntentAction, whose steps match OpenIntentAction: send the model's PendingIntent
     * when present, then notify the listener.
     */
    private static final void handleSendClick(
            BaseModel.MsgModel msgModel,
            BubbleExpandMsg expandMsg,
            View view
    ) {
        Intrinsics.checkNotNullParameter(
                msgModel,
                "$msgModel"
        );

        Intrinsics.checkNotNullParameter(
                expandMsg,
                "this$0"
        );

        SafeRun.runSafely(
                new SendIntentAction(
                        msgModel,
                        expandMsg
                )
        );
    }



    /**
     * The button passed as textView travels on to ActionButtonClick, then to the reply listener
     * and ReplySendAction, which uses its context to send the PendingIntent.
     */
    private static final void handleActionClick(
            Pair action,
            BubbleExpandMsg expandMsg,
            int position,
            BubbleMsgContentBinding binding,
            AppCompatTextView textView,
            View view
    ) {
        Intrinsics.checkNotNullParameter(
                action,
                "$triple"
        );

        Intrinsics.checkNotNullParameter(
                expandMsg,
                "this$0"
        );

        Intrinsics.checkNotNullParameter(
                binding,
                "$binding"
        );

        Intrinsics.checkNotNullParameter(
                textView,
                "$this_apply"
        );

        SafeRun.runSafely(
                new ActionButtonClick(
                        action,
                        expandMsg,
                        position,
                        binding,
                        textView
                )
        );
    }

    @Override
    public Object invoke() {
        this.bindMessage();
        return Unit.INSTANCE;
    }

    public final void bindMessage() {
        BubbleExpandMsg expandMsg = this.msg;
        BaseModel.MsgModel message = this.msgModel;
        BubbleMsgContentBinding binding = this.binding;
        int position = this.position;

        // An empty title together with empty text collapses the row and skips all listener and
        // action setup, and the current package is left unchanged. A title of "" with text "Hi"
        // still binds the full row.
        if (message.getTitle().length() == 0 && (
                message.getText()
        ).length() == 0) {
            View msgLayout = binding.contentLayout;
            Intrinsics.checkNotNullExpressionValue(
                    msgLayout,
                    "msgLayout"
            );

            msgLayout.setVisibility(View.GONE);
        } else {
            String pkgName = message.getPkName();


            // A null package name is stored as empty, so the bubble's current package stays
            // non-null.
            expandMsg.setCurrentPackage(

                    pkgName == null ? "" : pkgName
            );

            View msgLayout = binding.contentLayout;

            Intrinsics.checkNotNullExpressionValue(
                    msgLayout,
                    "msgLayout"
            );

            msgLayout.setVisibility(View.VISIBLE);

            // Each bind sets these listeners and so replaces any an earlier message left on this
            // recycled row. imageRight carries the position, while avatar and controlsLayout carry
            // the message.
            binding.imageRight
                    .setOnClickListener(
                            new BubbleExpandMsgClickListener(expandMsg, position)
                    );

            binding.avatar
                    .setOnClickListener(
                            new BubbleMsgClickListener(message, expandMsg)
                    );

            binding.controlsLayout
                    .setOnClickListener(
                            new BubbleMsgAltClickListener(message, expandMsg)
                    );


            binding.avatar
                    .setImageDrawable(message.getIcon());

            binding.titleText
                    .setText(message.getTitle());

            binding.subtitleText
                    .setText(message.getText());

            // A position missing from the check list reads as false, so rows show their actions by
            // default.
            boolean checkStatus = expandMsg.getCheckList().get(position, false);
            boolean actionsEmpty = message.getListActions()
                    .isEmpty();

            View msgActions = binding.footerLayout;

            Intrinsics.checkNotNullExpressionValue(
                    msgActions,
                    "msgActions"
            );



            // For a row with actions, an unmarked row shows the footer and hides the reply layout,
            // and a marked row does the opposite. An unmarked row with no actions shows neither.
            msgActions.setVisibility(
                    !actionsEmpty && !checkStatus ? View.VISIBLE : View.GONE
            );


            View replyLayout = binding.bottomLayout;
            Intrinsics.checkNotNullExpressionValue(
                    replyLayout,
                    "actionReplyLayout"
            );

            replyLayout.setVisibility(
                    checkStatus ? View.VISIBLE : View.GONE
            );

            // This order maps action index 0, 1 and 2 to actionText, labelText and counterText.
            List<AppCompatTextView> textViews = CollectionsKt.listOf(new AppCompatTextView[]{

                    binding.actionText,

                    binding.labelText,

                    binding.counterText
            });

            // All three buttons are hidden first, because a recycled row may still show buttons
            // from an earlier message. For example, a message with 1 action shows one button only,
            // while one with 5 actions shows the first three and drops the other two.
            for (AppCompatTextView button : textViews) {
                button.setVisibility(View.GONE);
            }

            int index = 0;
            for (Object item : message.getListActions()) {
                int current = index++;
                // Guards the int counter against wrapping past Integer.MAX_VALUE into negative
                // indices.
                if (current < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                Pair action = (Pair) item;

                // Only the first three actions have a button.
                if (current < 3) {
                    AppCompatTextView button = textViews.get(current);
                    // The pair's second element is the button label; its first, the
                    // Notification.Action, is used only when the button is clicked.
                    button.setText((CharSequence) action.getSecond());


                    BubbleExpandTextClickListener textClickListener = new BubbleExpandTextClickListener(
                            action, expandMsg, position, binding, button
                    );

                    button.setOnClickListener(textClickListener);
                    button.setVisibility(View.VISIBLE);
                }
            }
        }


    }
}
