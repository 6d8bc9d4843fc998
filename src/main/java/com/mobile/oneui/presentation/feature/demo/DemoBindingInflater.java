package com.mobile.oneui.presentation.feature.demo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.DemoFragmentBinding;

import y9.q_2;

import z9.k_2;
import z9.m_2;

/**
 * Function reference to {@link DemoFragmentBinding#inflate}.
 */
final class DemoBindingInflater extends k_2 implements q_2 {
    public static final DemoBindingInflater INSTANCE = new DemoBindingInflater();

    DemoBindingInflater() {
        // 3 matches the three arguments g accepts. The string is the JVM descriptor of the
        // referenced inflate method.
        super(3, DemoFragmentBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/mobile/oneui/databinding/DemoFragmentBinding;",
                0);
    }

    @Override
    public Object g(Object inflater, Object parent, Object attachToParent) {
        // attachToParent is unboxed, so a null value throws NullPointerException. Wrong argument
        // types throw ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    public final DemoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        m_2.f(inflater, "p0");
        return DemoFragmentBinding.inflate(inflater, parent, attachToParent);
    }
}
