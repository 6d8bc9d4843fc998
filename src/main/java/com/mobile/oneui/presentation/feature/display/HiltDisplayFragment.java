/*
 * Hilt plumbing for DisplayFragment with a generic binding type. On attach it wraps the host
 * context and injects the fragment through DisplayFragmentComponent, taken from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater then hand out wrappers tied to this
 * fragment. The default ViewModel factory is wrapped for Hilt view models.
 */
package com.mobile.oneui.presentation.feature.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fragment.BaseFragment;

import app.display.DisplayFragmentComponent;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltDisplayFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;
    /**
     * Creates the wrapper only once. disableGetContextFix is recorded at the same moment, so a true flag
     * means the wrapper exists.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            // Both calls read super.getContext, the host's own context, because this class's
            // getContext returns the wrapper being built.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final FragmentComponentManager getComponentManager() {
        // Ensure thread-safe singleton creation
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void injectFragment() {
        // Safety check to prevent double-injection
        if (injected) {
            return;
        }
        // Setting the flag before inject means an attach reached again during injection returns
        // early.
        injected = true;
        ((DisplayFragmentComponent) generatedComponent()).inject((DisplayFragment) UnsafeCasts.unsafeCast(this));
    }
    HiltDisplayFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> viewBindingFactory) {
        super(viewBindingFactory);
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public Context getContext() {
        // A detached fragment has a null base context. With the flag false this returns null, as a
        // plain fragment would; with it true, the wrapper from the earlier attach is still
        // returned, because ensureContext leaves it in place.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public void onAttach(Activity activity) {
        // After the superclass attaches, a wrapper left from an earlier attach must belong to the
        // same activity, or checkState throws IllegalStateException; a first attach passes because
        // contextWrapper is still null.
        super.onAttach(activity);
        // Verify that the same activity is being used
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContext();
        injectFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The androidx onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so both bodies run; ensureContext and the injected flag make the second pass
        // do nothing.
        injectFragment();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater's own context together with this fragment, so
        // views inflated for its layout can reach the fragment through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
