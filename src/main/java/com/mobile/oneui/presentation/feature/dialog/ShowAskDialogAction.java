package com.mobile.oneui.presentation.feature.dialog;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import notificationui.AskBlockDialog;

/**
 * The action passed to SafeRun.runSafely by OneUIDialogActivity.onCreate. The package name may be
 * empty there, but it is never null.
 */
final class ShowAskDialogAction extends Lambda implements Function0 {
    final OneUIDialogActivity activity;
    final String packageName;

    /**
     * Stores selected package and activity required for showing the app-block dialog.
     */
    ShowAskDialogAction(String packageName, OneUIDialogActivity activity) {
        super(0);
        this.packageName = packageName;
        this.activity = activity;
    }

    /**
     * Creates and shows the block dialog for the selected package.
     */
    public final void showAskDialog() {
        AskBlockDialog dialog = new AskBlockDialog(this.packageName, new BlockDialogResultHandler(this.activity));
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The tag "Ask" identifies the dialog in the fragment manager. The answer handler is tied
        // to the same activity that hosts the dialog.
        dialog.show(supportFragmentManager, "Ask");
    }

    @Override
    public Object invoke() {
        showAskDialog();
        return Unit.INSTANCE;
    }
}
