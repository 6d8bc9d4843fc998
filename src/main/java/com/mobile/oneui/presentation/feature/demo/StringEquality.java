package com.mobile.oneui.presentation.feature.demo;

import y9.p_2;

import z9.m_2;
import z9.n_2;

final class StringEquality extends n_2 implements p_2 {
    public static final StringEquality INSTANCE = new StringEquality();

    StringEquality() {
        super(2);
    }

    public final Boolean areEqual(String oi, String ni) {
        m_2.f(oi, "oi");
        m_2.f(ni, "ni");
        return m_2.a(oi, ni);
    }

    @Override
    public Object s(Object pi, Object pn) {
        return areEqual((String) pi, (String) pn);
    }
}
