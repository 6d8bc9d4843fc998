/*
 * Gives fragments two helpers: toolbar setup, handed on unchanged to
 * FragmentExtensions.setupToolbar, and navigation to a graph destination through the fragment's
 * NavController.
 */
package fragment

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

object FragmentUtils {
    fun initToolbar(fragment: Fragment, toolbar: Toolbar, isMain: Boolean) =
        FragmentExtensions.setupToolbar(fragment, toolbar, isMain)

    /** Opens [destination] of the navigation graph from [fragment]. */
    fun navigate(fragment: Fragment, @IdRes destination: Int) = fragment.findNavController().navigate(destination)
}
