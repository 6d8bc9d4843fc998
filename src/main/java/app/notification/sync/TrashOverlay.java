/*
 * Attaches and detaches the trash view as a window overlay. The service's trash-shown flag records
 * whether the view is attached, so show and hide can each be called more than once. showTrash adds
 * the view with its own layout params, and hideTrash removes it.
 */
package app.notification.sync;

import android.view.WindowManager;

import app.ui.binding.BubbleTrashBinding;
import app.util.SafeRun;

import com.mobile.oneui.presentation.feature.overlay.BubbleTrash;
import com.mobile.oneui.presentation.worker.service.DIService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class TrashOverlay {
    /**
     * Shows the trash view over the screen.
     */
    public static final void showTrash(DIService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // Showing needs service.hasInstance(), but hiding has no such check, so hideTrash can
        // still detach the view when there is no instance.
        if (!service.hasInstance()) return;
        SafeRun.runSafely(new Function0() {
            public final void runAction() {
                // A binding, its root view and a window manager must all exist, or nothing happens
                // and the flag is left untouched.
                BubbleTrashBinding trashBinding = service.getTrashBinding();
                if (trashBinding != null) {
                    BubbleTrash trashView = trashBinding.getRoot();
                    if (trashView != null) {
                        WindowManager windowManager = service.getWindowManager();
                        if (windowManager != null) {
                            // isTrashShown records whether the trash view is attached. It blocks
                            // a second addView, which would throw.
                            if (!service.isTrashShown()) {
                                // There is no update path and no entry animation here, unlike the
                                // bubble; an attached trash view keeps the params it was added
                                // with.
                                windowManager.addView(trashView, trashView.getViewParams());
                                service.setTrashShown(true);
                            }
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
     * Hides the trash view from the screen.
     */
    public static final void hideTrash(DIService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        SafeRun.runSafely(new Function0() {
            public final void runAction() {
                BubbleTrashBinding trashBinding = service.getTrashBinding();
                if (trashBinding != null) {
                    BubbleTrash trashView = trashBinding.getRoot();
                    if (trashView != null) {
                        // The view is removed only when isTrashShown says it is attached, and the
                        // flag is cleared only when the window manager exists.
                        if (service.isTrashShown()) {
                            WindowManager windowManager = service.getWindowManager();
                            if (windowManager != null) {
                                windowManager.removeView(trashView);
                                // The flag is cleared after removeView, so if removal throws, the
                                // flag still says the view is attached.
                                service.setTrashShown(false);
                            }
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
}
