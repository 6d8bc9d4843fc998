package extension

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import fragment.launchWithDelay as launchAfterPause

/** Opens [destination] of the navigation graph. */
fun Fragment.navigate(@IdRes destination: Int) = findNavController().navigate(destination)

/** See [fragment.launchWithDelay]. */
fun Fragment.launchWithDelay(block: suspend () -> Unit): Job = launchAfterPause(block)
