/*
 * Exposes each app setting as a DataStoreFlow built from the single DataStore passed in. The
 * constructor only wraps factory lambdas in Kotlin lazy holders, so no flow exists until its
 * getter is first called. That first call runs the factory, and every later call returns the same
 * cached flow. The holders use Kotlin's default synchronized mode, so concurrent first calls still
 * build only one flow.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.datastore.DataStoreFlow;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    /**
     * There is one lazy holder per setting; each holds a no-argument factory that captures the
     * shared DataStore, and getValue() returns the built flow.
     */
    private final Lazy allowMove;
    private final Lazy alwaysShow;
    private final Lazy appEnable;
    private final Lazy askClearNotification;
    private final Lazy deleteNotification;
    private final Lazy detectBt;
    private final Lazy firstOpen;
    private final Lazy heightValue;
    private final Lazy longTouchDs;
    private final Lazy notification;
    private final Lazy positionX;
    private final Lazy positionY;
    private final Lazy premium;
    private final Lazy reviewCount;
    private final Lazy showInAd;
    private final Lazy showOaAd;
    private final Lazy showWhenLock;
    private final Lazy swipeLeftDs;
    private final Lazy swipeRightDs;
    private final Lazy themeValue;
    private final Lazy widthValue;

    public AppSettings(DataStore dataStore) {
        // A null store is rejected here with an exception, so no holder is ever created around a
        // null store.
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        // The order of these assignments does not matter, because each LazyKt.lazy call only
        // stores its factory and none touches the store yet.
        this.premium = LazyKt.lazy(new PremiumSetting(dataStore));
        this.themeValue = LazyKt.lazy(new ThemeValueSetting(dataStore));
        this.showOaAd = LazyKt.lazy(new ShowOaAdSetting(dataStore));
        this.showInAd = LazyKt.lazy(new ShowInAdSetting(dataStore));
        this.reviewCount = LazyKt.lazy(new ReviewCountSetting(dataStore));
        this.appEnable = LazyKt.lazy(new AppEnableSetting(dataStore));
        this.allowMove = LazyKt.lazy(new AllowMoveSetting(dataStore));
        this.showWhenLock = LazyKt.lazy(new ShowWhenLockSetting(dataStore));
        this.firstOpen = LazyKt.lazy(new FirstOpenSetting(dataStore));
        this.alwaysShow = LazyKt.lazy(new AlwaysShowSetting(dataStore));
        this.notification = LazyKt.lazy(new NotificationSetting(dataStore));
        // The DetectBt factory reads DeviceStates when the flow is first built, so its default
        // reflects the state at the first getValue(), not at construction.
        this.detectBt = LazyKt.lazy(new DetectBtSetting(dataStore));
        this.askClearNotification = LazyKt.lazy(new AskClearNotificationSetting(dataStore));
        this.deleteNotification = LazyKt.lazy(new DeleteNotificationSetting(dataStore));
        this.widthValue = LazyKt.lazy(new WidthValueSetting(dataStore));
        this.heightValue = LazyKt.lazy(new HeightValueSetting(dataStore));
        this.positionX = LazyKt.lazy(new PositionXSetting(dataStore));
        this.positionY = LazyKt.lazy(new PositionYSetting(dataStore));
        this.swipeRightDs = LazyKt.lazy(new SwipeRightDsSetting(dataStore));
        this.swipeLeftDs = LazyKt.lazy(new SwipeLeftDsSetting(dataStore));
        this.longTouchDs = LazyKt.lazy(new LongTouchDsSetting(dataStore));
    }

    public final DataStoreFlow<Boolean> getAllowMove() {
        // This cast is unchecked, so the type argument must match the factory's default, here
        // Boolean for false. A mismatch would not fail here; it would fail where a value is read
        // as that type.
        return (DataStoreFlow<Boolean>) this.allowMove.getValue();
    }

    public final DataStoreFlow<Boolean> getAlwaysShow() {
        return (DataStoreFlow<Boolean>) this.alwaysShow.getValue();
    }

    public final DataStoreFlow<Boolean> getAppEnable() {
        return (DataStoreFlow<Boolean>) this.appEnable.getValue();
    }

    public final DataStoreFlow<Boolean> getAskClearNotification() {
        return (DataStoreFlow<Boolean>) this.askClearNotification.getValue();
    }

    public final DataStoreFlow<Boolean> getDeleteNotification() {
        return (DataStoreFlow<Boolean>) this.deleteNotification.getValue();
    }

    public final DataStoreFlow<Boolean> getDetectBt() {
        return (DataStoreFlow<Boolean>) this.detectBt.getValue();
    }

    public final DataStoreFlow<Boolean> getFirstOpen() {
        return (DataStoreFlow<Boolean>) this.firstOpen.getValue();
    }

    /**
     * Integer matches HeightValueSetting's default from MathKt.roundToInt(32.0f), which is 32.
     */
    public final DataStoreFlow<Integer> getHeightValue() {
        return (DataStoreFlow<Integer>) this.heightValue.getValue();
    }

    public final DataStoreFlow<Boolean> getLongTouchDs() {
        return (DataStoreFlow<Boolean>) this.longTouchDs.getValue();
    }

    public final DataStoreFlow<Boolean> getNotification() {
        return (DataStoreFlow<Boolean>) this.notification.getValue();
    }

    /**
     * Both position defaults are 0, which boxes to Integer, so this is the element type.
     */
    public final DataStoreFlow<Integer> getPositionX() {
        return (DataStoreFlow<Integer>) this.positionX.getValue();
    }

    public final DataStoreFlow<Integer> getPositionY() {
        return (DataStoreFlow<Integer>) this.positionY.getValue();
    }

    public final DataStoreFlow<Boolean> getPremium() {
        return (DataStoreFlow<Boolean>) this.premium.getValue();
    }

    public final DataStoreFlow<Boolean> getShowWhenLock() {
        return (DataStoreFlow<Boolean>) this.showWhenLock.getValue();
    }

    /**
     * The defaults are 5 for the left swipe and 4 for the right one, both boxed as Integer.
     */
    public final DataStoreFlow<Integer> getSwipeLeftDs() {
        return (DataStoreFlow<Integer>) this.swipeLeftDs.getValue();
    }

    public final DataStoreFlow<Integer> getSwipeRightDs() {
        return (DataStoreFlow<Integer>) this.swipeRightDs.getValue();
    }

    /**
     * roundToInt(96.0f) gives 96 as the default width, computed once when this getter is first
     * called.
     */
    public final DataStoreFlow<Integer> getWidthValue() {
        return (DataStoreFlow<Integer>) this.widthValue.getValue();
    }
}
