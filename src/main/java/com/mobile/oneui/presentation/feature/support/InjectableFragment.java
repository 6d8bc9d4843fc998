/*
 * Base fragment that provides dependency injection through a Hilt fragment component manager. The
 * manager is created lazily and shared by generatedComponent and inject. The wrapped component
 * context is built on the first attach or the first getContext call. Attaching sets up the context
 * and then injects the fragment, once, as SupportFragment. The layout inflater and the default
 * ViewModel factory are also routed through Hilt.
 */
package com.mobile.oneui.presentation.feature.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injection.SupportFragmentInjector;

import kotlin.jvm.functions.Function3;

/**
 * Base Fragment do Hilt sinh ra, lo việc inject cho SupportFragment.
 */
public abstract class InjectableFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Guards inject, so the two onAttach overloads, which may both run on a single attach, inject
     * only once.
     */
    private boolean injected = false;
    private boolean disableGetContextFix;

    InjectableFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> layoutViewBindingProvider) {
        super(layoutViewBindingProvider);
    }

    private void initializeComponentContext() {
        // Built once and then reused; later calls keep the first wrapper even if
        // super.getContext() changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Inject nếu chưa có injected
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a reentrant call made during injection does not inject
            // again.
            injected = true;
            ((SupportFragmentInjector) generatedComponent()).injectSupportFragment((SupportFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Triển khai GeneratedComponentManager
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // getContext fix
    @Override
    public Context getContext() {
        // When the base context is null and the fix is active, this returns null. With the fix
        // disabled it falls through and may return a wrapper kept from an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // Hỗ trợ factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects an attach to a different activity, because the cached wrapper belongs to the
        // first one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        // Same setup-then-inject order as the Context overload; inject does nothing if that
        // overload already ran.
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
        // Clones the inflater with a Hilt wrapper so that views inflated for this fragment get its
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
