package com.mobile.oneui.presentation.feature.action;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

/**
 * Base for ActionFragment. Whatever unsafeCast(this) returns is cast to ActionFragment in inject(), so
 * other subclasses fail there.
 */
public abstract class ActionBaseFragment<VB extends ViewBinding> extends BaseFragment<VB>  implements GeneratedComponentManager {

  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;


  ActionBaseFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> viewBindingFactory) {
    super(viewBindingFactory);
  }

  private ContextWrapper hiltContext;
  private boolean disableGetContextFix;
  private void initContextWrapper() {
    // The wrapper is built once and never replaced; onAttach(Activity) relies on this to spot a
    // second, different activity.
    if (hiltContext == null) {
      hiltContext =   FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  /**
   * Returns the component manager scoped to this fragment, creating it once under {@link #lock}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile read plus a second check under the lock gives exactly one manager even with
    // racing callers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used by {@link #getComponentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment at most once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((actioncomponent.ActionFragmentComponent) generatedComponent()).inject((ActionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless disableGetContextFix was set. Otherwise callers always
    // get the wrapper, never the raw context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContextWrapper, so a wrapper from an earlier attach must belong to this same
    // activity.
    final ContextWrapper contextWrapper = hiltContext;
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment use the context from createContextWrapper instead of the inflater's
    // original one.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
