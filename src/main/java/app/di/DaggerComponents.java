/*
 * Wires the app's objects as a chain of nested components: the app component caches seven app-wide
 * services, a retained component sits under it per activity, and activity, fragment, view model
 * and service components hang below. Every child keeps references to its parents and reads their
 * provider fields only when an object is requested, so a request climbs toward the app component.
 * Components that own bindings dispatch them through a SwitchingProvider whose int id selects a
 * case in get(). Each builder needs its required input before build(), which otherwise throws.
 */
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

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.datastore.core.DataStore;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.action.ActionFragmentMembers;
import app.viewmodel.ActionViewModel;
import app.action.ActionViewModelKeyModule;
import app.dashboard.DashboardFragmentMembers;
import com.mobile.oneui.presentation.feature.dashboard.DashboardViewModel;
import app.dashboard.DashboardViewModelKeyModule;
import dao.AppDao;
import app.display.DisplayFragmentInjector;
import app.display.DisplaySettingsViewModel;
import app.display.DisplayViewModelKeyModule;
import viewmodel.DonateViewModel;
import app.donate.DonateViewModelKeyModule;
import billing.BillingManager;
import app.exclusion.BlockNotificationFragmentMembers;
import app.exclusion.ExcludedAppsViewModel;
import app.exclusion.BlockNotificationViewModelKeyModule;
import app.exclusion.ChooseAppFragmentMembers;
import app.exclusion.InstalledAppsViewModel;
import app.exclusion.ChooseAppViewModelKeyModule;
import app.exclusion.NotificationFragmentMembers;
import com.mobile.oneui.presentation.feature.notification.SettingsViewModel;
import app.exclusion.NotificationViewModelKeyModule;
import app.ads.ActivityNavigator;
import app.ads.ActivityNavigatorImpl;
import app.ads.OneUIActivityBinder;
import app.ads.NativeAdViewModel;
import app.main.OneUIViewModelKeyModule;
import app.ads2.InterstitialAdManager;
import app.module.ProvideAppDatabaseFactory;
import app.module.ProvideInterstitialAdManagerFactory;
import app.module.ProvideDataStoreFactory;
import app.module.ProvideDispatcherFactory;
import app.module.ProvideBillingManagerFactory;
import app.module.ProvideAppDaoFactory;
import app.module.ProvideAppSettingsFactory;
import app.module.ProvideRemoteConfigFactory;
import app.settings.AppSettings;
import app.exception.ExceptionRepository;
import app.guide.GuideViewModel;
import app.support.SupportViewModelKeyModule;
import app.unread.UnreadFragmentMembers;
import app.unread.ui.UnreadViewModel;
import app.unread.UnreadViewModelKeyModule;
import app.welcome.WelcomeFragmentMembers;
import com.mobile.oneui.presentation.feature.welcome.WelcomeViewModel;
import app.welcome.WelcomeViewModelKeyModule;

import app.notification.sync.DINotificationServiceMembers;
import app.notification.sync.ServiceAction;
import app.notification.sync.DIServiceMembers;

