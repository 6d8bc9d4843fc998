package com.mobile.oneui.presentation.feature.dialog;

import android.os.Bundle;

import javax.inject.Inject;

import app.exception.ExceptionRepository;

import app.util.SafeRun;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OneUIDialogActivity extends HiltActivityBase {

    /** The block list, where a confirmed answer puts the app. */
    @Inject
    public ExceptionRepository exceptionRepository;

    /**
     * Creates dialog activity with its view binding.
     */
    public OneUIDialogActivity() {
        super(ActivityBindingInflater.INSTANCE);
    }

    /**
     * Shows app block dialog for package requested from intent extra.
     *
     * @param savedInstanceState previous activity state when recreated
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pkg = getIntent().getStringExtra("BLOCK_PK_NAME");
        // A missing extra becomes an empty string, so the dialog action never receives a null
        // package name.
        if (pkg == null) pkg = "";
        // The second function ends the activity and also removes its task from the recents list.
        SafeRun.runSafely(new ShowAskDialogAction(pkg, this), new Function0() {
            private void finishActivity() {
                finishAndRemoveTask();
            }

            @Override
            public Object invoke() {
                finishActivity();
                return Unit.INSTANCE;
            }
        });
    }
}
