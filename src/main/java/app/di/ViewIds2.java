package app.di;

import com.mobile.oneui.R;

// View ids of the bubble's layouts.
public abstract class ViewIds2 {
    public static int action_text = R.id.action_text;
    public static int avatar = R.id.avatar;
    public static int avatar_container = R.id.avatar_container;
    public static int avatar_one = R.id.avatar_one;
    public static int avatar_one_container = R.id.avatar_one_container;
    public static int avatar_two = R.id.avatar_two;
    public static int avatar_two_container = R.id.avatar_two_container;
    public static int bottom_layout = R.id.bottom_layout;
    public static int bubble_subtitle = R.id.bubble_subtitle;
    public static int bubble_title = R.id.bubble_title;
    public static int content_layout = R.id.content_layout;
    public static int controls_layout = R.id.controls_layout;
    public static int counter_text = R.id.counter_text;
    public static int equalizer = R.id.equalizer;
    public static int footer_layout = R.id.footer_layout;
    public static int frame = R.id.frame;
    public static int icon_image = R.id.icon_image;
    public static int image_left = R.id.image_left;
    public static int image_right = R.id.image_right;
    public static int image_view = R.id.image_view;
    public static int input_field = R.id.input_field;
    public static int label_text = R.id.label_text;
    public static int list_layout = R.id.list_layout;
    public static int overlay_frame = R.id.overlay_frame;
    public static int panel = R.id.panel;
    public static int primary_text = R.id.primary_text;
    public static int progress_bar = R.id.progress_bar;
    public static int row_layout = R.id.row_layout;
    public static int scroll_container = R.id.scroll_container;
    public static int subtitle_text = R.id.subtitle_text;
    public static int title_text = R.id.title_text;

    public static int dotIndicator = R.id.dot_indicator;
    public static int recyclerView = R.id.recycler_view;
}
