/*
 * Represents events as a closed set of types under one abstract base with a private constructor,
 * so the three nested classes are the only event kinds. EmptyEvent is one shared object carrying
 * no data, NotificationEvent wraps a StatusBarNotification together with a post flag, and
 * ChangeConfigEvent carries a bundle of optional setting values. Receivers tell the kinds apart
 * with instanceof or, for EmptyEvent, by identity; the two data-carrying kinds compare by value.
 */
package app.notify.model;

import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A private constructor limits subclasses to those declared inside this class.
 */
public abstract class ServiceEvent {
    private ServiceEvent() {
    }

    /**
     * It has no state and no equals override, so identity comparison applies; the private
     * constructor leaves INSTANCE as the only object, so == against it identifies this kind.
     */
    public final static class EmptyEvent extends ServiceEvent {
        public static final EmptyEvent INSTANCE = new EmptyEvent();

        private EmptyEvent() {
        }
    }

    /**
     * Both fields are final and have no setters, so an event never changes after creation; the
     * same sbn with a different isPost value is a different event under equals.
     */
    public final static class NotificationEvent extends ServiceEvent {
        private final StatusBarNotification sbn;
        private final boolean isPost;

        /**
         * sbn is annotated non-null but not checked here; equals and hashCode call methods on it,
         * so it must not be null.
         */
        public NotificationEvent(@NonNull StatusBarNotification sbn,
                                 boolean isPost) {
            this.sbn = sbn;
            this.isPost = isPost;
        }

        public StatusBarNotification getSbn() {
            return sbn;
        }

        public boolean isPost() {
            return isPost;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NotificationEvent)) return false;

            NotificationEvent that = (NotificationEvent) o;

            // Delegates to StatusBarNotification.equals, so whether two separately built events
            // match depends on that class's own equality.
            if (!sbn.equals(that.sbn)) return false;
            return isPost == that.isPost;
        }

        @NonNull
        @Override
        public String toString() {
            return "NotificationModel(sbn=" + sbn + ", isPost=" + isPost + ")";
        }

        @Override
        public int hashCode() {
            int result = sbn.hashCode();
            result = 31 * result + Boolean.hashCode(isPost);
            return result;
        }
    }

    /**
     * Every field is a wrapper type, so any setting may be null; equals uses Objects.equals and
     * hashCode gives 0 for null, so two events with nulls in the same places can still compare
     * equal. There are no setters, so an event keeps the values it was built with.
     */
    public final static class ChangeConfigEvent extends ServiceEvent {
        private Boolean appEnable, notificationEnable, showEnable, moveEnable, showWhenLock,
                deleteNotification, detectBT;
        /**
         * Compared with Float.equals, which treats NaN as equal to NaN and 0.0f as different from
         * -0.0f.
         */
        private Float smallW, smallH;
        private Integer positionX, positionY;


        public ChangeConfigEvent(
                Boolean appEnable,
                Boolean notificationEnable,
                Float smallW,
                Float smallH,
                Boolean showEnable,
                Boolean moveEnable,
                Integer positionX,
                Integer positionY,
                Boolean showWhenLock,
                Boolean deleteNotification,
                Boolean detectBT
        ) {
            this.appEnable = appEnable;
            this.notificationEnable = notificationEnable;
            this.smallW = smallW;
            this.smallH = smallH;
            this.showEnable = showEnable;
            this.moveEnable = moveEnable;
            this.positionX = positionX;
            this.positionY = positionY;
            this.showWhenLock = showWhenLock;
            this.deleteNotification = deleteNotification;
            this.detectBT = detectBT;
        }

        public Boolean getDeleteNotification() {
            return deleteNotification;
        }

        public Boolean getDetectBT() {
            return detectBT;
        }

        public Boolean getAppEnable() {
            return appEnable;
        }

        public Boolean getShowEnable() {
            return showEnable;
        }

        public Boolean getNotificationEnable() {
            return notificationEnable;
        }

        public Float getSmallW() {
            return smallW;
        }

        public Float getSmallH() {
            return smallH;
        }

        public Boolean getMoveEnable() {
            return moveEnable;
        }

        public Boolean getShowWhenLock() {
            return showWhenLock;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ChangeConfigEvent)) return false;

            ChangeConfigEvent that = (ChangeConfigEvent) o;

            if (!Objects.equals(appEnable, that.appEnable)) return false;
            if (!Objects.equals(notificationEnable, that.notificationEnable))
                return false;
            if (!Objects.equals(smallW, that.smallW)) return false;
            if (!Objects.equals(smallH, that.smallH)) return false;
            if (!Objects.equals(showEnable, that.showEnable)) return false;
            if (!Objects.equals(moveEnable, that.moveEnable)) return false;
            if (!Objects.equals(positionX, that.positionX)) return false;
            if (!Objects.equals(positionY, that.positionY)) return false;
            if (!Objects.equals(showWhenLock, that.showWhenLock))
                return false;
            if (!Objects.equals(deleteNotification, that.deleteNotification))
                return false;
            return Objects.equals(detectBT, that.detectBT);
        }

        @Override
        public int hashCode() {
            // Starts from the first field instead of a constant; with only appEnable set to true
            // and all else null, the result is 1231 times 31 to the tenth power, wrapped to int,
            // since ten fields follow it.
            int result = appEnable != null ? appEnable.hashCode() : 0;
            result = 31 * result + (notificationEnable != null ? notificationEnable.hashCode() : 0);
            result = 31 * result + (smallW != null ? smallW.hashCode() : 0);
            result = 31 * result + (smallH != null ? smallH.hashCode() : 0);
            result = 31 * result + (showEnable != null ? showEnable.hashCode() : 0);
            result = 31 * result + (moveEnable != null ? moveEnable.hashCode() : 0);
            result = 31 * result + (positionX != null ? positionX.hashCode() : 0);
            result = 31 * result + (positionY != null ? positionY.hashCode() : 0);
            result = 31 * result + (showWhenLock != null ? showWhenLock.hashCode() : 0);
            result = 31 * result + (deleteNotification != null ? deleteNotification.hashCode() : 0);
            result = 31 * result + (detectBT != null ? detectBT.hashCode() : 0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "ChangeConfigEvent(appEnable=" + appEnable +
                    ", notificationEnable=" + notificationEnable +
                    ", smallW=" + smallW +
                    ", smallH=" + smallH +
                    ", showEnable=" + showEnable +
                    ", moveEnable=" + moveEnable +
                    ", positionX=" + positionX +
                    ", positionY=" + positionY +
                    ", showWhenLock=" + showWhenLock +
                    ", deleteNotification=" + deleteNotification +
                    ", detectBT=" + detectBT +
                    ")";
        }
    }
}
