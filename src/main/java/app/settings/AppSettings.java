package app.settings;

import androidx.datastore.core.DataStore;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.datastore.DataStoreFlow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one DataStoreFlow per setting, all over the same DataStore. Each is created lazily, so
 * building this object reads no stored value.
 */
public final class AppSettings {
    private final Lazy allowMove$delegate;
    private final Lazy alwaysShow$delegate;
    private final Lazy appEnable$delegate;
    private final Lazy askClearNotification$delegate;
    private final Lazy deleteNotification$delegate;
    private final Lazy detectBt$delegate;
    private final Lazy firstOpen$delegate;
    private final Lazy heightValue$delegate;
    private final Lazy longTouchDs$delegate;
    private final Lazy notification$delegate;
    private final Lazy positionX$delegate;
    private final Lazy positionY$delegate;
    private final Lazy premium$delegate;
    private final Lazy reviewCount$delegate;
    private final Lazy showInAd$delegate;
    private final Lazy showOaAd$delegate;
    private final Lazy showWhenLock$delegate;
    private final Lazy swipeLeftDs$delegate;
    private final Lazy swipeRightDs$delegate;
    private final Lazy themeValue$delegate;
    private final Lazy widthValue$delegate;

    /**
     * Only the factories are stored here. No flow exists until its getter first runs, so the order
     * of these lines has no effect.
     */
    public AppSettings(DataStore dataStore) {
        // A null store fails here at once instead of inside a later getter.
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        // Each factory keeps the store it was given, so every setting reads and writes the same
        // instance.
        this.premium$delegate = LazyKt.lazy(new PremiumSetting(dataStore));
        this.themeValue$delegate = LazyKt.lazy(new ThemeValueSetting(dataStore));
        this.showOaAd$delegate = LazyKt.lazy(new ShowOaAdSetting(dataStore));
        this.showInAd$delegate = LazyKt.lazy(new ShowInAdSetting(dataStore));
        this.reviewCount$delegate = LazyKt.lazy(new ReviewCountSetting(dataStore));
        this.appEnable$delegate = LazyKt.lazy(new AppEnableSetting(dataStore));
        this.allowMove$delegate = LazyKt.lazy(new AllowMoveSetting(dataStore));
        this.showWhenLock$delegate = LazyKt.lazy(new ShowWhenLockSetting(dataStore));
        this.firstOpen$delegate = LazyKt.lazy(new FirstOpenSetting(dataStore));
        this.alwaysShow$delegate = LazyKt.lazy(new AlwaysShowSetting(dataStore));
        this.notification$delegate = LazyKt.lazy(new NotificationSetting(dataStore));
        this.detectBt$delegate = LazyKt.lazy(new DetectBtSetting(dataStore));
        this.askClearNotification$delegate = LazyKt.lazy(new AskClearNotificationSetting(dataStore));
        this.deleteNotification$delegate = LazyKt.lazy(new DeleteNotificationSetting(dataStore));
        this.widthValue$delegate = LazyKt.lazy(new WidthValueSetting(dataStore));
        this.heightValue$delegate = LazyKt.lazy(new HeightValueSetting(dataStore));
        this.positionX$delegate = LazyKt.lazy(new PositionXSetting(dataStore));
        this.positionY$delegate = LazyKt.lazy(new PositionYSetting(dataStore));
        this.swipeRightDs$delegate = LazyKt.lazy(new SwipeRightDsSetting(dataStore));
        this.swipeLeftDs$delegate = LazyKt.lazy(new SwipeLeftDsSetting(dataStore));
        this.longTouchDs$delegate = LazyKt.lazy(new LongTouchDsSetting(dataStore));
    }

    /**
     * Getters return the flow made on the first call and the same object afterward. The delegate's
     * value is cast without a check.
     */
    public final DataStoreFlow<Boolean> getAllowMove() {
        return (DataStoreFlow<Boolean>) this.allowMove$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getAlwaysShow() {
        return (DataStoreFlow<Boolean>) this.alwaysShow$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getAppEnable() {
        return (DataStoreFlow<Boolean>) this.appEnable$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getAskClearNotification() {
        return (DataStoreFlow<Boolean>) this.askClearNotification$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getDeleteNotification() {
        return (DataStoreFlow<Boolean>) this.deleteNotification$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getDetectBt() {
        return (DataStoreFlow<Boolean>) this.detectBt$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getFirstOpen() {
        return (DataStoreFlow<Boolean>) this.firstOpen$delegate.getValue();
    }

    public final DataStoreFlow<Integer> getHeightValue() {
        return (DataStoreFlow<Integer>) this.heightValue$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getLongTouchDs() {
        return (DataStoreFlow<Boolean>) this.longTouchDs$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getNotification() {
        return (DataStoreFlow<Boolean>) this.notification$delegate.getValue();
    }

    public final DataStoreFlow<Integer> getPositionX() {
        return (DataStoreFlow<Integer>) this.positionX$delegate.getValue();
    }

    public final DataStoreFlow<Integer> getPositionY() {
        return (DataStoreFlow<Integer>) this.positionY$delegate.getValue();
    }

    /**
     * The premium flow is keyed in lowercase, unlike most settings. Renaming that key stops
     * earlier stored values from being found.
     */
    public final DataStoreFlow<Boolean> getPremium() {
        return (DataStoreFlow<Boolean>) this.premium$delegate.getValue();
    }

    public final DataStoreFlow<Boolean> getShowWhenLock() {
        return (DataStoreFlow<Boolean>) this.showWhenLock$delegate.getValue();
    }

    public final DataStoreFlow<Integer> getSwipeLeftDs() {
        return (DataStoreFlow<Integer>) this.swipeLeftDs$delegate.getValue();
    }

    public final DataStoreFlow<Integer> getSwipeRightDs() {
        return (DataStoreFlow<Integer>) this.swipeRightDs$delegate.getValue();
    }

    public final DataStoreFlow<Integer> getWidthValue() {
        return (DataStoreFlow<Integer>) this.widthValue$delegate.getValue();
    }
}
