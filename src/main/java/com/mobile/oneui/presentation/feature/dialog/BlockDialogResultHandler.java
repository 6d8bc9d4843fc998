/*
 * Turns the yes/no answer of the app-block dialog into navigation. ShowAskDialogAction builds one
 * handler per dialog around the host OneUIDialogActivity and gives it to AskBlockDialog. The
 * dialog calls invoke with a Boolean, and sendBlockResult sends a deep-link pending intent into
 * nav_graph at the confirmed or declined destination. Any failure while building or sending
 * escapes unchecked through sneakyThrow.
 */
package com.mobile.oneui.presentation.feature.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavDeepLinkBuilder;

import com.mobile.oneui.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BlockDialogResultHandler extends Lambda implements Function1 {
    final OneUIDialogActivity activity;

    /**
     * Stores activity reference for sending final dialog result.
     */
    BlockDialogResultHandler(OneUIDialogActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Opens the navigation destination matching the dialog answer through a deep-link pending intent.
     *
     * @param block whether the dialog was confirmed
     */
    public final void sendBlockResult(boolean block) {
        try {
            if (block) {
                Context applicationContext = this.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The link is built from the application context with an empty bundle, so the
                // destination receives no arguments from here.
                new NavDeepLinkBuilder(applicationContext).setGraph(R.navigation.nav_graph).setDestination(R.id.askConfirmedDestination, null).setArguments(new Bundle()).createPendingIntent().send();
                // The return stops the declined intent from also being sent after a confirmed
                // answer.
                return;
            }
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            new NavDeepLinkBuilder(applicationContext).setGraph(R.navigation.nav_graph).setDestination(R.id.askDeclinedDestination, null).setArguments(new Bundle()).createPendingIntent().send();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object block) {
        // Unboxing makes a null answer throw NullPointerException before any intent is built.
        sendBlockResult(((Boolean) block).booleanValue());
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions such as a cancelled pending intent without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This method never returns normally; its RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
