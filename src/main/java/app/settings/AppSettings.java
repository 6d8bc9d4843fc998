package app.settings;

import app.store.DataStore;

import l9.Lazy;

import l9.LazyFactory;

import o8.DataStoreFlow;

import z9.Intrinsics;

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
        this.premium$delegate = LazyFactory.lazy(new PremiumSetting(dataStore));
        this.themeValue$delegate = LazyFactory.lazy(new ThemeValueSetting(dataStore));
        this.showOaAd$delegate = LazyFactory.lazy(new ShowOaAdSetting(dataStore));
        this.showInAd$delegate = LazyFactory.lazy(new ShowInAdSetting(dataStore));
        this.reviewCount$delegate = LazyFactory.lazy(new ReviewCountSetting(dataStore));
        this.appEnable$delegate = LazyFactory.lazy(new AppEnableSetting(dataStore));
        this.allowMove$delegate = LazyFactory.lazy(new AllowMoveSetting(dataStore));
        this.showWhenLock$delegate = LazyFactory.lazy(new ShowWhenLockSetting(dataStore));
        this.firstOpen$delegate = LazyFactory.lazy(new FirstOpenSetting(dataStore));
        this.alwaysShow$delegate = LazyFactory.lazy(new AlwaysShowSetting(dataStore));
        this.notification$delegate = LazyFactory.lazy(new NotificationSetting(dataStore));
        this.detectBt$delegate = LazyFactory.lazy(new DetectBtSetting(dataStore));
        this.askClearNotification$delegate = LazyFactory.lazy(new AskClearNotificationSetting(dataStore));
        this.deleteNotification$delegate = LazyFactory.lazy(new DeleteNotificationSetting(dataStore));
        this.widthValue$delegate = LazyFactory.lazy(new WidthValueSetting(dataStore));
        this.heightValue$delegate = LazyFactory.lazy(new HeightValueSetting(dataStore));
        this.positionX$delegate = LazyFactory.lazy(new PositionXSetting(dataStore));
        this.positionY$delegate = LazyFactory.lazy(new PositionYSetting(dataStore));
        this.swipeRightDs$delegate = LazyFactory.lazy(new SwipeRightDsSetting(dataStore));
        this.swipeLeftDs$delegate = LazyFactory.lazy(new SwipeLeftDsSetting(dataStore));
        this.longTouchDs$delegate = LazyFactory.lazy(new LongTouchDsSetting(dataStore));
    }

    /**
     * Getters return the flow made on the first call and the same object afterward. The delegate's
     * value is cast without a check.
     */
    public final DataStoreFlow getAllowMove() {
        return (DataStoreFlow) this.allowMove$delegate.getValue();
    }

    public final DataStoreFlow getAlwaysShow() {
        return (DataStoreFlow) this.alwaysShow$delegate.getValue();
    }

    public final DataStoreFlow getAppEnable() {
        return (DataStoreFlow) this.appEnable$delegate.getValue();
    }

    public final DataStoreFlow getAskClearNotification() {
        return (DataStoreFlow) this.askClearNotification$delegate.getValue();
    }

    public final DataStoreFlow getDeleteNotification() {
        return (DataStoreFlow) this.deleteNotification$delegate.getValue();
    }

    public final DataStoreFlow getDetectBt() {
        return (DataStoreFlow) this.detectBt$delegate.getValue();
    }

    public final DataStoreFlow getHeightValue() {
        return (DataStoreFlow) this.heightValue$delegate.getValue();
    }

    public final DataStoreFlow getLongTouchDs() {
        return (DataStoreFlow) this.longTouchDs$delegate.getValue();
    }

    public final DataStoreFlow getNotification() {
        return (DataStoreFlow) this.notification$delegate.getValue();
    }

    public final DataStoreFlow getPositionX() {
        return (DataStoreFlow) this.positionX$delegate.getValue();
    }

    public final DataStoreFlow getPositionY() {
        return (DataStoreFlow) this.positionY$delegate.getValue();
    }

    /**
     * The premium flow is keyed in lowercase, unlike most settings. Renaming that key stops
     * earlier stored values from being found.
     */
    public final DataStoreFlow getPremium() {
        return (DataStoreFlow) this.premium$delegate.getValue();
    }

    public final DataStoreFlow getShowWhenLock() {
        return (DataStoreFlow) this.showWhenLock$delegate.getValue();
    }

    public final DataStoreFlow getSwipeLeftDs() {
        return (DataStoreFlow) this.swipeLeftDs$delegate.getValue();
    }

    public final DataStoreFlow getSwipeRightDs() {
        return (DataStoreFlow) this.swipeRightDs$delegate.getValue();
    }

    public final DataStoreFlow getWidthValue() {
        return (DataStoreFlow) this.widthValue$delegate.getValue();
    }
}
