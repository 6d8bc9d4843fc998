/*
 * Turns the bubble_small layout into a typed holder of its BubbleSmall root and seventeen child
 * views. Both inflate overloads inflate the layout, optionally add it to a parent, and hand the
 * result to bind. bind looks up each child by id in a fixed order and builds the holder only when
 * every lookup succeeds. The holder keeps no other state, and its fields never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.LayoutIds;
import app.di.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.oneui.presentation.feature.overlay.BubbleSmall;
import com.brisalor.equalizerview.EqualizerView;
import com.brisalor.view.square.SHFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for LayoutIds.bubble_small, whose root must be a BubbleSmall. All seventeen child
 * fields are non-null once built, because bind() throws on the first one it can't find.
 */
public final class BubbleSmallBinding implements ViewBinding {
    /**
     * Held as the concrete BubbleSmall type so getRoot can return it without a cast; bind performs
     * the only cast.
     */
    private final BubbleSmall root;

    /**
     * Field names don't match the view ids they hold, and bind is the only mapping: for example,
     * iconImage comes from ViewIds.avatar and secondaryText from ViewIds.counter_text.
     */
    public final CircleImageView iconImage;
    public final SHFrameLayout frameOne;
    public final LinearLayout rowLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final EqualizerView equalizer;
    public final FrameLayout frame;
    public final AppCompatImageView imageView;

    public final CircleImageView avatarOne;
    public final SHFrameLayout frameTwo;
    public final CircleImageView avatarTwo;
    public final SHFrameLayout frameThree;
    public final LinearLayout bottomLayout;
    public final ProgressBar progressBar;
    public final FrameLayout panel;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    /**
     * Private so instances come only from bind, which has already checked every child argument for
     * null.
     */
    private BubbleSmallBinding(
            BubbleSmall root,
            CircleImageView iconImage,
            SHFrameLayout frameOne,
            LinearLayout rowLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            EqualizerView equalizer,
            FrameLayout frame,
            AppCompatImageView imageView,
            CircleImageView avatarOne,
            SHFrameLayout frameTwo,
            CircleImageView avatarTwo,
            SHFrameLayout frameThree,
            LinearLayout bottomLayout,
            ProgressBar progressBar,
            FrameLayout panel,
            AppCompatTextView primaryText,
            AppCompatTextView secondaryText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.frameOne = frameOne;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.equalizer = equalizer;
        this.frame = frame;
        this.imageView = imageView;

        this.avatarOne = avatarOne;
        this.frameTwo = frameTwo;
        this.avatarTwo = avatarTwo;
        this.frameThree = frameThree;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.panel = panel;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent the inflater does not apply the
     * root's layout parameters, so whoever adds the root later must supply them.
     */
    public static BubbleSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BubbleSmallBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Always passes false and adds the view by hand below, because inflating with attachToRoot
        // true would return the parent instead of the layout root that bind needs.
        View root = inflater.inflate(LayoutIds.bubble_small, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BubbleSmallBinding bind(View root) {
        // Reassigned before each lookup so that the id passed to missing is the one that failed.
        int id;

        id = ViewIds.avatar;
        // findChildViewById searches the descendants of root for the id; a null result means no
        // view with that id sits under root.
        CircleImageView iconImage = ViewBindings.findChildViewById(root, id);
        if (iconImage == null) throw missing(root, id);

        id = ViewIds.avatar_container;
        SHFrameLayout frameOne = ViewBindings.findChildViewById(root, id);
        if (frameOne == null) throw missing(root, id);

        id = ViewIds.row_layout;
        LinearLayout rowLayout = ViewBindings.findChildViewById(root, id);
        if (rowLayout == null) throw missing(root, id);

        id = ViewIds.bubble_title;
        AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) throw missing(root, id);

        id = ViewIds.bubble_subtitle;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) throw missing(root, id);

        id = ViewIds.equalizer;
        EqualizerView equalizer = ViewBindings.findChildViewById(root, id);
        if (equalizer == null) throw missing(root, id);

        id = ViewIds.frame;
        FrameLayout frame = ViewBindings.findChildViewById(root, id);
        if (frame == null) throw missing(root, id);

        id = ViewIds.image_view;
        AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView == null) throw missing(root, id);

        id = ViewIds.avatar_one;
        CircleImageView avatarOne = ViewBindings.findChildViewById(root, id);
        if (avatarOne == null) throw missing(root, id);

        id = ViewIds.avatar_one_container;
        SHFrameLayout frameTwo = ViewBindings.findChildViewById(root, id);
        if (frameTwo == null) throw missing(root, id);

        id = ViewIds.avatar_two;
        CircleImageView avatarTwo = ViewBindings.findChildViewById(root, id);
        if (avatarTwo == null) throw missing(root, id);

        id = ViewIds.avatar_two_container;
        SHFrameLayout frameThree = ViewBindings.findChildViewById(root, id);
        if (frameThree == null) throw missing(root, id);

        id = ViewIds.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(root, id);
        if (bottomLayout == null) throw missing(root, id);

        id = ViewIds.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
        if (progressBar == null) throw missing(root, id);

        id = ViewIds.panel;
        FrameLayout panel = ViewBindings.findChildViewById(root, id);
        if (panel == null) throw missing(root, id);

        id = ViewIds.primary_text;
        AppCompatTextView primaryText = ViewBindings.findChildViewById(root, id);
        if (primaryText == null) throw missing(root, id);

        id = ViewIds.counter_text;
        AppCompatTextView secondaryText = ViewBindings.findChildViewById(root, id);
        if (secondaryText == null) throw missing(root, id);

        // The cast runs only after all seventeen lookups succeed, so a root that is not a
        // BubbleSmall fails here with ClassCastException rather than with the missing-view error.
        return new BubbleSmallBinding(
                (BubbleSmall) root,
                iconImage,
                frameOne,
                rowLayout,
                titleText,
                subtitleText,
                equalizer,
                frame,
                imageView,

                avatarOne,
                frameTwo,
                avatarTwo,
                frameThree,
                bottomLayout,
                progressBar,
                panel,
                primaryText,
                secondaryText
        );
    }

    /**
     * Returns rather than throws so each check in bind reads throw missing(...), which lets the
     * compiler see that the branch ends. getResourceName turns the int id into its
     * package:type/entry name for the message, and it throws Resources.NotFoundException if the id
     * is unknown.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        + root.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the same BubbleSmall given to the constructor, typed narrower than the View that
     * ViewBinding declares.
     */
    @Override
    public BubbleSmall getRoot() {
        return root;
    }
}
