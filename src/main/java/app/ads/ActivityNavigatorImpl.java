/*
 * Drives one FragmentActivity. navigateBack and closeScreen call its onBackPressed and finish.
 * sendEvent emits the event on the EventBus singleton and passes the coroutine continuation
 * through, so that emit can suspend the caller.
 */
package app.ads;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

import app.notify.model.ServiceEvent;

import eventbus.EventBus;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ActivityNavigatorImpl implements ActivityNavigator {
    /**
     * This is the only state. It is held for the object's lifetime, so the activity stays
     * reachable while this object is.
     */
    private final FragmentActivity activity;

    public ActivityNavigatorImpl(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public Object sendEvent(ServiceEvent event, Continuation continuation) {
        Object result = EventBus.getInstance().emit(event, continuation);
        // Passes the suspension marker through so the coroutine stays suspended. Any other result
        // becomes Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public void navigateBack() {
        activity.onBackPressed();
    }

    @Override
    public void closeScreen() {
        activity.finish();
    }
}
