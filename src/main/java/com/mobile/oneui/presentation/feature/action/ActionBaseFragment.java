package com.mobile.oneui.presentation.feature.action;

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
 * Base for ActionFragment. Whatever d_2.a(this) returns is cast to ActionFragment in inject(), so
 * other subclasses fail there.
 */
public abstract class ActionBaseFragment extends BaseFragment  implements b_2 {

  private volatile f_2 componentManager;
  private final Object lock = new Object();
  private boolean injected = false;


  ActionBaseFragment(q_2 viewBindingFactory) {
    super(viewBindingFactory);
  }

  private ContextWrapper hiltContext;
  private boolean contextInitialized;
  private void initContextWrapper() {
    // The wrapper is built once and never replaced; onAttach(Activity) relies on this to spot a
    // second, different activity.
    if (hiltContext == null) {
      hiltContext =   f_2.c(super.getContext(), this);
      contextInitialized = b9.a_2.a(super.getContext());
    }
  }


  /**
   * Returns the component manager scoped to this fragment, creating it once under {@link #lock}.
   */
  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment at most once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((actioncomponent.ActionFragmentComponent) b()).inject((ActionFragment) d_2.a(this));
    }
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless contextInitialized was set. Otherwise callers always
    // get the wrapper, never the raw context.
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
    // Read before initContextWrapper, so a wrapper from an earlier attach must belong to this same
    // activity.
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
    // Views inflated for this fragment use the context from f_2.d instead of the inflater's
    // original one.
    return layoutInflater.cloneInContext(
        f_2.d(layoutInflater, this));
  }


}
