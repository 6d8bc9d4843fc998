package app.di;

import app.dialog.OneUIDialogActivityEntryPoint;
import app.main.OneUIActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-scoped component with the activity injection entry points.
 */
public abstract class ActivityInjectorBase implements OneUIActivityEntryPoint, OneUIDialogActivityEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent{}
