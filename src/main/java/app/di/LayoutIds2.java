package app.di;

import com.mobile.oneui.R;

// Layouts of the bubble.
public abstract class LayoutIds2 {
    public static int bubble_msg_content = R.layout.bubble_msg_content;
    public static int bubble_small = R.layout.bubble_small;
    public static int bubble_trash = R.layout.bubble_trash;
}
