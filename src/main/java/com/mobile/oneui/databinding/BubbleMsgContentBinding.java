/*
 * Resolves the message-bubble layout into nineteen typed view fields, so callers reach its texts,
 * images, input field and containers without searching the tree again. inflate() creates the view
 * tree from the layout and forwards its root to bind(), and bind() can also be called on a tree
 * inflated elsewhere. bind() walks the required ids in one fixed chain of nested checks and either
 * returns a complete binding or falls through to a single throw that names the absent view. The
 * object holds nothing beyond these references and does no work after construction.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.LayoutIds;
import app.di.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds the views of LayoutIds.bubble_msg_content, resolved once by bind(). Every field is non-null
 * after construction, because bind() throws instead of building a binding with a missing view. The
 * layout's root must be a FrameLayout, or bind() fails with a ClassCastException.
 */
public final class BubbleMsgContentBinding implements ViewBinding {
    /**
     * getRoot() returns this with its FrameLayout type, so callers can add the bound tree to a
     * parent or use FrameLayout members without a cast.
     */
    private final FrameLayout root;

    /**
     * The public fields are final and assigned once, so a binding always points at the views of
     * the tree it was built from; a re-inflated layout needs a new binding.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;
    public final AppCompatImageView iconImage;

    /**
     * contentLayout, controlsLayout and bottomLayout are assigned from lookups as
     * ConstraintLayout. A view with the same id but another class ends bind() with a
     * ClassCastException rather than the missing-view message.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;
    public final ConstraintLayout controlsLayout;

    /**
     * The view under the id avatar must be a CircularImageView or a subclass of it, or its
     * assignment in bind() fails with a ClassCastException.
     */
    public final CircularImageView avatar;

    public final RelativeLayout headerLayout;
    public final AppCompatTextView labelText;
    public final ScrollView scrollContainer;
    /**
     * inputField is the only editable view in the binding. The view found under input_field must
     * be an AppCompatEditText or a subclass of it, or the assignment fails with a
     * ClassCastException.
     */
    public final AppCompatEditText inputField;
    public final LinearLayout footerLayout;

    public final ConstraintLayout bottomLayout;
    public final FrameLayout overlayFrame;
    public final AppCompatTextView counterText;
    public final LinearLayout listLayout;


    /**
     * Only bind() calls this. Argument order must match the field list, and many parameters share
     * a type, so a swapped pair still compiles and binds the wrong views.
     */
    private BubbleMsgContentBinding(
            FrameLayout root,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView actionText,
            AppCompatImageView iconImage,
            ConstraintLayout contentLayout,
            AppCompatImageView imageLeft,
            AppCompatImageView imageRight,
            ConstraintLayout controlsLayout,
            CircularImageView avatar,
            RelativeLayout headerLayout,
            AppCompatTextView labelText,
            ScrollView scrollContainer,
            AppCompatEditText inputField,
            LinearLayout footerLayout,
            ConstraintLayout bottomLayout,
            FrameLayout overlayFrame,
            AppCompatTextView counterText,
            LinearLayout listLayout
    ) {
        // Plain field copies with no checks; the non-null guarantee rests wholly on bind() having
        // tested every argument first.
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.controlsLayout = controlsLayout;
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.scrollContainer = scrollContainer;
        this.inputField = inputField;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.overlayFrame = overlayFrame;
        this.counterText = counterText;
        this.listLayout = listLayout;
    }

