/*
 * Click listener bound to a fragment and a position fixed at construction; each click passes both,
 * with the clicked view, to DisplayFragment.onHeightIncreaseView.
 */
package app.display;

import android.view.View;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

public final class MaxIncreaseClickListener implements View.OnClickListener {
   public final DisplayFragment fragment;
   public final int position;

   public MaxIncreaseClickListener(DisplayFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      DisplayFragment.onHeightIncreaseView(this.fragment, this.position, view);
   }
}
