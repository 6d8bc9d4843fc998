package app.di;

import app.action.ActionFragmentEntryPoint;
import app.dashboard.DashboardFragmentEntryPoint;
import app.demo.DemoFragmentEntryPoint;
import app.display.DisplayFragmentEntryPoint;
import app.donate.DonateFragmentEntryPoint;
import app.exclusion.BlockNotificationFragmentEntryPoint;
import app.exclusion.ChooseAppFragmentEntryPoint;
import app.exclusion.NotificationFragmentEntryPoint;
import app.support.SupportFragmentEntryPoint;
import app.unread.UnreadFragmentEntryPoint;
import app.welcome.WelcomeFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-scoped component with the fragment injection entry points.
 */
public abstract class FragmentInjectorBase implements ActionFragmentEntryPoint, DashboardFragmentEntryPoint, DemoFragmentEntryPoint, DisplayFragmentEntryPoint, DonateFragmentEntryPoint, BlockNotificationFragmentEntryPoint, ChooseAppFragmentEntryPoint, NotificationFragmentEntryPoint, SupportFragmentEntryPoint, UnreadFragmentEntryPoint, WelcomeFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent{}
