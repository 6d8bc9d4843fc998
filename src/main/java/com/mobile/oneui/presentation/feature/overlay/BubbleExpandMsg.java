/*
 * Expanded floating bubble that pages through message rows with a horizontal RecyclerView, a
 * PagerSnapHelper and a dot indicator. setItems builds a SimpleBindingAdapter that inflates
 * BubbleMsgContentBinding rows and binds each one through MessageBinder. onAttachedToWindow then
 * wires that adapter, the page-change callback, the snap helper and the indicator's data observer,
 * so setItems has to run before the view is attached for its adapter to be shown.
 * onDetachedFromWindow undoes this wiring and resets the per-session state: the check list, the
 * adapter, the snap helper and the current package. Click and page events go to the
 * FloatingListener set through bindListener.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import app.floating.DraggableFrameLayout;
import floating.FloatingListener;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import me.relex.circleindicator.CircleIndicator2;

import app.notify.model.BaseModel;

import recycler.SimpleBindingAdapter;

import app.di.ViewIds;

import app.util.SafeRun;
import app.util.ViewUtils;

public final class BubbleExpandMsg extends DraggableFrameLayout {
    /**
     * Row positions whose reply field is open. ActionButtonClick sets them and MessageBinder reads
     * them; a missing position reads as false.
     */
    private final SparseBooleanArray checkList = new SparseBooleanArray();
    /**
     * Package of the most recently bound message that has a title or text; reset to empty on
     * detach.
     */
    private String currentPackage = "";

    private SnapHelper snapHelper;
    private int curPos;
    private SimpleBindingAdapter adapter;


    public BubbleExpandMsg(
            Context context,
            AttributeSet attrs
    ) {
        super(
                context,
                attrs
        );

    }

    public static final void bindRow(
            BubbleExpandMsg expandMsg,
            BubbleMsgContentBinding binding,
            BaseModel.MsgModel message,
            int pos
    ) {
        expandMsg.bindMessage(binding, message, pos);
    }

    /**
     * Looks the view up on every call; if the layout has no such view, the not-null check fails.
     */
    private CircleIndicator2 getDotIndicator() {
        View view = this.findViewById(ViewIds.dotIndicator);
        Intrinsics.checkNotNullExpressionValue(
                view,
                "findViewById(...)"
        );

        return (CircleIndicator2) view;
    }

    private RecyclerView getRecyclerView() {
        View view = this.findViewById(ViewIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(
                view,
                "findViewById(...)"
        );

        return (RecyclerView) view;
    }

    /**
     * Binding runs inside SafeRun.runSafely with a MessageBinder that captures the row, its
     * message and its position.
     */
    private final void bindMessage(BubbleMsgContentBinding binding, BaseModel.MsgModel msgModel, int position) {
        SafeRun.runSafely(new MessageBinder(msgModel, binding, this, position));
    }

    @Override
    public void initView() {
        // Turns off moving and touch animation for the expanded bubble, and turns on the base
        // layout's manual touch-outside mode.
        this.setSupportMove(false);
        this.setSupportAnimationWhenTouch(false);
        this.setClickable(true);
        this.setManualTouchOutSide(true);
    }

    public final SimpleBindingAdapter getAdapter() {
        return this.adapter;
    }

    public final SparseBooleanArray getCheckList() {
        return this.checkList;
    }

    public final int getCurPos() {
        return this.curPos;
    }

    public final String getCurrentPackage() {
        return this.currentPackage;
    }

    public final FloatingListener getListener() {
        return this.getMListener();
    }

    public final SnapHelper getSnapHelper() {
        return this.snapHelper;
    }

    public final void bindListener(FloatingListener listener) {
        Intrinsics.checkNotNullParameter(
                listener,
                "l"
        );

        this.setListener(listener);
    }

    public final void setItems(List<? extends BaseModel.MsgModel> items) {
        Intrinsics.checkNotNullParameter(
                items,
                "items"
        );

        // A new adapter replaces any previous one; the RecyclerView only receives it in
        // onAttachedToWindow.
        SimpleBindingAdapter newAdapter = new SimpleBindingAdapter(

                CollectionsKt.listOf(
                        ContentInflater.instance
                ),

                (vb, item, position) -> {
                    Intrinsics.checkNotNullParameter(
                            vb,
                            "vb"
                    );

                    // The adapter passes the position as a Number, unboxed here to the int key
                    // used by the check list.
                    bindRow(
                            this,
                            (BubbleMsgContentBinding) vb,
                            (BaseModel.MsgModel) item,
                            ((Number) position).intValue()
                    );

                    return Unit.INSTANCE;
                },

                SingleViewType.instance
        );

        newAdapter.submitItems(items);

        this.adapter = newAdapter;
    }



    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A null adapter here leaves the list empty, as happens when setItems has not been called
        // since the last detach.
        this.getRecyclerView().setAdapter(this.adapter);

        // Second argument is left to the helper's default value.
        ViewUtils.setPageChangeListener(
                this.getRecyclerView(),
                (position) -> {
                    // Each page position from the helper goes to the listener, if one is set;
                    // curPos is not updated here.
                    FloatingListener listener = this.getListener();
                    if (listener != null) {
                        listener.onPageChanged(position);
                    }
                    return Unit.INSTANCE;
                }
        );

        // A fresh snap helper is made on each attach so that a swipe settles on one full row. The
        // same instance goes to the indicator so its dots follow the snapped page.
        SnapHelper snap = new PagerSnapHelper();

        this.snapHelper = snap;
        snap.attachToRecyclerView(this.getRecyclerView());

        this.getDotIndicator().attachToRecyclerView(
                this.getRecyclerView(),
                snap
        );

        // Registering the indicator's observer keeps the dot count in step with adapter changes
        // such as refresh().
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(
                    this.getDotIndicator().getAdapterDataObserver()
            );
        }

        this.setAttached(true);
    }



    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching the snap helper from the RecyclerView removes its scroll and fling listeners
        // before the reference is dropped.
        SnapHelper helper = this.snapHelper;
        if (helper != null) {
            helper.attachToRecyclerView(null);
        }

        // Must run before the adapter is nulled below, because it needs the adapter the observer
        // was registered on.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(
                    this.getDotIndicator().getAdapterDataObserver()
            );
        }

        // Clearing the check list closes every reply field for the next attach.
        this.checkList.clear();

        this.snapHelper = null;
        this.adapter = null;
        this.currentPackage = "";

        this.setAttached(false);
    }



    /**
     * Rebinds every row through MessageBinder; does nothing when no adapter is set.
     */
    public final void refresh() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setAdapter(SimpleBindingAdapter adapter) {
        this.adapter = adapter;
    }


    public final void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public final void setCurrentPackage(String currentPackage) {
        Intrinsics.checkNotNullParameter(
                currentPackage,
                "<set-?>"
        );

        this.currentPackage = currentPackage;
    }

    public final void setSnapHelper(SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }


}
