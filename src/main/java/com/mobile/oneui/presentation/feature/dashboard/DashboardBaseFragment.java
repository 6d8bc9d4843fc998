package com.mobile.oneui.presentation.feature.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import f9.f_2;

import fragment.BaseFragment;

import h9.b_2;
import h9.c_2;
import h9.d_2;

import y9.q_2;

/**
 * Base for DashboardFragment. The result of d_2.a(this) is cast to DashboardFragment in inject(),
 * so other subclasses fail there.
 */
public abstract class DashboardBaseFragment extends BaseFragment  implements b_2 {

  private volatile f_2 componentManager;
  private final Object lock = new Object();
  private boolean injected = false;


  DashboardBaseFragment(q_2 viewBindingFactory) {
    super(viewBindingFactory);
  }

  private ContextWrapper hiltContext;
  private boolean contextInitialized;
  private void initContextWrapper() {
    // The wrapper is created only once; onAttach(Activity) depends on it staying tied to the first
    // activity.
    if (hiltContext == null) {
      hiltContext =   f_2.c(super.getContext(), this);
      contextInitialized = b9.a_2.a(super.getContext());
    }
  }


  /**
   * Returns the component manager scoped to this fragment, creating it once under {@link #lock}.
   */
  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment at most once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((dashboardcomponent.DashboardFragmentComponent) b()).inject((DashboardFragment) d_2.a(this));
    }
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless contextInitialized was recorded. Otherwise callers always
    // receive the wrapper rather than the raw context.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e9.a_2.b(
        /* fragment= */ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContextWrapper so that an existing wrapper is checked against this
    // activity; it is never rebuilt.
    final ContextWrapper contextWrapper = hiltContext;
    c_2.c(
        contextWrapper == null
            || f_2.e(contextWrapper) == activity,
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
    // The cloned inflater uses the context from f_2.d, so views inflated here pick that up instead
    // of the original.
    return layoutInflater.cloneInContext(
        f_2.d(layoutInflater, this));
  }


}
