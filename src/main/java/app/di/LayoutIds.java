/*
 * Copies layout ids from R.layout into static fields when this class initializes, so callers reach
 * layouts through these field names.
 */
package app.di;

import com.mobile.oneui.R;

/**
 * Layouts by the names the bindings inflate them with.
 */
public abstract class LayoutIds {
    public static int activity_one_ui = R.layout.activity_one_ui;
    public static int block_notification_fragment = R.layout.block_notification_fragment;
    public static int bubble_msg_content = R.layout.bubble_msg_content;
    public static int bubble_small = R.layout.bubble_small;
    public static int bubble_trash = R.layout.bubble_trash;
    /**
     * checkItem, frameOnly and iconItem hold row layouts whose names differ from the field's:
     * row_choose_app, row_native_ad and row_exception.
     */
    public static int checkItem = R.layout.row_choose_app;
    public static int choose_app_fragment = R.layout.choose_app_fragment;
    public static int frameOnly = R.layout.row_native_ad;
    public static int iconItem = R.layout.row_exception;
    public static int included_binding = R.layout.included_binding;
    public static int included_row_binding = R.layout.included_row_binding;
    /**
     * From here most field names differ from their layout, for example settings_shimmer holds
     * dashboard_fragment; only notification_fragment and row_donate match.
     */
    public static int indicator_pager = R.layout.demo_fragment;
    public static int list_loading = R.layout.unread_fragment;
    public static int loadingScreen = R.layout.support_fragment;
    public static int notification_fragment = R.layout.notification_fragment;
    public static int placeholder = R.layout.clean_now_activity;
    public static int profileCard = R.layout.row_notification_detail;
    public static int rangeSettings = R.layout.display_fragment;
    public static int row_donate = R.layout.row_donate;
    public static int scrollList = R.layout.donate_fragment;
    public static int settings_shimmer = R.layout.dashboard_fragment;
    public static int switchSettings = R.layout.action_fragment;
    public static int welcome_fragment = R.layout.welcome_fragment;
}
