package app.di;

import com.mobile.oneui.R;

// Strings of the bubble.
public abstract class StringIds {
    public static int replySent = R.string.reply_sent;
}
