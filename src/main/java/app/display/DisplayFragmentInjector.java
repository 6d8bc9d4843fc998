package app.display;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

import app.ads.ActivityNavigator;

public abstract class DisplayFragmentInjector {
   /**
    * Despite the name, this assigns fragment.listener; the navigator is stored as given, with no
    * check here.
    */
   public static void setViewModel(DisplayFragment fragment, ActivityNavigator navigator) {
      fragment.listener = navigator;
   }
}
