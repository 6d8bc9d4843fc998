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

/**
 * Fragment-scoped component with the fragment injection entry points.
 */
public abstract class FragmentInjectorBase implements ActionFragmentEntryPoint, DashboardFragmentEntryPoint, DemoFragmentEntryPoint, DisplayFragmentEntryPoint, DonateFragmentEntryPoint, BlockNotificationFragmentEntryPoint, ChooseAppFragmentEntryPoint, NotificationFragmentEntryPoint, SupportFragmentEntryPoint, UnreadFragmentEntryPoint, WelcomeFragmentEntryPoint, a9.c_2, e9.a_2.b_2, h9.a_2{}
