package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import com.mobile.oneui.MobileApp;
import com.mobile.oneui.data.local.AppDatabase;
import com.mobile.oneui.presentation.OneUIActivity;
import com.mobile.oneui.presentation.feature.action.ActionFragment;
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment;
import com.mobile.oneui.presentation.feature.demo.DemoFragment;
import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity;
import com.mobile.oneui.presentation.feature.display.DisplayFragment;
import com.mobile.oneui.presentation.feature.donate.DonateFragment;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment;
import com.mobile.oneui.presentation.feature.notification.NotificationFragment;
import com.mobile.oneui.presentation.feature.support.SupportFragment;
import com.mobile.oneui.presentation.feature.unread.UnreadFragment;
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragment;
import com.mobile.oneui.presentation.worker.service.DINotificationService;
import com.mobile.oneui.presentation.worker.service.DIService;

import java.util.Map;
import java.util.Set;

import app.action.ActionFragmentMembers;
import app.viewmodel.ActionViewModel;
import app.action.ActionViewModelKeyModule;
import app.dashboard.DashboardFragmentMembers;
import app.dashboard.DashboardViewModel;
import app.dashboard.DashboardViewModelKeyModule;
import app.data.NotificationDao;
import app.demo.DemoViewModel;
import app.demo.DemoViewModelKeyModule;
import app.display.DisplayFragmentMembers;
import app.display.DisplayViewModel;
import app.display.DisplayViewModelKeyModule;
import app.donate.DonateFragmentMembers;
import app.donate.DonateViewModel;
import app.donate.DonateViewModelKeyModule;
import app.donation.DonationManager;
import app.exclusion.BlockNotificationFragmentMembers;
import app.exclusion.BlockNotificationViewModel;
import app.exclusion.BlockNotificationViewModelKeyModule;
import app.exclusion.ChooseAppFragmentMembers;
import app.exclusion.ChooseAppViewModel;
import app.exclusion.ChooseAppViewModelKeyModule;
import app.exclusion.NotificationFragmentMembers;
import app.exclusion.ExclusionSettingsViewModel;
import app.exclusion.ExclusionFeatureFactory;
import app.ads.ActivityNavigator;
import app.main.Navigator;
import app.main.OneUIActivityMembers;
import app.main.OneUIViewModel;
import app.main.OneUIViewModelKeyModule;
import app.manager.AppManager;
import app.module.ProvideAppDatabaseFactory;
import app.module.ProvideAppManagerFactory;
import app.module.ProvideDataStoreFactory;
import app.module.ProvideDispatcherFactory;
import app.module.ProvideDonationManagerFactory;
import app.module.ProvideNotificationDaoFactory;
import app.module.ProvidePreferenceStoreFactory;
import app.module.ProvideScopeFactory;
import app.module.ProvideSystemHelperFactory;
import app.preference.PreferenceStore;
import app.repository.NotificationRepository;
import app.shared.SharedViewModel;
import app.shared.SharedViewModelKeyModule;
import app.support.SupportViewModel;
import app.support.SupportViewModelKeyModule;
import app.system.SystemHelper;
import app.unread.UnreadFragmentMembers;
import app.unread.UnreadViewModel;
import app.unread.UnreadViewModelKeyModule;
import app.welcome.WelcomeFragmentMembers;
import app.welcome.WelcomeViewModel;
import app.welcome.WelcomeViewModelKeyModule;

import app.notification.sync.DINotificationServiceMembers;
import app.notification.sync.ServiceAction;

