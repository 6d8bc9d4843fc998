/*
 * Applies service events to a DIService. A ChangeConfigEvent is copied field by field into the
 * service settings, and a NotificationEvent is passed to NotificationForwarder.handleNotification.
 * A null field in a config event leaves that setting unchanged. Changes to always-show, width and
 * height only mark the bubble for refresh, and one updateBubble call at the end covers them all.
 * runGlobalAction maps numeric action codes onto accessibility global actions, volume changes and
 * service jobs.
 */
package app.notification.sync;

import android.accessibilityservice.AccessibilityService;
import app.floating.DraggableFrameLayout;
import log.AppLog;
import app.notify.model.ServiceEvent;
import app.util.AvatarFormatter;
import app.util.SafeRun;
import app.util.VolumeUtils;
import com.mobile.oneui.presentation.worker.service.DIService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class GlobalEventHandler {
    public static final void handleGlobalEvent(DIService service, ServiceEvent event) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(event, "it");
        AppLog.logger.log(service.getTag() + "  handleGlobalEvent  " + event);
        // Collects refresh requests, so several size or visibility changes in one event lead to a
        // single updateBubble.
        boolean shouldUpdateBubble = false;
        if (event instanceof ServiceEvent.ChangeConfigEvent) {
            ServiceEvent.ChangeConfigEvent configEvent = (ServiceEvent.ChangeConfigEvent) event;
            Boolean deleteNotification = configEvent.getDeleteNotification();
            if (deleteNotification != null) {
                service.setRemoveNotifications(deleteNotification);
            }

            Boolean appEnable = configEvent.getAppEnable();
            if (appEnable != null) {
                service.setAppEnabled(appEnable);
                // Enabling redraws the bubble at once in the collapsed layout, whatever
                // shouldUpdateBubble says; disabling calls service.clearAll instead.
                if (appEnable) {
                    BubbleOverlay.updateBubble(service, null);
                } else {
                    service.clearAll();
                }
            }

            Boolean notificationEnable = configEvent.getNotificationEnable();
            if (notificationEnable != null) {
                service.setNotificationEnabled(notificationEnable);
            }

            Boolean alwaysShow = configEvent.getShowEnable();
            if (alwaysShow != null) {
                service.setAlwaysShown(alwaysShow);
                // Turning always-show off hides the bubble immediately; turning it on only
                // requests the final refresh.
                if (!alwaysShow) {
                    BubbleOverlay.hideBubble(service);
                } else {
                    shouldUpdateBubble = true;
                }
            }

            Boolean bubbleMovable = configEvent.getMoveEnable();
            if (bubbleMovable != null) {
                service.setMoveEnabled(bubbleMovable);
                DraggableFrameLayout bubbleView = service.getBubbleSmall();
                if (bubbleView != null) {
                    // A movable bubble loses its touch animation and a fixed one keeps it, so
                    // these two settings are always set opposite to each other.
                    bubbleView.setSupportAnimationWhenTouch(!bubbleMovable);
                }

                DraggableFrameLayout bubbleViewMovable = service.getBubbleSmall();
                if (bubbleViewMovable != null) {
                    bubbleViewMovable.setSupportMove(bubbleMovable);
                }
            }

            Number bubbleWidth = configEvent.getSmallW();
            if (bubbleWidth != null) {
                // Width and height are scaled by display density and stored in pixels: 48 at
                // density 2.75 gives 132.0.
                service.setBubbleWidth(bubbleWidth.floatValue() * service.getResources().getDisplayMetrics().density);
                shouldUpdateBubble = true;
            }

            Number bubbleHeight = configEvent.getSmallH();
            if (bubbleHeight != null) {
                service.setBubbleHeight(bubbleHeight.floatValue() * service.getResources().getDisplayMetrics().density);
                shouldUpdateBubble = true;
            }

            Boolean showWhenLocked = configEvent.getShowWhenLock();
            if (showWhenLocked != null) {
                service.setShownWhenLocked(showWhenLocked);
            }

            Boolean detectBt = configEvent.getDetectBT();
            if (detectBt != null) {
                // The screen receiver is unregistered and registered again only when detection is
                // turned on and a receiver is already registered. A false value, or no registered
                // receiver, changes nothing.
                if (detectBt && service.isReceiverRegistered()) {
                    service.unregisterReceiver(service.getScreenReceiver());
                    service.registerScreenReceiver();
                }

            }

            // The refresh runs only when the app is enabled and always-show is on. Otherwise size
            // changes are stored and wait for a later updateBubble.
            if (service.isAppEnabled() && service.isAlwaysShown() && shouldUpdateBubble) {
                BubbleOverlay.updateBubble(service, null);
            }
        } else if (event instanceof ServiceEvent.NotificationEvent) {
            // Any other event type is only logged above.
            NotificationForwarder.handleNotification(service, (ServiceEvent.NotificationEvent) event);
        }
    }

    /**
     * Executes a global action mapped to predefined action type.
     */
    public static final void runGlobalAction(DIService service, int action) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        SafeRun.runSafely(new Function0() {
            public final void runAction() {
                switch (action) {
                    // Codes 1 to 3 map to the accessibility back, home and recents actions, 4 and
                    // 5 change the volume, and 6 clears the service lists.
                    case 1:
                        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                        break;
                    case 2:
                        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                        break;
                    case 3:
                        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                        break;
                    case 4:
                        VolumeUtils.raiseVolume(service);
                        break;
                    case 5:
                        VolumeUtils.lowerVolume(service);
                        break;
                    case 6:
                        service.clearLists();
                        break;
                    // 7, 8 and 9 run the service's delayed jobs: lock screen, screenshot, settings.
                    case 7:
                        service.lockScreen();
                        break;
                    case 8:
                        service.takeScreenshot();
                        break;
                    case 9:
                        service.openSettings();
                        break;
                    // Any other code, including 0 or a negative one, only logs.
                    default:
                        AppLog.logger.log(service.getTag() + "  do nothing");
                }

            }

            public Object invoke() {
                runAction();
                return Unit.INSTANCE;
            }
        });
    }
}