    /**
     * Inflates and binds in one step. parent may be null only while attachToParent is false; with
     * true, parent.addView runs on it and throws a NullPointerException.
     */
    public static BubbleMsgContentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Always false here: with true, LayoutInflater.inflate returns parent instead of the new
        // view, and bind() would then search and cast the wrong root. Passing parent still lets
        // the inflater build layout params for the root from it.
        View root = inflater.inflate(LayoutIds.bubble_msg_content, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the inflated view, so bind()
            // receives the layout's own root either way.
            parent.addView(root);
        }
        // With attachToParent true, root now has parent as its parent, but bind() still searches
        // only below root, so views elsewhere in parent are never picked up.
        return bind(root);
    }

    /**
     * Looks up every required view under root in a fixed order. Each step reassigns id before its
     * lookup, so when a lookup returns null the nesting falls through to the throw with id still
     * holding that view's id. Example: if title_text is found but subtitle_text is not, the
     * exception names subtitle_text and nothing after it is searched.
     */
    public static BubbleMsgContentBinding bind(View root) {
        // The chain starts at title_text, so a root with no children fails at this first lookup
        // and the message names title_text.
        int id = ViewIds.title_text;
        // ViewBindings.findChildViewById searches below root, not root itself, and returns null
        // when nothing matches. The null checks turn that into the exception at the end.
        AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
        // Each check guards the next lookup, so views after a missing one are never searched. With
        // nineteen levels, every added view adds one more level and one more closing brace before
        // the throw.
        if (titleText != null) {

            id = ViewIds.subtitle_text;
            // When two views under root share an id, the search returns whichever it reaches first
            // and only that one is bound, so each of these ids has to be unique below root to bind
            // the intended view.
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText != null) {

                id = ViewIds.action_text;
                AppCompatTextView actionText = ViewBindings.findChildViewById(root, id);
                if (actionText != null) {

                    // iconImage, imageLeft and imageRight share AppCompatImageView, so swapping
                    // their ids here would bind a wrong but valid view with no error; the id on
                    // each line alone decides which field gets which view.
                    id = ViewIds.icon_image;
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
                    if (iconImage != null) {

                        id = ViewIds.content_layout;
                        ConstraintLayout contentLayout =
                                ViewBindings.findChildViewById(root, id);
                        if (contentLayout != null) {

                            id = ViewIds.image_left;
                            AppCompatImageView imageLeft =
                                    ViewBindings.findChildViewById(root, id);
                            if (imageLeft != null) {

                                id = ViewIds.image_right;
                                AppCompatImageView imageRight =
                                        ViewBindings.findChildViewById(root, id);
                                if (imageRight != null) {

                                    id = ViewIds.controls_layout;
                                    ConstraintLayout controlsLayout =
                                            ViewBindings.findChildViewById(root, id);
                                    if (controlsLayout != null) {

                                        id = ViewIds.avatar;
                                        CircularImageView avatar =
                                                ViewBindings.findChildViewById(root, id);
                                        if (avatar != null) {

                                            id = ViewIds.avatar_container;
                                            // headerLayout is taken from the id avatar_container.
                                            // A rename of that id in the layout has to be made
                                            // here, whatever the field is called.
                                            RelativeLayout headerLayout =
                                                    ViewBindings.findChildViewById(root, id);
                                            if (headerLayout != null) {

                                                id = ViewIds.label_text;
                                                AppCompatTextView labelText =
                                                        ViewBindings.findChildViewById(root, id);
                                                if (labelText != null) {

                                                    // The null check only proves that a view with this
                                                    // id exists; whether it is a ScrollView is settled
                                                    // by the assignment, which throws ClassCastException
                                                    // if not.
                                                    id = ViewIds.scroll_container;
                                                    ScrollView scrollContainer =
                                                            ViewBindings.findChildViewById(root, id);
                                                    if (scrollContainer != null) {

                                                        id = ViewIds.input_field;
                                                        AppCompatEditText inputField =
                                                                ViewBindings.findChildViewById(root, id);
                                                        if (inputField != null) {

                                                            id = ViewIds.footer_layout;
                                                            LinearLayout footerLayout =
                                                                    ViewBindings.findChildViewById(root, id);
                                                            if (footerLayout != null) {

                                                                id = ViewIds.bottom_layout;
                                                                ConstraintLayout bottomLayout =
                                                                        ViewBindings.findChildViewById(root, id);
                                                                if (bottomLayout != null) {

                                                                    id = ViewIds.overlay_frame;
                                                                    FrameLayout overlayFrame =
                                                                            ViewBindings.findChildViewById(root, id);
                                                                    if (overlayFrame != null) {

                                                                        id = ViewIds.counter_text;
                                                                        AppCompatTextView counterText =
                                                                                ViewBindings.findChildViewById(root, id);
                                                                        if (counterText != null) {

                                                                            // This is the last lookup. Once list_layout is
                                                                            // found, id is no longer read, because the throw
                                                                            // below is reached only from a failed check.
                                                                            id = ViewIds.list_layout;
                                                                            LinearLayout listLayout =
                                                                                    ViewBindings.findChildViewById(root, id);
                                                                            if (listLayout != null) {

                                                                                // The cast runs only after every child is found, so
                                                                                // a missing child is reported before a wrong root
                                                                                // type.
                                                                                return new BubbleMsgContentBinding(
                                                                                        (FrameLayout) root,
                                                                                        titleText,
                                                                                        subtitleText,
                                                                                        actionText,
                                                                                        iconImage,
                                                                                        contentLayout,
                                                                                        imageLeft,
                                                                                        imageRight,
                                                                                        controlsLayout,
                                                                                        avatar,
                                                                                        headerLayout,
                                                                                        labelText,
                                                                                        scrollContainer,
                                                                                        inputField,
                                                                                        footerLayout,
                                                                                        bottomLayout,
                                                                                        overlayFrame,
                                                                                        counterText,
                                                                                        listLayout
                                                                                );
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + root.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the FrameLayout cast in bind(), the same object that inflate() created or that was
     * passed to bind().
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
