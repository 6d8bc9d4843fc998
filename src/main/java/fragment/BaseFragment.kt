package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The base of every screen: inflates the view binding and, once the view exists, runs the hooks
 * [setupToolbar], [setupViews], [bindListeners] and [observeState] in that order. A hook a screen
 * does not override has nothing to do.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    private var viewBinding: VB? = null

    /** The binding of the current view; reading it while the fragment has no view throws. */
    val binding: VB
        get() = checkNotNull(viewBinding) { "The binding is read outside the fragment's view lifecycle" }

    private val errorHandler = CoroutineExceptionHandler { _, error -> Timber.e(error) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        bindListeners()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /** Hook: sets up the screen's toolbar. */
    open fun setupToolbar() = Unit

    /** Hook: sets up the views (adapters, visibility). */
    open fun setupViews() = Unit

    /** Hook: sets the click listeners. */
    open fun bindListeners() = Unit

    /** Hook: starts the collectors that show the state. */
    open fun observeState() = Unit

    /**
     * Titles [toolbar] with the screen's label in the navigation graph and shows the back arrow on
     * it, unless it belongs to the home screen ([isMain]).
     */
    fun setupToolbar(toolbar: Toolbar, isMain: Boolean = false) {
        (parentFragment as? NavHostFragment)?.navController?.currentDestination?.label?.let { toolbar.title = it }
        if (isMain) {
            toolbar.navigationIcon = null
            return
        }
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /** Sets up [toolbar] and lifts [appBar] while [scrollView] is scrolled away from its top. */
    fun setupAppBarScroll(appBar: AppBarLayout, scrollView: NestedScrollView, toolbar: Toolbar, isMain: Boolean) {
        setupToolbar(toolbar, isMain)
        appBar.isLiftOnScroll = true
        appBar.isLifted = scrollView.scrollY > 0
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            appBar.isLifted = scrollY > 0
        })
    }

    /** Runs [block] while the view is started, again after each restart; stopping cancels it. */
    fun launchWhenStarted(block: suspend () -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
    }

    /** Runs [block] once in the fragment's scope; a failure is logged, not thrown. */
    fun runAction(block: suspend () -> Unit): Job = lifecycleScope.launch(errorHandler) { block() }

    /** Like [runAction], after a short pause that lets the touch feedback end before a dialog. */
    fun launchWithDelay(block: suspend () -> Unit): Job = lifecycleScope.launch(errorHandler) {
        delay(DIALOG_DELAY_MILLIS)
        block()
    }

    /** Navigates to [destination]; with [popUpTo], that destination and those above it leave the back stack. */
    fun navigate(@IdRes destination: Int, args: Bundle? = null, @IdRes popUpTo: Int? = null) {
        val options = popUpTo?.let { NavOptions.Builder().setPopUpTo(it, true).build() }
        findNavController().navigate(destination, args, options)
    }

    private companion object {
        const val DIALOG_DELAY_MILLIS = 200L
    }
}
