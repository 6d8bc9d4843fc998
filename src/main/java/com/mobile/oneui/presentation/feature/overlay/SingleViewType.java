/*
 * A one-argument function object that returns 0 for every message it is given.
 */
package com.mobile.oneui.presentation.feature.overlay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.notify.model.BaseModel;

/**
 * Maps every message to 0, so all items yield the same value to the adapter.
 */
final class SingleViewType extends Lambda implements Function1 {

    public static final SingleViewType instance = new SingleViewType();

    SingleViewType() {
        // 1 is the arity: invoke takes one argument.
        super(1);
    }

    public final Integer viewType(BaseModel.MsgModel item) {
        return 0;
    }

    @Override
    public Object invoke(Object item) {
        // An argument that is not a MsgModel fails this cast.
        return this.viewType((BaseModel.MsgModel) item);
    }
}
