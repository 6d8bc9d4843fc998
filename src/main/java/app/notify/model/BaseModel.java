/*
 * Holds notification-related data as value objects under a common base that stores a key string.
 * The base constructor is private, so the three nested final classes are its only subclasses. Each
 * passes its key up and also keeps its own copy, which its equals, hashCode and toString read.
 * MsgModel carries title, text, icon, actions and related display data with a read flag;
 * InstantModel pairs a name with an int; OngoingModel holds progress values whose transport flag
 * is derived once from the category. Each compares by its stored fields, leaving out only
 * OngoingModel's derived flag, and several of those fields have setters.
 */
package app.notify.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * The private constructor means subclasses can only be declared inside this class body, and the
 * final getter makes every subclass report the key it passed up at construction.
 */
public abstract class BaseModel {
    /**
     * Private, so nested subclasses reach it only through getKeyModel; each subclass stores the
     * same value again in its own keyModel field.
     */
    private final String keyModel;

    private BaseModel(String keyModel) {
        this.keyModel = keyModel;
    }

    public final String getKeyModel() {
        return keyModel;
    }

    /**
     * equals and hashCode call methods on keyModel, title, text and listActions without null
     * checks, so those four must be non-null for comparisons to work; the other reference fields
     * may be null.
     */
    public final static class MsgModel extends BaseModel {
        /**
         * Shadows the base field and holds the same value; this copy is the one equals, hashCode
         * and toString read.
         */
        private String keyModel;
        private String title;
        private String text;
        private Drawable icon;
        private PendingIntent action;
        /**
         * Raw List kept as the caller passed it, with no copy made, so later changes to that list
         * alter this object's equals and hashCode.
         */
        private final List listActions;
        private boolean isGoing, isRead;
        private String category, keyGroup;
        /**
         * Native ad object from the Google Mobile Ads SDK; it is compared with Objects.equals, so
         * it may be null.
         */
        private com.google.android.gms.ads.nativead.NativeAd nativeAd;
        private Bitmap bigImage;
        private RemoteViews remoteView;

        public String getPkName() {
            return pkName;
        }

        private String pkName;

        public Long getPostTime() {
            return postTime;
        }

        /**
         * Boxed, so it may be null; equals and hashCode both handle the null case for it.
         */
        private Long postTime;

        /**
         * Calls the base constructor first, as Java requires, then stores every argument
         * unchanged; nothing is checked here, so the non-null needs of equals and hashCode fall on
         * the caller.
         */
        public MsgModel(String keyModel,
                        String title,
                        String text,
                        Drawable icon,
                        PendingIntent action,
                        List listActions,
                        boolean isGoing,
                        String category,
                        String keyGroup,
                        boolean isRead,
                        com.google.android.gms.ads.nativead.NativeAd nativeAd,
                        RemoteViews remoteView,
                        Long postTime,
                        Bitmap bigImage,
                        String pkName
        ) {
            super(keyModel);
            this.keyModel = keyModel;
            this.title = title;
            this.text = text;
            this.icon = icon;
            this.action = action;
            this.listActions = listActions;
            this.isGoing = isGoing;
            this.category = category;
            this.keyGroup = keyGroup;
            this.isRead = isRead;
            this.nativeAd = nativeAd;
            this.remoteView = remoteView;
            this.postTime = postTime;
            this.bigImage = bigImage;
            this.pkName = pkName;
        }

        public String getTitle() {
            return title;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getCategory() {
            return category;
        }

        public PendingIntent getAction() {
            return action;
        }

        public Bitmap getBigImage() {
            return bigImage;
        }

        /**
         * Returns the stored list itself, so edits made through it change how this object compares
         * and hashes.
         */
        public List getListActions() {
            return listActions;
        }

        public boolean isRead() {
            return isRead;
        }

        /**
         * isRead takes part in equals and hashCode, so flipping it changes the hash; take the
         * object out of any hash-based collection before calling this and put it back after.
         */
        public void setRead(boolean read) {
            isRead = read;
        }


        public String getText() {
            return text;
        }

        /**
         * Same rule as setRead: text feeds hashCode, so change it only while the object is outside
         * hash-based collections.
         */
        public void setText(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MsgModel)) return false;

            MsgModel msgModel = (MsgModel) o;

