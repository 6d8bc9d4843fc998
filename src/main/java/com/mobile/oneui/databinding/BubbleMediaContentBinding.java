/*
 * Binds the media item layout to sixteen typed, non-null view fields under a LinearLayout root.
 * inflate() creates the view tree without attaching it, optionally adds it to parent, and passes
 * it to bind(). bind() runs the sixteen lookups in a fixed order and stops at the first missing
 * view. Only after every lookup succeeds is the root cast and the constructor called, so a
 * half-filled binding never exists, and getRoot() returns that cast root.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.equalizerview.EqualizerView;
import com.mobile.oneui.R;

/**
 * Binding for R.layout.bubble_media_content: one media item of the expanded ongoing list (art,
 * title, artist, progress and seek bar, transport buttons, open and close).
 */
public final class BubbleMediaContentBinding implements ViewBinding {
    /**
     * Private because ViewBinding exposes it through getRoot(); the other fields are public and
     * final, set once in the constructor.
     */
    private final LinearLayout root;

    public final AppCompatImageView albumArt;
    public final AppCompatTextView titleView;
    public final AppCompatTextView artistView;
    /**
     * The view under the id indicator must be an EqualizerView or a subclass of it. Any other
     * class fails the assignment in bind() with a ClassCastException instead of the missing-view
     * message.
     */
    public final EqualizerView indicator;
    public final AppCompatImageView contentButton;
    public final AppCompatImageView closeButton;
    public final FrameLayout progressContainer;
    public final ProgressBar progressBar;
    public final SeekBar seekBar;
    public final AppCompatTextView currentTime;
    public final AppCompatTextView totalTime;
    public final LinearLayout mediaControlLayout;
    public final LinearLayout mediaActions;
    public final AppCompatImageView skipPreviousButton;
    public final AppCompatImageView playPauseButton;
    public final AppCompatImageView skipNextButton;

    /**
     * Many parameters share a type (seven AppCompatImageView, four AppCompatTextView, two
     * LinearLayout besides root), so the argument order in bind() must follow this list. A swapped
     * pair still compiles and binds the wrong views.
     */
    private BubbleMediaContentBinding(
            LinearLayout root,
            AppCompatImageView albumArt,
            AppCompatTextView titleView,
            AppCompatTextView artistView,
            EqualizerView indicator,
            AppCompatImageView contentButton,
            AppCompatImageView closeButton,
            FrameLayout progressContainer,
            ProgressBar progressBar,
            SeekBar seekBar,
            AppCompatTextView currentTime,
            AppCompatTextView totalTime,
            LinearLayout mediaControlLayout,
            LinearLayout mediaActions,
            AppCompatImageView skipPreviousButton,
            AppCompatImageView playPauseButton,
            AppCompatImageView skipNextButton
    ) {
        this.root = root;
        this.albumArt = albumArt;
        this.titleView = titleView;
        this.artistView = artistView;
        this.indicator = indicator;
        this.contentButton = contentButton;
        this.closeButton = closeButton;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.mediaControlLayout = mediaControlLayout;
        this.mediaActions = mediaActions;
        this.skipPreviousButton = skipPreviousButton;
        this.playPauseButton = playPauseButton;
        this.skipNextButton = skipNextButton;
    }

    public static BubbleMediaContentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // false makes inflate return the new view instead of parent, and attaching afterwards
        // keeps that reference for bind(). parent may be null only while attachToParent is false.
        View root = inflater.inflate(R.layout.bubble_media_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws naming the first view the layout lacks.
     */
    public static BubbleMediaContentBinding bind(View root) {
        // id is reassigned before every lookup, so when a check fails, missing() names the view
        // just searched. Example: with album_art present and title_view absent, the message names
        // title_view and no later view is searched.
        int id;

        // findChildViewById searches the descendants of root, not root itself, and returns null
        // when no view has the id.
        id = R.id.album_art;
        AppCompatImageView albumArt = ViewBindings.findChildViewById(root, id);
        if (albumArt == null) throw missing(root, id);

        id = R.id.title_view;
        AppCompatTextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) throw missing(root, id);

        id = R.id.artist_view;
        AppCompatTextView artistView = ViewBindings.findChildViewById(root, id);
        if (artistView == null) throw missing(root, id);

        id = R.id.indicator;
        EqualizerView indicator = ViewBindings.findChildViewById(root, id);
        if (indicator == null) throw missing(root, id);

        id = R.id.content_button;
        AppCompatImageView contentButton = ViewBindings.findChildViewById(root, id);
        if (contentButton == null) throw missing(root, id);

        id = R.id.close_button;
        AppCompatImageView closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton == null) throw missing(root, id);

        // progress_container, progress_bar and seek_bar are each required, so the layout must
        // contain both the ProgressBar and the SeekBar for bind() to succeed.
        id = R.id.progress_container;
        FrameLayout progressContainer = ViewBindings.findChildViewById(root, id);
        if (progressContainer == null) throw missing(root, id);

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
        if (progressBar == null) throw missing(root, id);

        id = R.id.seek_bar;
        SeekBar seekBar = ViewBindings.findChildViewById(root, id);
        if (seekBar == null) throw missing(root, id);

        id = R.id.current_time;
        AppCompatTextView currentTime = ViewBindings.findChildViewById(root, id);
        if (currentTime == null) throw missing(root, id);

        id = R.id.total_time;
        AppCompatTextView totalTime = ViewBindings.findChildViewById(root, id);
        if (totalTime == null) throw missing(root, id);

        id = R.id.media_control_layout;
        LinearLayout mediaControlLayout = ViewBindings.findChildViewById(root, id);
        if (mediaControlLayout == null) throw missing(root, id);

        id = R.id.media_actions;
        LinearLayout mediaActions = ViewBindings.findChildViewById(root, id);
        if (mediaActions == null) throw missing(root, id);

        id = R.id.skip_previous_button;
        AppCompatImageView skipPreviousButton = ViewBindings.findChildViewById(root, id);
        if (skipPreviousButton == null) throw missing(root, id);

        id = R.id.play_pause_button;
        AppCompatImageView playPauseButton = ViewBindings.findChildViewById(root, id);
        if (playPauseButton == null) throw missing(root, id);

        id = R.id.skip_next_button;
        AppCompatImageView skipNextButton = ViewBindings.findChildViewById(root, id);
        if (skipNextButton == null) throw missing(root, id);

        // The cast to LinearLayout runs last. A layout whose root is another type passes every
        // lookup and then fails here with a ClassCastException.
        return new BubbleMediaContentBinding(
                (LinearLayout) root,
                albumArt,
                titleView,
                artistView,
                indicator,
                contentButton,
                closeButton,
                progressContainer,
                progressBar,
                seekBar,
                currentTime,
                totalTime,
                mediaControlLayout,
                mediaActions,
                skipPreviousButton,
                playPauseButton,
                skipNextButton
        );
    }

    /**
     * Returns rather than throws, so every check in bind() can end its branch with throw. Turning
     * the id into a name throws Resources.NotFoundException itself when id is not a known
     * resource.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
