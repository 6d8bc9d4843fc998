package com.mobile.oneui.presentation.feature.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import f9.f_2;

import h9.c_2;
import h9.d_2;

import injection.SupportFragmentInjector;

import y9.q_2;

/**
 * Base Fragment do Hilt sinh ra, lo việc inject cho SupportFragment.
 */
public abstract class InjectableFragment extends BaseFragment implements h9.b_2 {
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean disableGetContextFix;

    InjectableFragment(q_2 layoutViewBindingProvider) {
        super(layoutViewBindingProvider);
    }

    /**
     * Built once. The fix flag is read from the same base context at the same moment.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.c(super.getContext(), this);
            disableGetContextFix = b9.a_2.a(super.getContext());
        }
    }


    /**
     * Double-checked locking: createComponentManager runs at most once, even when called from
     * several threads.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Tạo một instance của component manager cho fragment này.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Inject nếu chưa có injected
    protected void inject() {
        // Both onAttach overloads call this, and the framework can run both on one attach, so the
        // flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((SupportFragmentInjector) b()).injectSupportFragment((SupportFragment) d_2.a(this));
        }
    }

    // Triển khai h9.b_2
    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    // getContext fix
    @Override
    public Context getContext() {
        // With no base context this returns null, unless the fix is disabled; then the wrapper
        // from attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // Hỗ trợ factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on first attach or on re-attach to the same activity. A different activity means
        // the fragment was retained, which is rejected.
        c_2.c(
                componentContext == null || f_2.e(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater, so the parent's inflater keeps its own context.
        return inflater.cloneInContext(f_2.d(inflater, this));
    }
}
