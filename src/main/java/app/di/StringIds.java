/*
 * Copies each R.string id into a static field when the class is initialized. The fields are not
 * final, so a reassignment elsewhere changes what every later reader gets, while R itself stays as
 * it was.
 */
package app.di;

import com.mobile.oneui.R;

/**
 * Strings by the names code outside the resources' own package reads them with.
 */
public abstract class StringIds {
    public static int donateMessage = R.string.donate_message;
    public static int notificationChannelId = R.string.notification_channel_id;
    public static int notificationChannelName = R.string.notification_channel_name;
    public static int replySent = R.string.reply_sent;
    public static int selectListMessage = R.string.select_list_message;
    public static int selectListNegative = R.string.select_list_negative;
    public static int selectListPositive = R.string.select_list_positive;
    public static int selectListTitle = R.string.select_list_title;
}