/**
 * Providers are held as raw i9.d_2 and every result is cast at its use site, so these warnings
 * cover the whole file.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DaggerComponents {
  // BaseApplication is the caller and always passes a g9.c_2 built around itself before build().
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private g9.c_2 appModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder appModule(g9.c_2 appModule) {
      this.appModule = (g9.c_2) i9.c_2.b(appModule);
      return this;
    }

    /**
     * BaseApplication calls appModule(...) before build(), so appModule is set when the component
     * is constructed.
     */
    public FragmentInjectorBridge build() {
      i9.c_2.a(appModule, g9.c_2.class);
      return new AppComponentImpl(appModule);
    }
  }

  // App-wide component. Field names do not match what each provider yields: contextProvider gives
  // the DonationManager, preferenceProvider the AppManager, notificationProvider the
  // PreferenceStore, helperProvider the NotificationDao, and dataSourceProvider the SystemHelper.
  private static final class AppComponentImpl extends FragmentInjectorBridge {
    private final g9.c_2 appModule;

    /**
     * Passed to every SwitchingProvider so a case can read sibling provider fields of this same
     * instance.
     */
    private final AppComponentImpl appComponent = this;

    private i9.d_2 contextProvider;

    private i9.d_2 preferenceProvider;

    private i9.d_2 repositoryProvider;

    private i9.d_2 notificationProvider;

    private i9.d_2 databaseProvider;

    private i9.d_2 helperProvider;

    private i9.d_2 dataSourceProvider;

    private AppComponentImpl(g9.c_2 appModule) {
      this.appModule = appModule;
      initialize(appModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final g9.c_2 appModuleParam) {
      // Ids are not in field order (repository 3, notification 2, database 5, helper 4). Case 2
      // reads repositoryProvider and case 4 reads databaseProvider when get() runs. Those fields
      // must be assigned before the first get(); all seven are set here, inside the constructor.
      this.contextProvider = i9.a_2.a(new SwitchingProvider(appComponent, 0));
      this.preferenceProvider = i9.a_2.a(new SwitchingProvider(appComponent, 1));
      this.repositoryProvider = i9.a_2.a(new SwitchingProvider(appComponent, 3));
      this.notificationProvider = i9.a_2.a(new SwitchingProvider(appComponent, 2));
      this.databaseProvider = i9.a_2.a(new SwitchingProvider(appComponent, 5));
      this.helperProvider = i9.a_2.a(new SwitchingProvider(appComponent, 4));
      this.dataSourceProvider = i9.a_2.a(new SwitchingProvider(appComponent, 6));
    }

    /**
     * MobileApp receives no members from this component, so the body is empty.
     */
    @Override
    public void inject(MobileApp mobileApp) {
    }

    /**
     * Each call returns a new service builder bound to this app component.
     */
    @Override
    public d9.d_2 a() {
      return new ServiceComponentBuilder(appComponent);
    }

    @Override
    public Set c() {
      return e5.q_2.I();
    }

    /**
     * Each call returns a new retained builder; every retained component shares this app
     * component.
     */
    @Override
    public d9.b_2 d() {
      return new RetainedComponentBuilder(appComponent);
    }

    /**
     * One class serves every app binding, and id selects the case. A new binding needs both a case
     * here and a matching id in initialize.
     */
    private static final class SwitchingProvider implements i9.d_2 {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Result is read through contextProvider and cast to DonationManager at each use.
          return ProvideDonationManagerFactory.provide(g9.d_2.a(appComponent.appModule));

          case 1:
          // Read through preferenceProvider and cast to AppManager by the activity, the fragments
          // and OneUIViewModel.
          return ProvideAppManagerFactory.provide(ProvideScopeFactory.provide(), g9.d_2.a(appComponent.appModule));

          case 2:
          // Built on the value from repositoryProvider (id 3), which is cast to l0.g_2. Case 3
          // must keep returning that type.
          return ProvidePreferenceStoreFactory.provide((l0.g_2) appComponent.repositoryProvider.get());

          case 3:
          return ProvideDataStoreFactory.provide(g9.d_2.a(appComponent.appModule));

          case 4:
          // Depends on databaseProvider (id 5) for the AppDatabase it wraps.
          return ProvideNotificationDaoFactory.provide((AppDatabase) appComponent.databaseProvider.get());

          case 5:
          return ProvideAppDatabaseFactory.provide(g9.d_2.a(appComponent.appModule));

          case 6:
          return ProvideSystemHelperFactory.provide(g9.d_2.a(appComponent.appModule));

          // Reached only by an id without a case, for example a provider added in initialize with
          // no case here.
          default: throw new AssertionError(id);
        }
      }

      private final AppComponentImpl appComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }
    }
  }

  private static final class RetainedComponentBuilder implements d9.b_2 {
    private final AppComponentImpl appComponent;

    private f9.g_2 retainedModule;

    private RetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetainedComponentBuilder b(f9.g_2 retainedModule) {
      this.retainedModule = (f9.g_2) i9.c_2.b(retainedModule);
      return this;
    }

    @Override
    public RetainedInjectorBase a() {
      i9.c_2.a(retainedModule, f9.g_2.class);
      return new RetainedComponentImpl(appComponent, retainedModule);
    }
  }

  // Sits between the app and activity components, and every activity component built from it
  // shares it.
  private static final class RetainedComponentImpl extends RetainedInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent = this;

    private i9.d_2 viewModelProvider;

    private RetainedComponentImpl(AppComponentImpl appComponent, f9.g_2 retainedModule) {
      this.appComponent = appComponent;
      initialize(retainedModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final f9.g_2 retainedModuleParam) {
      // Only id 0 exists. Any other id reaches the AssertionError below.
      this.viewModelProvider = i9.a_2.a(new SwitchingProvider(appComponent, retainedComponent, 0));
    }

    @Override
    public z8.a_2 a() {
      // Casts to z8.a_2, so case 0 of the provider below must return that type.
      return ((z8.a_2) viewModelProvider.get());
    }

    @Override
    public d9.a_2 b() {
      // Each activity builder carries this retained component along with the app component.
      return new ActivityComponentBuilder(appComponent, retainedComponent);
    }

    private static final class SwitchingProvider implements i9.d_2 {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          return f9.c_2.a();

          default: throw new AssertionError(id);
        }
      }

      private final AppComponentImpl appComponent;

      private final RetainedComponentImpl retainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.id = id;
      }
    }
  }

  private static final class ActivityComponentBuilder implements d9.a_2 {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilder b(Activity activity) {
      this.activity = (Activity) i9.c_2.b(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase a() {
      i9.c_2.a(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, retainedComponent, activity);
    }
  }

  // Per-activity component. Navigator and activity providers live here, so fragments of one
  // activity share them.
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private final Activity activity;

    private final ActivityComponentImpl activityComponent = this;

    private i9.d_2 navigatorProvider;

    private i9.d_2 fragmentActivityProvider;

    private ActivityComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activity = activity;
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // fragmentActivityProvider is assigned first because navigator case 0 reads it. The two are
      // wrapped by different helpers.
      this.fragmentActivityProvider = i9.e_2.a(new SwitchingProvider(appComponent, retainedComponent, activityComponent, 1));
      this.navigatorProvider = i9.a_2.a(new SwitchingProvider(appComponent, retainedComponent, activityComponent, 0));
    }

    @Override
    public void injectIntoOneUIActivity(OneUIActivity oneUIActivity) {
      injectActivity(oneUIActivity);
    }

    @Override
    public void injectIntoOneUIDialogActivity(OneUIDialogActivity oneUIDialogActivity) {
    }

    private OneUIActivity injectActivity(OneUIActivity instance) {
      // Despite their names, contextProvider supplies the DonationManager and preferenceProvider
      // supplies the AppManager.
      OneUIActivityMembers.injectDonationManager(instance, ((DonationManager) appComponent.contextProvider.get())
      );
      OneUIActivityMembers.injectAppManager(instance, ((AppManager) appComponent.preferenceProvider.get())
      );
      return instance;
    }

    @Override
    public d9.c_2 d() {
      return new FragmentComponentBuilder(appComponent, retainedComponent, activityComponent);
    }

    @Override
    public e9.a_2.c_2 a() {
      // Pairs the view model key map with a builder for view-model-scoped components.
      return e9.b_2.a(viewModelMap(), new ViewModelComponentBuilder(appComponent, retainedComponent));
    }

    public Map viewModelMap() {
      // Thirteen entries are chained here, matching the 13 passed first and the thirteen view
      // model ids 0 to 12. Keep all three in step when adding a view model.
      return i9.b_2.a(e5.o_2.a(13).f(ActivityKeys.sharedViewModel, SharedViewModelKeyModule.provide()).f(ActivityKeys.actionViewModel, ActionViewModelKeyModule.provide()).f(ActivityKeys.blockNotificationViewModel, BlockNotificationViewModelKeyModule.provide()).f(ActivityKeys.chooseAppViewModel, ChooseAppViewModelKeyModule.provide()).f(ActivityKeys.dashboardViewModel, DashboardViewModelKeyModule.provide()).f(ActivityKeys.demoViewModel, DemoViewModelKeyModule.provide()).f(ActivityKeys.displayViewModel, DisplayViewModelKeyModule.provide()).f(ActivityKeys.donateViewModel, DonateViewModelKeyModule.provide()).f(ActivityKeys.exclusionSettingsViewModel, ExclusionFeatureFactory.provide()).f(ActivityKeys.oneUIViewModel, OneUIViewModelKeyModule.provide()).f(ActivityKeys.supportViewModel, SupportViewModelKeyModule.provide()).f(ActivityKeys.unreadViewModel, UnreadViewModelKeyModule.provide()).f(ActivityKeys.welcomeViewModel, WelcomeViewModelKeyModule.provide()).a());
    }

    // Keys are the shrunk class names of the view models.
    private abstract static class ActivityKeys {
      /**
       * Each string must equal its twin in ViewModelKeys. If one differs, a key here has no
       * matching provider in the view model map.
       */
      static String sharedViewModel = "k7.a";

      static String actionViewModel = "l7.f";

      static String blockNotificationViewModel = "r7.g";

      static String chooseAppViewModel = "r7.l";

      static String dashboardViewModel = "m7.l";

      static String demoViewModel = "n7.b";

      static String displayViewModel = "p7.j";

      static String donateViewModel = "q7.c";

      static String exclusionSettingsViewModel = "r7.v";

      static String oneUIViewModel = "i7.f";

      static String supportViewModel = "t7.e";

      static String unreadViewModel = "u7.d";

      static String welcomeViewModel = "v7.e";
    }

    private static final class SwitchingProvider implements i9.d_2 {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          // The cast requires the activity to be a FragmentActivity; otherwise the first navigator
          // get() throws ClassCastException.
          return new ActivityNavigator((FragmentActivity) activityComponent.fragmentActivityProvider.get());

          case 1:
          return g9.b_2.a(activityComponent.activity);

          default: throw new AssertionError(id);
        }
      }

      private final AppComponentImpl appComponent;

      private final RetainedComponentImpl retainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
          int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }
    }
  }

  private static final class FragmentComponentBuilder implements d9.c_2 {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder b(Fragment fragment) {
      this.fragment = (Fragment) i9.c_2.b(fragment);
      return this;
    }

    @Override
    public FragmentInjectorBase a() {
      i9.c_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
    }
  }

  // Fragments use the activity component's navigatorProvider rather than holding their own
  // bindings.
  private static final class FragmentComponentImpl extends FragmentInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    private FragmentComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public e9.a_2.c_2 a() {
      // Delegates so that every fragment sees the same view model key map as its activity.
      return activityComponent.a();
    }

    @Override
    public void injectIntoDonateFragment(DonateFragment donateFragment) {
      injectDonateFragment(donateFragment);
    }

    @Override
    public void injectIntoChooseAppFragment(ChooseAppFragment chooseAppFragment) {
      injectChooseAppFragment(chooseAppFragment);
    }

    @Override
    public void injectIntoNotificationFragment(NotificationFragment notificationFragment) {
      injectNotificationFragment(notificationFragment);
    }

    @Override
    public void injectIntoBlockNotificationFragment(BlockNotificationFragment blockNotificationFragment) {
      injectBlockNotificationFragment(blockNotificationFragment);
    }

    @Override
    public void injectIntoDisplayFragment(DisplayFragment displayFragment) {
      injectDisplayFragment(displayFragment);
    }

    @Override
    public void injectIntoUnreadFragment(UnreadFragment unreadFragment) {
      injectUnreadFragment(unreadFragment);
    }

    @Override
    public void injectIntoDemoFragment(DemoFragment demoFragment) {
    }

    @Override
    public void injectIntoActionFragment(ActionFragment actionFragment) {
      injectActionFragment(actionFragment);
    }

    @Override
    public void injectIntoWelcomeFragment(WelcomeFragment welcomeFragment) {
      injectWelcomeFragment(welcomeFragment);
    }

    @Override
    public void injectIntoSupportFragment(SupportFragment supportFragment) {
    }

    @Override
    public void injectIntoDashboardFragment(DashboardFragment dashboardFragment) {
      injectDashboardFragment(dashboardFragment);
    }

    private ActionFragment injectActionFragment(ActionFragment instance) {
      ActionFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private BlockNotificationFragment injectBlockNotificationFragment(BlockNotificationFragment instance) {
      BlockNotificationFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private ChooseAppFragment injectChooseAppFragment(ChooseAppFragment instance) {
      ChooseAppFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    /**
     * Mixes scopes: the navigator comes from the activity, while the AppManager and
     * DonationManager come from app-wide providers.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      DashboardFragmentMembers.injectAppManager(instance, ((AppManager) appComponent.preferenceProvider.get())
      );
      DashboardFragmentMembers.injectDonationManager(instance, ((DonationManager) appComponent.contextProvider.get())
      );
      return instance;
    }

    private DisplayFragment injectDisplayFragment(DisplayFragment instance) {
      DisplayFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private DonateFragment injectDonateFragment(DonateFragment instance) {
      DonateFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      NotificationFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private UnreadFragment injectUnreadFragment(UnreadFragment instance) {
      UnreadFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragmentMembers.injectNavigator(instance, ((Navigator) activityComponent.navigatorProvider.get())
      );
      WelcomeFragmentMembers.injectAppManager(instance, ((AppManager) appComponent.preferenceProvider.get())
      );
      return instance;
    }
  }

  private static final class ViewModelComponentBuilder implements d9.e_2 {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private SavedStateHandle savedStateHandle;

    private z8.c_2 viewModelComponent;

    private ViewModelComponentBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder b(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = (SavedStateHandle) i9.c_2.b(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder c(z8.c_2 viewModelComponent) {
      this.viewModelComponent = (z8.c_2) i9.c_2.b(viewModelComponent);
      return this;
    }

    @Override
    public ViewModelInjectorBase a() {
      i9.c_2.a(savedStateHandle, SavedStateHandle.class);
      i9.c_2.a(viewModelComponent, z8.c_2.class);
      return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle, viewModelComponent);
    }
  }

  // Built per view model owner with a SavedStateHandle. It supplies the thirteen view model
  // providers keyed in ViewModelKeys.
  private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private i9.d_2 sharedViewModelProvider;

    private i9.d_2 actionViewModelProvider;

    private i9.d_2 blockNotificationViewModelProvider;

    private i9.d_2 chooseAppViewModelProvider;

    private i9.d_2 dashboardViewModelProvider;

    private i9.d_2 demoViewModelProvider;

    private i9.d_2 displayViewModelProvider;

    private i9.d_2 donateViewModelProvider;

    private i9.d_2 exclusionSettingsViewModelProvider;

    private i9.d_2 oneUIViewModelProvider;

    private i9.d_2 supportViewModelProvider;

    private i9.d_2 unreadViewModelProvider;

    private i9.d_2 welcomeViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent,
        SavedStateHandle savedStateHandleParam, z8.c_2 viewModelComponentParam) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      initialize(savedStateHandleParam, viewModelComponentParam);
    }

    /**
     * Builds a new NotificationRepository on every call, over the NotificationDao from
     * helperProvider. Each view model that needs one gets its own.
     */
    private NotificationRepository notificationHelper() {
      return new NotificationRepository(((NotificationDao) appComponent.helperProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final z8.c_2 viewModelComponentParam) {
      // These providers are not wrapped, so every get() constructs a new view model.
      this.sharedViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 0);
      this.actionViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 1);
      this.blockNotificationViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 2);
      this.chooseAppViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 3);
      this.dashboardViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 4);
      this.demoViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 5);
      this.displayViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 6);
      this.donateViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 7);
      this.exclusionSettingsViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 8);
      this.oneUIViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 9);
      this.supportViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 10);
      this.unreadViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 11);
      this.welcomeViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponentImpl, 12);
    }

    @Override
    public Map a() {
      // Keys and providers are paired in the same order as ids 0 to 12 in initialize. A key
      // mismatch against ActivityKeys leaves that view model unresolved.
      return i9.b_2.a(e5.o_2.a(13).f(ViewModelKeys.sharedViewModel, sharedViewModelProvider).f(ViewModelKeys.actionViewModel, actionViewModelProvider).f(ViewModelKeys.blockNotificationViewModel, blockNotificationViewModelProvider).f(ViewModelKeys.chooseAppViewModel, chooseAppViewModelProvider).f(ViewModelKeys.dashboardViewModel, dashboardViewModelProvider).f(ViewModelKeys.demoViewModel, demoViewModelProvider).f(ViewModelKeys.displayViewModel, displayViewModelProvider).f(ViewModelKeys.donateViewModel, donateViewModelProvider).f(ViewModelKeys.exclusionSettingsViewModel, exclusionSettingsViewModelProvider).f(ViewModelKeys.oneUIViewModel, oneUIViewModelProvider).f(ViewModelKeys.supportViewModel, supportViewModelProvider).f(ViewModelKeys.unreadViewModel, unreadViewModelProvider).f(ViewModelKeys.welcomeViewModel, welcomeViewModelProvider).a());
    }

    @Override
    public Map b() {
      return e5.o_2.g();
    }

    // Keys are the shrunk class names of the view models.
    private abstract static class ViewModelKeys {
      /**
       * Must stay identical to ActivityKeys, because both maps are looked up by the same strings.
       */
      static String sharedViewModel = "k7.a";

      static String actionViewModel = "l7.f";

      static String blockNotificationViewModel = "r7.g";

      static String chooseAppViewModel = "r7.l";

      static String dashboardViewModel = "m7.l";

      static String demoViewModel = "n7.b";

      static String displayViewModel = "p7.j";

      static String donateViewModel = "q7.c";

      static String exclusionSettingsViewModel = "r7.v";

      static String oneUIViewModel = "i7.f";

      static String supportViewModel = "t7.e";

      static String unreadViewModel = "u7.d";

      static String welcomeViewModel = "v7.e";
    }

    /**
     * Case numbers match the ids assigned in initialize; case 9 is the OneUIViewModel.
     */
    private static final class SwitchingProvider implements i9.d_2 {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Argument order follows each constructor and varies: ChooseAppViewModel and
          // SupportViewModel take the dispatcher first, WelcomeViewModel last.
          return new SharedViewModel(ProvideDispatcherFactory.provide(), g9.d_2.a(appComponent.appModule));

          case 1:
          return new ActionViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), (PreferenceStore) appComponent.notificationProvider.get());

          case 2:
          // Uses a fresh repository from notificationHelper() plus the shared PreferenceStore from
          // notificationProvider.
          return new BlockNotificationViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), viewModelComponentImpl.notificationHelper(), (PreferenceStore) appComponent.notificationProvider.get());

          case 3:
          return new ChooseAppViewModel(ProvideDispatcherFactory.provide(), viewModelComponentImpl.notificationHelper(), g9.d_2.a(appComponent.appModule));

          case 4:
          return new DashboardViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), (SystemHelper) appComponent.dataSourceProvider.get(), (PreferenceStore) appComponent.notificationProvider.get());

          case 5:
          return new DemoViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), (PreferenceStore) appComponent.notificationProvider.get());

          case 6:
          return new DisplayViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), (PreferenceStore) appComponent.notificationProvider.get());

          case 7:
          // The only view model built on the DonationManager and without the app module value.
          return new DonateViewModel((DonationManager) appComponent.contextProvider.get(), ProvideDispatcherFactory.provide());

          case 8:
          return new ExclusionSettingsViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), viewModelComponentImpl.notificationHelper(), (PreferenceStore) appComponent.notificationProvider.get());

          case 9:
          // The only view model that also takes the AppManager and a scope from
          // ProvideScopeFactory.
          return new OneUIViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), (PreferenceStore) appComponent.notificationProvider.get(), (AppManager) appComponent.preferenceProvider.get(), ProvideScopeFactory.provide());

          case 10:
          return new SupportViewModel(ProvideDispatcherFactory.provide(), g9.d_2.a(appComponent.appModule), ProvideScopeFactory.provide());

          case 11:
          return new UnreadViewModel(g9.d_2.a(appComponent.appModule), ProvideDispatcherFactory.provide(), (PreferenceStore) appComponent.notificationProvider.get());

          case 12:
          return new WelcomeViewModel(g9.d_2.a(appComponent.appModule), (PreferenceStore) appComponent.notificationProvider.get(), ProvideDispatcherFactory.provide());

          default: throw new AssertionError(id);
        }
      }

      private final AppComponentImpl appComponent;

      private final RetainedComponentImpl retainedComponent;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, ViewModelComponentImpl viewModelComponentImpl,
          int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }
    }
  }

  // Each call to b() replaces the held service; a() builds from the last one set.
  private static final class ServiceComponentBuilder implements d9.d_2 {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder b(Service service) {
      this.service = (Service) i9.c_2.b(service);
      return this;
    }

    @Override
    public ServiceInjectorBase a() {
      i9.c_2.a(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  // Per-service component. It reads only app-wide providers plus fresh repositories.
  private static final class ServiceComponentImpl extends ServiceInjectorBase {
    private final AppComponentImpl appComponent;

    private final ServiceComponentImpl serviceComponent = this;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    @Override
    public void injectIntoDINotificationService(DINotificationService dINotificationService) {
      injectNotificationService(dINotificationService);
    }

    @Override
    public void injectIntoDIService(DIService diService) {
      injectService(diService);
    }

    private DINotificationService injectNotificationService(DINotificationService instance) {
      // The two services inject the same pair of members in opposite order. Each injection stands
      // alone, so the order has no effect.
      DINotificationServiceMembers.injectNotificationRepository(instance, notificationHelper());
      DINotificationServiceMembers.injectPreferenceStore(instance, ((PreferenceStore) appComponent.notificationProvider.get())
      );
      return instance;
    }

    private DIService injectService(DIService instance) {
      ServiceAction.injectPreferenceStore(instance, ((PreferenceStore) appComponent.notificationProvider.get())
      );
      ServiceAction.injectNotificationRepository(instance, notificationHelper());
      return instance;
    }

    /**
     * Same construction as the view model component's helper: each call yields a new repository
     * over the shared DAO.
     */
    private NotificationRepository notificationHelper() {
      return new NotificationRepository(((NotificationDao) appComponent.helperProvider.get()));
    }
  }
}
