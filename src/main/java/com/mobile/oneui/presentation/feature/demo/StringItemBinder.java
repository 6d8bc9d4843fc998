package com.mobile.oneui.presentation.feature.demo;

import app.ui.binding.BubbleMsgContentBinding;

import y9.q_2;

import z9.m_2;
import z9.n_2;

final class StringItemBinder extends n_2 implements q_2 {
    public static final StringItemBinder INSTANCE = new StringItemBinder();

    StringItemBinder() {
        super(3);
    }

    public final void bind(u1.a_2 vb, String item, int i) {
        m_2.f(vb, "vb");
        m_2.f(item, "item");
        BubbleMsgContentBinding it = (BubbleMsgContentBinding) vb;

    }

    @Override
    public Object g(Object vb, Object item, Object index) {
        // index must be a Number, and only its int value is passed on. The result is always
        // l9.r_2.a.
        bind((u1.a_2) vb, (String) item, ((Number) index).intValue());
        return l9.r_2.a;
    }
}
