/*
 * Binds the profile card layout. inflate creates it from LayoutIds.profileCard, and bind resolves
 * ten child views by ID, from the name text through the avatar and badge to the action text,
 * throwing on the first one missing. The root ConstraintLayout is stored twice: as the private
 * root returned by getRoot and as the public contentLayout. Callers get typed final references,
 * including a CircleImageView for the avatar and a LinearLayout for the info row, and no field
 * changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the profile card layout. contentLayout is the same ConstraintLayout as the private
 * root.
 */
public final class RowNotificationDetailBinding implements ViewBinding {
    /**
     * When built through bind, this is always the same object as contentLayout.
     */
    private final ConstraintLayout root;
    public final AppCompatImageView badge;
    public final AppCompatTextView detailText;
    public final CircleImageView avatar;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView actionText;
    public final AppCompatTextView levelText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView footerText;
    /**
     * The only LinearLayout among the bound children; its own children are not bound here.
     */
    public final LinearLayout infoRow;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;

    /**
     * Parameter order differs from field order. Nine parameters are AppCompatTextView or share
     * another type, so a misordered call compiles and assigns text to the wrong view.
     */
    private RowNotificationDetailBinding(
            ConstraintLayout root,
            AppCompatTextView nameText,
            AppCompatTextView subtitleText,
            AppCompatTextView levelText,
            LinearLayout infoRow,
            AppCompatTextView statusText,
            AppCompatTextView detailText,
            CircleImageView avatar,
            AppCompatImageView badge,
            AppCompatTextView footerText,
            ConstraintLayout contentLayout,
            AppCompatTextView actionText) {
        // Assignments follow field order rather than parameter order, so each line must pair a
        // field with the parameter of the same name.
        this.root = root;
        this.badge = badge;
        this.detailText = detailText;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.footerText = footerText;
        this.infoRow = infoRow;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Ten children are checked in this order, and the first null result throws with that ID. The
     * root cast sits between footerText and actionText. A non-ConstraintLayout root is therefore
     * caught only after nine children were found, and a missing actionText is reported only for a
     * valid root.
     */
    public static RowNotificationDetailBinding bind(View rootView) {
        int id;
        // Every lookup writes id in its argument, so the exception after a null result names the
        // ID just searched.
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id = ViewIds.nameText);
        if (nameText == null) {
            throw missing(rootView, id);
        }
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id = ViewIds.subtitleText);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }
        AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id = ViewIds.levelText);
        if (levelText == null) {
            throw missing(rootView, id);
        }
        // A view of another type under infoRow fails with ClassCastException on assignment, before
        // the null check can report it.
        LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id = ViewIds.infoRow);
        if (infoRow == null) {
            throw missing(rootView, id);
        }
        AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id = ViewIds.statusText);
        if (statusText == null) {
            throw missing(rootView, id);
        }
        AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id = ViewIds.detailText);
        if (detailText == null) {
            throw missing(rootView, id);
        }
        // The view under this ID must be a CircleImageView. An ordinary image view here fails with
        // ClassCastException, not the missing-view error.
        CircleImageView avatar = ViewBindings.findChildViewById(rootView, id = ViewIds.avatar);
        if (avatar == null) {
            throw missing(rootView, id);
        }
        // badge only needs to be an AppCompatImageView, while avatar requires the stricter
        // CircleImageView type.
        AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id = ViewIds.badge);
        if (badge == null) {
            throw missing(rootView, id);
        }
        AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id = ViewIds.footerText);
        if (footerText == null) {
            throw missing(rootView, id);
        }
        ConstraintLayout root = (ConstraintLayout) rootView;
        AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id = ViewIds.actionText);
        if (actionText == null) {
            throw missing(rootView, id);
        }
        // root is passed twice, once as the private root and once as contentLayout.
        return new RowNotificationDetailBinding(
                root,
                nameText,
                subtitleText,
                levelText,
                infoRow,
                statusText,
                detailText,
                avatar,
                badge,
                footerText,
                root,
                actionText);
    }

    /**
     * Inflated detached, then added to parent before bind, so a missing child throws with the root
     * already attached.
     */
    public static RowNotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters even when not attaching, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.profileCard, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an ID with no resource entry, so
        // that exception would surface instead of this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
