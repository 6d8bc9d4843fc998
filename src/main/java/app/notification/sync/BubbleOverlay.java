/*
 * Manages the small notification bubble as a window overlay on a DIService. It attaches the bubble
 * view through the service's WindowManager, lays it out again, detaches it and rebinds its text.
 * updateBubble is the entry point: it picks either the collapsed layout or an expanded, animated
 * one. Every path that shows the bubble runs layoutBubble, showBubble and updateBubbleText in that
 * order. The service's overlay-shown flag is the shared state that decides whether showBubble adds
 * or updates the view and whether hideBubble removes it. An expanded show hands ResetBubbleAction
 * to service.launchJob so that the collapsed layout comes back later.
 */
package app.notification.sync;

import android.view.Gravity;
import android.view.WindowManager;

import app.ui.binding.BubbleSmallBinding;
import app.di.DimenIds;
import app.floating.DraggableFrameLayout;
import log.AppLog;
import app.notify.model.BaseModel;
import app.util.DeviceStates;
import app.util.SafeRun;
import util.ScreenUtils;
import app.util.ViewUtils;

import com.mobile.oneui.presentation.feature.overlay.BubbleSmall;
import com.mobile.oneui.presentation.worker.service.DIService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public abstract class BubbleOverlay {
    /**
     * Adds the bubble overlay to the window manager, or updates its layout if already shown.
     */
    public static final void showBubble(DIService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // Without a live instance nothing is attached, and the overlay flag stays as it is.
        if (!service.hasInstance()) return;
        SafeRun.runSafely(new Function0() {
            public final void runAction() {
                BubbleSmallBinding bubbleBinding = service.getSmallBinding();
                if (bubbleBinding != null) {
                    BubbleSmall bubbleView = bubbleBinding.getRoot();
                    if (bubbleView != null) {
                        DraggableFrameLayout draggable = service.getBubbleSmall();
                        if (draggable != null) {
                            // The overlay flag picks the call and must match the real attachment.
                            // WindowManager.addView throws for a view that is already attached,
                            // and updateViewLayout throws for one that is not.
                            if (service.isOverlayShown()) {
                                WindowManager windowManager = service.getWindowManager();
                                if (windowManager != null) {
                                    windowManager.updateViewLayout(bubbleView, draggable.getViewParams());
                                }

                            } else {
                                // Only a fresh attach runs ViewUtils.animateIn; a layout update on
                                // a bubble that is already shown is not animated.
                                WindowManager windowManager = service.getWindowManager();
                                if (windowManager != null) {
                                    windowManager.addView(bubbleView, draggable.getViewParams());
                                }

                                WindowManager animationWindowManager = service.getWindowManager();
                                if (animationWindowManager != null) {
                                    ViewUtils.animateIn(bubbleView, animationWindowManager);
                                }
                            }

                            // The flag is set once the binding, root and draggable view exist, so
                            // the next call takes the updateViewLayout path and hideBubble knows
                            // to remove the view.
                            service.setOverlayShown(true);
                        }
                    }
                }
            }

            public Object invoke() {
                runAction();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Determines whether a newly added notification should be shown with the expanded animation.
     */
    public static final boolean isAnimatedAdd(DIService service, AddMode add) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // Worked cases: a null add gives false before the lock check, because the null test guards
        // isAnimatable and null is not ADD_INSTANT. ADD_INSTANT on an unlocked device gives true,
        // and any add on a locked device gives false.
        return ((add != null && AddModeUtils.isAnimatable(add)) || add == AddMode.ADD_INSTANT) && !DeviceStates.isDeviceLocked(service);
    }

    /**
     * Refreshes the bubble in its collapsed layout, with no animation.
     */
    public static final void updateBubble(DIService service) {
        updateBubble(service, null);
    }

    /**
     * Refreshes/Updates Bubble, may contain animation
     */
    public static final void updateBubble(DIService service, AddMode add) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // In landscape, or with no instance, nothing changes and the bubble keeps its current
        // state.
        if (!service.isPortrait() || !service.hasInstance()) return;

        // If the bubble is not always shown and the service is idle, the bubble is removed instead
        // of laid out. An always-shown bubble stays even when the service is idle.
        if (!service.isAlwaysShown()) {
            if (service.isIdle()) {
                hideBubble(service);
                return;
            }
        }

        // No add mode means a plain refresh in the collapsed layout with no text animation.
        if (add == null) {
            layoutBubble(service, false);
            showBubble(service);
            updateBubbleText(service, false, "");
        } else {
            final boolean animate = isAnimatedAdd(service, add);
            String firstText = "";
            if (animate) {
                // Only the animated path needs this text; an empty list or a null text leaves
                // firstText as it was set above.
                BaseModel.MsgModel firstMsg = (BaseModel.MsgModel) CollectionsKt.firstOrNull(service.getNotificationList());
                if (firstMsg != null) {
                    String text = firstMsg.getText();
                    if (text != null) firstText = text;
                }
            }

            AppLog.logger.log("animForNewNotify " + animate);
            // firstText is reassigned above, so a final copy is needed for the anonymous class to
            // capture it.
            final String newText = firstText;
            SafeRun.runSafely(new Function0() {
                public final void runAction() {
                    if (animate) {
                        // Hiding first clears the overlay flag. showBubble then attaches the view
                        // with the expanded params through addView and plays animateIn, instead of
                        // only updating the layout.
                        hideBubble(service);
                        layoutBubble(service, true);
                        showBubble(service);
                        updateBubbleText(service, true, newText);
                        // ResetBubbleAction later puts the bubble back into the collapsed layout
                        // through its own hide and show.
                        service.launchJob(new ResetBubbleAction(service));
                    } else {
                        layoutBubble(service, false);
                        showBubble(service);
                        updateBubbleText(service, false, "");
                    }

                }

                public Object invoke() {
                    runAction();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Detaches bubble overlay from the window manager.
     */
    public static final void hideBubble(DIService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        SafeRun.runSafely(new Function0() {
            public final void runAction() {
                BubbleSmallBinding bubbleBinding = service.getSmallBinding();
                if (bubbleBinding != null) {
                    BubbleSmall bubbleView = bubbleBinding.getRoot();
                    if (bubbleView != null) {
                        // Removal happens only while the flag says the view is attached, so
                        // repeated hides do nothing.
                        if (service.isOverlayShown()) {
                            // releaseJob runs before removal, so it also runs when
                            // ResetBubbleAction itself hides the bubble.
                            service.releaseJob();

                            WindowManager windowManager = service.getWindowManager();
                            if (windowManager != null) {
                                windowManager.removeView(bubbleView);
                            }

                            service.setOverlayShown(false);
                        }
                    }
                }
            }

            public Object invoke() {
                runAction();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Updates displayed text/message of bubble.
     */
    public static final void updateBubbleText(DIService service, boolean animate, String newText) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(newText, "newText");
        BubbleSmall bubbleView = service.getBubbleSmall();
        if (bubbleView != null) {
            BubbleSmallBinding binding = service.getSmallBinding();
            // Throws if the small binding is null while the bubble view exists, instead of
            // skipping the bind.
            Intrinsics.checkNotNull(binding);
            // All displayed content comes from the service: the notification list, the instant
            // item, the session list and which side the avatar is on.
            bubbleView.bindData(binding, service.getNotificationList(), service.getInstantItem(), service.getSessionList(), animate, newText, service.isAvatarOnRight());
        }
    }

    /**
     * Adjusts the bubble's minimum width and layout parameters (size, position, gravity).
     */
    public static final void layoutBubble(DIService service, boolean expand) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        BubbleSmall bubbleView = service.getBubbleSmall();
        if (bubbleView != null) {
            if (expand) {
                // The minimum width is the smaller of two values: the screen width less the margin
                // dimension, and 1.25 times the bubble width. Example: a 1080 screen, a 40 margin
                // and a 400 bubble give 1040 against 500, so the result is 500.
                int scrWidth = ScreenUtils.getScreenInfo(service).getWidth() - service.getResources().getDimensionPixelSize(DimenIds.dimenMargin);
                int maxWidth = MathKt.roundToInt(service.getBubbleWidth() * 1.25D);
                bubbleView.setMinimumWidth(scrWidth >= maxWidth ? maxWidth : scrWidth);
                WindowManager.LayoutParams viewParams = bubbleView.getViewParams();
                if (viewParams != null) {
                    // The expanded width is four fifths of the screen, e.g. 1080 gives 864. The
                    // height is 1.35 times the bubble height, e.g. 100 gives 135.
                    viewParams.width = ScreenUtils.getScreenInfo(service).getWidth() * 4 / 5;
                    viewParams.height = (int) (service.getBubbleHeight() * 1.35D);
                    // The expanded bubble is centred at the top, while the collapsed layout uses
                    // plain TOP with an x offset.
                    viewParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    viewParams.x = -1;
                }
            } else {
                // The collapsed minimum width is the bubble width rounded, so 132.4 becomes 132.
                bubbleView.setMinimumWidth(MathKt.roundToInt(service.getBubbleWidth()));
                WindowManager.LayoutParams viewParams = bubbleView.getViewParams();
                if (viewParams != null) {
                    // The view is widened by the bubble height plus the elevation size only when
                    // both the notification list and the session list are non-empty.
                    viewParams.width = MathKt.roundToInt(!service.getNotificationList().isEmpty() && !service.getSessionList().isEmpty() ? service.getBubbleWidth() + service.getBubbleHeight() + service.getResources().getDimensionPixelSize(DimenIds.dimenElevation) : service.getBubbleWidth());
                    // The height is truncated, not rounded, so 132.9 becomes 132.
                    viewParams.height = (int) service.getBubbleHeight();
                    viewParams.gravity = Gravity.TOP;
                    // x follows the stored horizontal offset and is 0 when none is stored; either
                    // way it replaces the x the expanded layout set.
                    if (service.getOffsetX() != 0) {
                        viewParams.x = service.getOffsetX();
                    } else {
                        viewParams.x = 0;
                    }
                }
            }
        }
    }
}
