/*
 * Maps an AppInfo to a BlockedApp that carries only its package name; a null receiver is rejected
 * with an exception.
 */
package app.settings;

import app.notify.model.BlockedApp;

import f7.AppInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsConverter {
    public static final BlockedApp convert(AppInfo $this$convert) {
        Intrinsics.checkNotNullParameter($this$convert, "<this>");
        return new BlockedApp($this$convert.getPackageName());
    }
}
