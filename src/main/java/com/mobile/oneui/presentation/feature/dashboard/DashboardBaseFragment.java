package com.mobile.oneui.presentation.feature.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.binding.DashboardFragmentBinding;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

/**
 * Base for DashboardFragment. The result of unsafeCast(this) is cast to DashboardFragment in inject(),
 * so other subclasses fail there.
 */
public abstract class DashboardBaseFragment extends BaseFragment<DashboardFragmentBinding>  implements GeneratedComponentManager {

  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;


  DashboardBaseFragment(Function3<LayoutInflater, ViewGroup, Boolean, DashboardFragmentBinding> viewBindingFactory) {
    super(viewBindingFactory);
  }

  private ContextWrapper hiltContext;
  private boolean disableGetContextFix;
  private void initContextWrapper() {
    // The wrapper is created only once; onAttach(Activity) depends on it staying tied to the first
    // activity.
    if (hiltContext == null) {
      hiltContext =   FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  /**
   * Returns the component manager scoped to this fragment, creating it once under {@link #lock}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus a second check inside the lock stops two threads from each creating
    // a manager.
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
      ((dashboardcomponent.DashboardFragmentComponent) generatedComponent()).inject((DashboardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless disableGetContextFix was recorded. Otherwise callers always
    // receive the wrapper rather than the raw context.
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
    // Captured before initContextWrapper so that an existing wrapper is checked against this
    // activity; it is never rebuilt.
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
    // The cloned inflater uses the context from createContextWrapper, so views inflated here pick that up instead
    // of the original.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


}