            // Plain equals calls: a null keyModel, title, text or listActions on this object
            // throws, while a null on the other object just yields false.
            if (!keyModel.equals(msgModel.keyModel)) return false;
            if (!title.equals(msgModel.title)) return false;
            if (!text.equals(msgModel.text)) return false;
            // From here on references go through Objects.equals, so nulls are allowed on either
            // side and two nulls match.
            if (!Objects.equals(icon, msgModel.icon)) return false;
            if (!Objects.equals(action, msgModel.action)) return false;
            if (!listActions.equals(msgModel.listActions)) return false;
            if (isGoing != msgModel.isGoing) return false;
            if (!Objects.equals(category, msgModel.category)) return false;
            if (!Objects.equals(keyGroup, msgModel.keyGroup)) return false;
            if (isRead != msgModel.isRead) return false;
            if (!Objects.equals(nativeAd, msgModel.nativeAd)) return false;
            if (!Objects.equals(remoteView, msgModel.remoteView)) return false;
            if (!Objects.equals(postTime, msgModel.postTime)) return false;
            if (!Objects.equals(bigImage, msgModel.bigImage)) return false;
            return Objects.equals(pkName, msgModel.pkName);
        }

        @NonNull
        @Override
        public String toString() {
            return "MsgModel(keyModel=" + keyModel + ", title=" + title + ", text=" + text +
                    ", icon=" + icon + ", action=" + action + ", listActions=" + listActions +
                    ", isGoing=" + isGoing + ", category=" + category +
                    ", keyGroup=" + keyGroup + ", isRead=" + isRead +
                    ", nativeAd=" + nativeAd + ", remoteView=" + remoteView +
                    ", postTime=" + postTime + ", bigImage=" + bigImage +
                    ", pkName=" + pkName + ")";
        }