/**
 * Providers are held as raw Provider and every result is cast at its use site, so these warnings
 * cover the whole file.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DaggerComponents {
  // BaseApplication is the caller and always passes an ApplicationContextModule built around
  // itself before build().
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Its constructor is private, so builder() is the only way in; appModule() rejects null at once
  // and build() throws if appModule() was never called, so every app component has its module.
  public static final class AppComponentBuilder {
    private ApplicationContextModule appModule;

    private AppComponentBuilder() {
    }

    /**
     * A second call replaces the module set by the first.
     */
    public AppComponentBuilder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ApplicationInjectorBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  // App-wide component.
  private static final class AppComponentImpl extends ApplicationInjectorBase {
    /**
     * Read whenever a binding needs the application context, both here and from the view model
     * providers, which reach it through their appComponent reference.
     */
    private final ApplicationContextModule appModule;

    /**
     * Always this; it is the reference handed to every SwitchingProvider and child builder, which
     * read provider fields through it.
     */
    private final AppComponentImpl appComponent = this;

    /**
     * This field and the six below are each wrapped in DoubleCheck by initialize: the first get()
     * builds the object and every later get() returns that same instance for the life of this
     * component.
     */
    private Provider billingManagerProvider;

    private Provider interstitialAdManagerProvider;

    /**
     * Holds the one DataStore that AppSettings (id 2) is built from.
     */
    private Provider dataStoreProvider;

    /**
     * AppSettings is read by most view models, by both services and by no fragment, always as this
     * one cached instance.
     */
    private Provider appSettingsProvider;

    /**
     * Its one database is what appDaoProvider (id 4) wraps, so every AppDao, and through it every
     * ExceptionRepository, uses the same database.
     */
    private Provider appDatabaseProvider;

    private Provider appDaoProvider;

    /**
     * The same config object reaches the InterstitialAdManager (id 1), NativeAdViewModel and
     * GuideViewModel.
     */
    private Provider remoteConfigProvider;

    private AppComponentImpl(ApplicationContextModule appModule) {
      this.appModule = appModule;
      initialize(appModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule appModuleParam) {
      // Ids are not in field order (dataStore 3, appSettings 2, appDatabase 5, appDao 4). Case 2
      // reads dataStoreProvider and case 4 reads appDatabaseProvider when get() runs. Those fields
      // must be assigned before the first get(); all seven are set here, inside the constructor.
      this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 0));
      this.interstitialAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 1));
      this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 3));
      this.appSettingsProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 2));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 5));
      this.appDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 4));
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 6));
    }

    /**
     * Has no body, so the single call from BaseApplication.injectMobileApp sets nothing on the
     * application.
     */
    @Override
    public void inject(MobileApp mobileApp) {
    }

    /**
     * Returns a new builder per call; each service component built from it shares this component's
     * cached providers.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponent);
    }

    /**
     * An empty set means no module contributes this flag, so the library applies its default for
     * fragment getContext().
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder per call; each retained component it builds shares this app component as
     * parent.
     */
    @Override
    public RetainedComponentBuilder retainedComponentBuilder() {
      return new RetainedComponentBuilder(appComponent);
    }

    /**
     * One class serves all seven app-wide bindings: the id fixed at construction picks a case, and
     * get() builds a new object on each call, so single instances come only from the DoubleCheck
     * wrappers set in initialize.
     */
    private static final class SwitchingProvider implements Provider {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Result is read through billingManagerProvider and cast to BillingManager at each use.
          return ProvideBillingManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          // The first get() here also runs case 6 through remoteConfigProvider when the config has
          // not been built yet, so the ad manager and the view models share one config.
          case 1:
          // Read through interstitialAdManagerProvider and cast to InterstitialAdManager by the
          // activity, the fragments and NativeAdViewModel.
          return ProvideInterstitialAdManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (FirebaseRemoteConfig) appComponent.remoteConfigProvider.get());

          case 2:
          // Built on the value from dataStoreProvider (id 3), which is cast to DataStore. Case 3
          // must keep returning that type.
          return ProvideAppSettingsFactory.provide((DataStore) appComponent.dataStoreProvider.get());

          // Built from the application context alone; its cached result is the only DataStore
          // AppSettings ever receives.
          case 3:
          return ProvideDataStoreFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          // Asking for the AppDao first builds the database through case 5 if it does not exist
          // yet.
          case 4:
          // Depends on appDatabaseProvider (id 5) for the AppDatabase it wraps.
          return ProvideAppDaoFactory.provide((AppDatabase) appComponent.appDatabaseProvider.get());

          // Needs only the application context; case 4 is its only reader.
          case 5:
          return ProvideAppDatabaseFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          // The only case that takes no arguments.
          case 6:
          return ProvideRemoteConfigFactory.provide();

          // initialize passes only ids 0 to 6, so this is reached only if an id is added there
          // without a matching case; id 7, for example, throws AssertionError(7).
          default: throw new AssertionError(id);
        }
      }

      private final AppComponentImpl appComponent;

      /**
       * The id never changes after construction, so each SwitchingProvider always builds the same
       * binding.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }
    }
  }

  // savedStateHandleHolder() rejects null and build() throws if it was never called; a new
  // RetainedComponentImpl is made on every build().
  private static final class RetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private RetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public RetainedInjectorBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new RetainedComponentImpl(appComponent, savedStateHandleHolder);
    }
  }

  // Sits between the app component and the activity components built from it, handing its app
  // component down to each child and adding one cached lifecycle of its own.
  private static final class RetainedComponentImpl extends RetainedInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent = this;

    /**
     * Assigned once in initialize and read only by getActivityRetainedLifecycle().
     */
    private Provider retainedLifecycleProvider;

    private RetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      initialize(savedStateHandleHolder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so every
      // getActivityRetainedLifecycle() call returns the same object.
      this.retainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, retainedComponent, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Casts to ActivityRetainedLifecycle, so case 0 of the provider below must return that type.
      return ((ActivityRetainedLifecycle) retainedLifecycleProvider.get());
    }

    /**
     * Each call makes a new builder that carries both parents; all activity components built this
     * way share this retained component as parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, retainedComponent);
    }

    /**
     * Same id dispatch as the app component's provider, with a single binding at id 0; any other
     * id throws AssertionError.
     */
    private static final class SwitchingProvider implements Provider {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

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

  // activity() rejects null and build() throws if it was never called.
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, retainedComponent, activity);
    }
  }

  // One per activity: it adds a cached navigator and the FragmentActivity view of the activity on
  // top of the app-wide providers, and serves as parent to that activity's fragment components.
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    /**
     * Read only by case 1 of this component's provider.
     */
    private final Activity activity;

    private final ActivityComponentImpl activityComponent = this;

    /**
     * DoubleCheck-wrapped, so every fragment injected below this activity receives the same
     * ActivityNavigatorImpl.
     */
    private Provider navigatorProvider;

    /**
     * SingleCheck caches its first result with plain lazy initialization rather than the locking
     * DoubleCheck used for the navigator.
     */
    private Provider fragmentActivityProvider;

    /**
     * Stores the three references before initialize, which only creates providers; none of them is
     * invoked during construction.
     */
    private ActivityComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activity = activity;
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // The navigator's case 0 reads fragmentActivityProvider only inside get(), so these two
      // assignments could swap places; both just have to finish in the constructor.
      this.fragmentActivityProvider = SingleCheck.provider(new SwitchingProvider(appComponent, retainedComponent, activityComponent, 1));
      this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, retainedComponent, activityComponent, 0));
    }

    @Override
    public void injectIntoOneUIActivity(OneUIActivity oneUIActivity) {
      injectActivity(oneUIActivity);
    }

    @Override
    public void injectIntoOneUIDialogActivity(OneUIDialogActivity oneUIDialogActivity) {
      // Assigns the field directly; every injection creates a new ExceptionRepository, though all
      // of them wrap the one cached AppDao.
      oneUIDialogActivity.exceptionRepository = new ExceptionRepository(((AppDao) appComponent.appDaoProvider.get()));
    }

    /**
     * Both managers are app-wide singletons, so the activity holds the same instances that
     * DashboardFragment, WelcomeFragment and the view models receive.
     */
    private OneUIActivity injectActivity(OneUIActivity instance) {
      OneUIActivityBinder.injectBillingManager(instance, ((BillingManager) appComponent.billingManagerProvider.get())
      );
      OneUIActivityBinder.injectInterstitialAdManager(instance, ((InterstitialAdManager) appComponent.interstitialAdManagerProvider.get())
      );
      return instance;
    }

    /**
     * A new builder per call; its fragment components share this activity component and so its
     * navigator.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, retainedComponent, activityComponent);
    }

    /**
     * Rebuilds the key map and creates a new ViewModelComponentBuilder on every call; fragment
     * components delegate here, so the activity and its fragments use the same keys.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelMap(), new ViewModelComponentBuilder(appComponent, retainedComponent));
    }

    /**
     * Keys come from ActivityKeys and values from each key module's provide(); LazyClassKeyMap
     * lets callers look entries up by Class while the keys stay class-name strings.
     */
    public Map viewModelMap() {
      // Eleven entries are chained here, matching the 11 passed first and the eleven view model
      // ids 1 to 12 (5 is gone). Keep all three in step when adding a view model.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(11).put(ActivityKeys.actionViewModel, ActionViewModelKeyModule.provide()).put(ActivityKeys.blockNotificationViewModel, BlockNotificationViewModelKeyModule.provide()).put(ActivityKeys.chooseAppViewModel, ChooseAppViewModelKeyModule.provide()).put(ActivityKeys.dashboardViewModel, DashboardViewModelKeyModule.provide()).put(ActivityKeys.displayViewModel, DisplayViewModelKeyModule.provide()).put(ActivityKeys.donateViewModel, DonateViewModelKeyModule.provide()).put(ActivityKeys.notificationViewModel, NotificationViewModelKeyModule.provide()).put(ActivityKeys.oneUIViewModel, OneUIViewModelKeyModule.provide()).put(ActivityKeys.supportViewModel, SupportViewModelKeyModule.provide()).put(ActivityKeys.unreadViewModel, UnreadViewModelKeyModule.provide()).put(ActivityKeys.welcomeViewModel, WelcomeViewModelKeyModule.provide()).build());
    }

    // Keys are the class names of the view models.
    private abstract static class ActivityKeys {
      /**
       * This key and notificationViewModel both name a class called SettingsViewModel, from two
       * packages; getName() returns the package-qualified name, so the keys stay distinct.
       */
      static String actionViewModel = com.mobile.oneui.presentation.feature.action.SettingsViewModel.class.getName();

      static String blockNotificationViewModel = ExcludedAppsViewModel.class.getName();

      static String chooseAppViewModel = InstalledAppsViewModel.class.getName();

      static String dashboardViewModel = DashboardViewModel.class.getName();

      static String displayViewModel = DisplaySettingsViewModel.class.getName();

      static String donateViewModel = DonateViewModel.class.getName();

      /**
       * Points at the notification package's SettingsViewModel, imported unqualified; case 8 of
       * the view model provider builds it.
       */
      static String notificationViewModel = SettingsViewModel.class.getName();

      /**
       * The field name and the class it names differ; only the stored class name matters, and it
       * must equal ViewModelKeys.oneUIViewModel.
       */
      static String oneUIViewModel = NativeAdViewModel.class.getName();

      /**
       * Holds GuideViewModel's name; case 10 of the view model provider is what builds it.
       */
      static String supportViewModel = GuideViewModel.class.getName();

      static String unreadViewModel = UnreadViewModel.class.getName();

      static String welcomeViewModel = WelcomeViewModel.class.getName();
    }

    /**
     * Ids 0 and 1 are the only ones assigned in initialize; any other id throws AssertionError.
     */
    private static final class SwitchingProvider implements Provider {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Going through fragmentActivityProvider means the first navigator built also triggers
          // case 1, and the cast requires the activity to be a FragmentActivity.
          return new ActivityNavigatorImpl((FragmentActivity) activityComponent.fragmentActivityProvider.get());

          case 1:
          return ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityComponent.activity);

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

  // fragment() rejects null and build() throws if it was never called.
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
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
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjectorBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
    }
  }

  // Holds no providers of its own: each member it injects comes from the activity component's
  // navigator or from the app-wide managers.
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

    /**
     * Each fragment gets a fresh factory from its activity component rather than one of its own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Each injectInto method below forwards to a private helper or, for DemoFragment and
     * SupportFragment, has an empty body.
     */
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

    /**
     * Has an empty body: DemoFragment receives nothing from this component.
     */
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

    /**
     * Also empty: SupportFragment receives nothing here.
     */
    @Override
    public void injectIntoSupportFragment(SupportFragment supportFragment) {
    }

    @Override
    public void injectIntoDashboardFragment(DashboardFragment dashboardFragment) {
      injectDashboardFragment(dashboardFragment);
    }

    /**
     * ActionFragment receives only the navigator, as do the BlockNotification, ChooseApp, Display,
     * Notification and Unread fragments; the cast to ActivityNavigator relies on case 0 of the
     * activity provider returning ActivityNavigatorImpl.
     */
    private ActionFragment injectActionFragment(ActionFragment instance) {
      ActionFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private BlockNotificationFragment injectBlockNotificationFragment(BlockNotificationFragment instance) {
      BlockNotificationFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private ChooseAppFragment injectChooseAppFragment(ChooseAppFragment instance) {
      ChooseAppFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    /**
     * Mixes scopes: the navigator comes from the activity, while the InterstitialAdManager and
     * BillingManager come from app-wide providers.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      DashboardFragmentMembers.injectInterstitialAdManager(instance, ((InterstitialAdManager) appComponent.interstitialAdManagerProvider.get())
      );
      DashboardFragmentMembers.injectBillingManager(instance, ((BillingManager) appComponent.billingManagerProvider.get())
      );
      return instance;
    }

    private DisplayFragment injectDisplayFragment(DisplayFragment instance) {
      DisplayFragmentInjector.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    /**
     * Sets nothing and returns the fragment as given.
     */
    private DonateFragment injectDonateFragment(DonateFragment instance) {
      return instance;
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      NotificationFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    private UnreadFragment injectUnreadFragment(UnreadFragment instance) {
      UnreadFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      return instance;
    }

    /**
     * Gets the navigator and the InterstitialAdManager but, unlike DashboardFragment, no
     * BillingManager.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragmentMembers.injectNavigator(instance, ((ActivityNavigator) activityComponent.navigatorProvider.get())
      );
      WelcomeFragmentMembers.injectInterstitialAdManager(instance, ((InterstitialAdManager) appComponent.interstitialAdManagerProvider.get())
      );
      return instance;
    }
  }

  // Both savedStateHandle() and viewModelLifecycle() reject null, and build() throws for whichever
  // was never set; every build() makes a new ViewModelComponentImpl.
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelInjectorBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  // Built per view model owner with a SavedStateHandle. It supplies the eleven view model
  // providers keyed in ViewModelKeys.
  private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
    private final AppComponentImpl appComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    /**
     * This field and the ten below are bare SwitchingProviders with no DoubleCheck, so each get()
     * constructs a new view model; this component caches none.
     */
    private Provider actionViewModelProvider;

    private Provider blockNotificationViewModelProvider;

    private Provider chooseAppViewModelProvider;

    private Provider dashboardViewModelProvider;

    private Provider displayViewModelProvider;

    private Provider donateViewModelProvider;

    private Provider notificationViewModelProvider;

    private Provider oneUIViewModelProvider;

    private Provider supportViewModelProvider;

    private Provider unreadViewModelProvider;

    private Provider welcomeViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      // Builds all eleven providers in the constructor, before getHiltViewModelMap() can hand any
      // of them out.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a new ExceptionRepository on every call, over the AppDao from
     * appDaoProvider. Each view model that needs one gets its own.
     */
    private ExceptionRepository exceptionRepository() {
      return new ExceptionRepository(((AppDao) appComponent.appDaoProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids run 1 to 12 with 5 unused; a provider built with 5 would throw AssertionError(5) on
      // get().
      this.actionViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 1);
      this.blockNotificationViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 2);
      this.chooseAppViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 3);
      this.dashboardViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 4);
      this.displayViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 6);
      this.donateViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 7);
      this.notificationViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 8);
      this.oneUIViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 9);
      this.supportViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 10);
      this.unreadViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 11);
      this.welcomeViewModelProvider = new SwitchingProvider(appComponent, retainedComponent, viewModelComponent, 12);
    }

    /**
     * Builds a fresh map on every call over the same eleven provider objects; a caller picks one
     * by the view model's class name and calls get() to construct it.
     */
    @Override
    public Map getHiltViewModelMap() {
      // Keys and providers are paired in the same order as ids 1 to 12 in initialize. A key
      // mismatch against ActivityKeys leaves that view model unresolved.
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(11).put(ViewModelKeys.actionViewModel, actionViewModelProvider).put(ViewModelKeys.blockNotificationViewModel, blockNotificationViewModelProvider).put(ViewModelKeys.chooseAppViewModel, chooseAppViewModelProvider).put(ViewModelKeys.dashboardViewModel, dashboardViewModelProvider).put(ViewModelKeys.displayViewModel, displayViewModelProvider).put(ViewModelKeys.donateViewModel, donateViewModelProvider).put(ViewModelKeys.notificationViewModel, notificationViewModelProvider).put(ViewModelKeys.oneUIViewModel, oneUIViewModelProvider).put(ViewModelKeys.supportViewModel, supportViewModelProvider).put(ViewModelKeys.unreadViewModel, unreadViewModelProvider).put(ViewModelKeys.welcomeViewModel, welcomeViewModelProvider).build());
    }

    /**
     * Empty: no view model here is built with assisted arguments.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    // Keys are the class names of the view models.
    private abstract static class ViewModelKeys {
      /**
       * Each field holds the same string as its ActivityKeys counterpart; both read
       * Class.getName(), so renaming a class updates both, but a new view model needs a field in
       * each.
       */
      static String actionViewModel = com.mobile.oneui.presentation.feature.action.SettingsViewModel.class.getName();

      static String blockNotificationViewModel = ExcludedAppsViewModel.class.getName();

      static String chooseAppViewModel = InstalledAppsViewModel.class.getName();

      static String dashboardViewModel = DashboardViewModel.class.getName();

      static String displayViewModel = DisplaySettingsViewModel.class.getName();

      static String donateViewModel = DonateViewModel.class.getName();

      static String notificationViewModel = SettingsViewModel.class.getName();

      static String oneUIViewModel = NativeAdViewModel.class.getName();

      static String supportViewModel = GuideViewModel.class.getName();

      static String unreadViewModel = UnreadViewModel.class.getName();

      static String welcomeViewModel = WelcomeViewModel.class.getName();
    }

    /**
     * Case numbers match the ids assigned in initialize; case 9 is the NativeAdViewModel.
     */
    private static final class SwitchingProvider implements Provider {
      @SuppressWarnings("unchecked")
      @Override
      public Object get() {
        // The dispatcher comes from a new ProvideDispatcherFactory.provide() call in every case,
        // and the application context is taken from appModule each time; nothing in this switch
        // caches either.
        switch (id) {
          case 1:
          // Argument order follows each constructor and varies: InstalledAppsViewModel and
          // GuideViewModel take the dispatcher first, WelcomeViewModel last.
          return new com.mobile.oneui.presentation.feature.action.SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), (AppSettings) appComponent.appSettingsProvider.get());

          case 2:
          // Uses a fresh repository from exceptionRepository() plus the shared AppSettings from
          // appSettingsProvider.
          return new ExcludedAppsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), viewModelComponent.exceptionRepository(), (AppSettings) appComponent.appSettingsProvider.get());

          // Gets its own new ExceptionRepository, separate from those of cases 2 and 8, though all
          // of them wrap the one cached AppDao.
          case 3:
          return new InstalledAppsViewModel(ProvideDispatcherFactory.provide(), viewModelComponent.exceptionRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          // Context, dispatcher and AppSettings in that order, the same list as cases 6 and 11.
          case 4:
          return new DashboardViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), (AppSettings) appComponent.appSettingsProvider.get());

          // Id 6 because 5 is skipped; built from the same three values as case 4.
          case 6:
          return new DisplaySettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), (AppSettings) appComponent.appSettingsProvider.get());

          // Reads the billing manager's cached instance, the same one injected into the activity
          // and DashboardFragment.
          case 7:
          // The only view model built on the BillingManager, with the app module value last.
          return new DonateViewModel((BillingManager) appComponent.billingManagerProvider.get(), ProvideDispatcherFactory.provide(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          // Same argument list as case 2, but builds the notification package's SettingsViewModel
          // rather than the action one of case 1.
          case 8:
          return new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), viewModelComponent.exceptionRepository(), (AppSettings) appComponent.appSettingsProvider.get());

          case 9:
          // The only view model that also takes the InterstitialAdManager; the remote config comes
          // from remoteConfigProvider.
          return new NativeAdViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), (AppSettings) appComponent.appSettingsProvider.get(), (InterstitialAdManager) appComponent.interstitialAdManagerProvider.get(), (FirebaseRemoteConfig) appComponent.remoteConfigProvider.get());

          // Keyed as supportViewModel; reads the same cached remote config as case 9 and takes no
          // AppSettings.
          case 10:
          return new GuideViewModel(ProvideDispatcherFactory.provide(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (FirebaseRemoteConfig) appComponent.remoteConfigProvider.get());

          // Same three arguments as case 4.
          case 11:
          return new UnreadViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ProvideDispatcherFactory.provide(), (AppSettings) appComponent.appSettingsProvider.get());

          case 12:
          return new WelcomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (AppSettings) appComponent.appSettingsProvider.get(), ProvideDispatcherFactory.provide());

          // Reached for id 5, 0 or anything above 12, none of which initialize assigns.
          default: throw new AssertionError(id);
        }
      }

      private final AppComponentImpl appComponent;

      private final RetainedComponentImpl retainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, RetainedComponentImpl retainedComponent, ViewModelComponentImpl viewModelComponent,
          int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }
    }
  }

  // Each call to service() replaces the held service; build() builds from the last one set.
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceInjectorBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  // Serves the two services from the app-wide AppSettings and AppDao and holds no providers of its
  // own.
  private static final class ServiceComponentImpl extends ServiceInjectorBase {
    private final AppComponentImpl appComponent;

    private final ServiceComponentImpl serviceComponent = this;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    /**
     * Both inject methods here delegate to private helpers that set AppSettings and a new
     * ExceptionRepository.
     */
    @Override
    public void injectIntoDINotificationService(DINotificationService dINotificationService) {
      injectNotificationService(dINotificationService);
    }

    @Override
    public void injectIntoDIService(DIService diService) {
      injectService(diService);
    }

    /**
     * Sets the repository before the settings, while injectService does the reverse; neither value
     * depends on the other, so the order has no effect.
     */
    private DINotificationService injectNotificationService(DINotificationService instance) {
      DINotificationServiceMembers.injectExceptionRepository(instance, exceptionRepository());
      DINotificationServiceMembers.injectAppSettings(instance, ((AppSettings) appComponent.appSettingsProvider.get())
      );
      return instance;
    }

    private DIService injectService(DIService instance) {
      DIServiceMembers.injectAppSettings(instance, ((AppSettings) appComponent.appSettingsProvider.get())
      );
      DIServiceMembers.injectExceptionRepository(instance, exceptionRepository());
      return instance;
    }

    /**
     * A new repository for each injected service, over the one cached AppDao; it mirrors
     * ViewModelComponentImpl.exceptionRepository().
     */
    private ExceptionRepository exceptionRepository() {
      return new ExceptionRepository(((AppDao) appComponent.appDaoProvider.get()));
    }
  }
}
