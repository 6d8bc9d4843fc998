package com.mobile.oneui.presentation.feature.demo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.binding.DemoFragmentBinding;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

/**
 * Base for DemoFragment. The result of unsafeCast(this) is cast to DemoFragment in inject(), so other
 * subclasses fail there.
 */
public abstract class DemoBaseFragment extends BaseFragment<DemoFragmentBinding>  implements GeneratedComponentManager {

  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;


  DemoBaseFragment(Function3<LayoutInflater, ViewGroup, Boolean, DemoFragmentBinding> viewBindingFactory) {
    super(viewBindingFactory);
  }

  private ContextWrapper hiltContext;
  private boolean disableGetContextFix;
  private void initContextWrapper() {
    // Built once and kept; onAttach(Activity) uses this to detect a different activity on a later
    // attach.
    if (hiltContext == null) {
      hiltContext =   FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  /**
   * Returns the component manager scoped to this fragment, creating it once under {@link #lock}.
   */
  public final FragmentComponentManager getComponentManager() {
    // componentManager is volatile and rechecked under the lock, so exactly one manager is
    // created.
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
      ((democomponent.DemoFragmentComponent) generatedComponent()).inject((DemoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless disableGetContextFix was set. After that, callers always get
    // the wrapper, not the raw context.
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
    // Taken before initContextWrapper, so a wrapper from an earlier attach must match this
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
    // Views inflated through the clone use the context from createContextWrapper instead of the inflater's
    // original.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