        @Override
        public int hashCode() {
            // Folds the same fields equals compares, in the same order, multiplying by 31 each
            // step in wrapping int arithmetic; null references add 0 and Boolean.hashCode gives
            // 1231 for true and 1237 for false. Toggling only isRead therefore shifts the result
            // by -6 times 31 to the fifth power, wrapped to int, since five fields follow it.
            int result = keyModel.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + text.hashCode();
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (action != null ? action.hashCode() : 0);
            result = 31 * result + listActions.hashCode();
            result = 31 * result + Boolean.hashCode(isGoing);
            result = 31 * result + (category != null ? category.hashCode() : 0);
            result = 31 * result + (keyGroup != null ? keyGroup.hashCode() : 0);
            result = 31 * result + Boolean.hashCode(isRead);
            result = 31 * result + (nativeAd != null ? nativeAd.hashCode() : 0);
            result = 31 * result + (remoteView != null ? remoteView.hashCode() : 0);
            result = 31 * result + (postTime != null ? postTime.hashCode() : 0);
            result = 31 * result + (bigImage != null ? bigImage.hashCode() : 0);
            result = 31 * result + (pkName != null ? pkName.hashCode() : 0);
            return result;
        }
    }

    /**
     * Pairs a name with an int value under a key; it has no setters, and its equals and hashCode
     * need keyModel and name to be non-null.
     */
    public final static class InstantModel extends BaseModel {
        private String keyModel, name;
        private int value;

        public InstantModel(String keyModel, String name, int value) {
            super(keyModel);
            this.keyModel = keyModel;
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof InstantModel)) return false;

            InstantModel that = (InstantModel) o;

            if (!keyModel.equals(that.keyModel)) return false;
            if (!name.equals(that.name)) return false;
            return value == that.value;
        }

        @NonNull
        @Override
        public String toString() {
            return "InstantModel(keyModel=" + keyModel + ", name=" + name + ", value=" + value + ")";
        }

        @Override
        public int hashCode() {
            // With keyModel hash k and name hash n, a value of 5 gives (31*k + n)*31 + 5, wrapped
            // in int arithmetic.
            int result = keyModel.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + Integer.hashCode(value);
            return result;
        }
    }

    /**
     * Title, artist, state, position, duration, content view and pending intent can all change
     * after construction; equals and hashCode call methods on keyModel, title and artist, so these
     * must stay non-null, including after setTitle or setArtist.
     */
    public final static class OngoingModel extends BaseModel {
        private final String keyModel;
        /**
         * Computed from category in the constructor; category has no setter, so the two never
         * drift apart and leaving this flag out of equals and hashCode loses nothing.
         */
        private final boolean transport;
        private String title, artist;
        private int state;
        private long position, duration;
        private Bitmap icon;
        private RemoteViews contentView;
        private String category, keyGroup;
        /**
         * Boxed, so it may be null; it is compared with Objects.equals.
         */
        private Integer color;
        private PendingIntent pendingIntent;
        private String pkName;

        public OngoingModel(String keyModel, String title, String artist, int state,
                            long position, long duration, Bitmap icon, RemoteViews contentView,
                            String category, String keyGroup, Integer color,
                            PendingIntent pendingIntent, String pkName) {
            super(keyModel);
            this.keyModel = keyModel;
            this.title = title;
            this.artist = artist;
            this.state = state;
            this.position = position;
            this.duration = duration;
            this.icon = icon;
            this.contentView = contentView;
            this.category = category;
            this.keyGroup = keyGroup;
            this.color = color;
            this.pendingIntent = pendingIntent;
            this.pkName = pkName;
            // Media playback notifications are posted with the transport category
            this.transport = Objects.equals(category, Notification.CATEGORY_TRANSPORT);
        }

        public String getTitle() {
            return title;
        }

        /**
         * Changes what isZeroDuration reports and, like the other setters, the hash code.
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }


        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public RemoteViews getContentView() {
            return contentView;
        }

        public void setContentView(RemoteViews contentView) {
            this.contentView = contentView;
        }

        public PendingIntent getPendingIntent() {
            return pendingIntent;
        }

        public void setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public String getPkName() {
            return pkName;
        }

        public boolean isTransport() {
            return transport;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Reads the current duration, so a value set later through setDuration is reflected; a
         * negative duration reports false.
         */
        public boolean isZeroDuration() {
            return duration == 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OngoingModel)) return false;

            OngoingModel that = (OngoingModel) o;

            // keyModel, title and artist use plain equals and throw if null on this side; state,
            // position and duration compare as primitives.
            if (!keyModel.equals(that.keyModel)) return false;
            if (!title.equals(that.title)) return false;
            if (!artist.equals(that.artist)) return false;
            if (state != that.state) return false;
            if (position != that.position) return false;
            if (duration != that.duration) return false;
            if (!Objects.equals(icon, that.icon)) return false;
            if (!Objects.equals(contentView, that.contentView))
                return false;
            if (!Objects.equals(category, that.category)) return false;
            if (!Objects.equals(keyGroup, that.keyGroup)) return false;
            if (!Objects.equals(color, that.color)) return false;
            if (!Objects.equals(pendingIntent, that.pendingIntent))
                return false;
            // pkName is compared null-safely: two nulls are equal, and null against a non-null
            // name is not.
            return pkName != null ? pkName.equals(that.pkName) : that.pkName == null;
        }

        @NonNull
        @Override
        public String toString() {
            return "OngoingModel(keyModel=" + keyModel + ", title=" + title +
                    ", artist=" + artist + ", state=" + state +
                    ", position=" + position + ", duration=" + duration +
                    ", icon=" + icon + ", contentView=" + contentView +
                    ", category=" + category + ", keyGroup=" + keyGroup +
                    ", color=" + color + ", pendingIntent=" + pendingIntent +
                    ", pkName=" + pkName + ")";
        }

        @Override
        public int hashCode() {
            int result = keyModel.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + artist.hashCode();
            result = 31 * result + Integer.hashCode(state);
            // Long.hashCode XORs the high and low 32 bits, so a position of 4294967297 (2^32 + 1)
            // hashes to 1 ^ 1 = 0.
            result = 31 * result + Long.hashCode(position);
            result = 31 * result + Long.hashCode(duration);
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (contentView != null ? contentView.hashCode() : 0);
            result = 31 * result + (category != null ? category.hashCode() : 0);
            result = 31 * result + (keyGroup != null ? keyGroup.hashCode() : 0);
            result = 31 * result + (color != null ? color.hashCode() : 0);
            result = 31 * result + (pendingIntent != null ? pendingIntent.hashCode() : 0);
            result = 31 * result + (pkName != null ? pkName.hashCode() : 0);
            return result;
        }
    }
}
