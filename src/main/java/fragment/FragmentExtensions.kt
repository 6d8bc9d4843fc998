/*
 * Titles a screen's toolbar from the navigation graph, but only when the fragment sits directly in
 * a NavHostFragment whose current destination has a label. Off the home screen, it adds a back
 * arrow.
 */
package fragment

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object FragmentExtensions {
    /**
     * Titles [toolbar] with [fragment]'s label in the navigation graph and shows the back arrow on
     * it, unless it belongs to the home screen ([isMain]).
     */
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, isMain: Boolean = false) {
        (fragment.parentFragment as? NavHostFragment)?.navController?.currentDestination?.label?.let { toolbar.title = it }
        // The home screen clears any icon already set.
        if (isMain) {
            toolbar.navigationIcon = null
            return
        }
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // The press goes through the activity's dispatcher, so callbacks registered there receive
        // it.
        toolbar.setNavigationOnClickListener { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
