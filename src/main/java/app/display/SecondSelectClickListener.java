/*
 * Click listener bound to one DisplayFragment; each click passes that fragment and the clicked
 * view to DisplayFragment.onSecondSelectView.
 */
package app.display;

import android.view.View;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

public final class SecondSelectClickListener implements View.OnClickListener {
   public final DisplayFragment fragment;

   public SecondSelectClickListener(DisplayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      DisplayFragment.onSecondSelectView(this.fragment, view);
   }
}
