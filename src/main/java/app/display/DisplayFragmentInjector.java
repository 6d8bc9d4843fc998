package app.display;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

import app.ads.ActivityNavigator;

public abstract class DisplayFragmentInjector {
   /**
    * Assigns fragment.listener; the navigator is stored as given, with no
    * check here.
    */
   public static void injectNavigator(DisplayFragment fragment, ActivityNavigator navigator) {
      fragment.listener = navigator;
   }
}
