/*
 * Gives every screen one view lifecycle. The binding lives from onCreateView to onDestroyView, and
 * every setup hook runs once per view in onViewCreated. The launch helpers come in two kinds:
 * collectors tied to the view that restart on each start, and one-shot actions in the fragment's
 * own scope whose failures are logged. The toolbar and navigation helpers forward to
 * FragmentExtensions and the navigation controller.
 */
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
 * [setupToolbar], [setupViews], [bindListeners] and [observeState] in that order, each followed by
 * its other names below. A hook a screen does not override has nothing to do.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView; binding turns that into an error with a
     * message.
     */
    private var viewBinding: VB? = null

    /** The binding of the current view; reading it while the fragment has no view throws. */
    val binding: VB
        get() = checkNotNull(viewBinding) { "The binding is read outside the fragment's view lifecycle" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // false leaves adding the root to the container to the fragment manager.
        viewBinding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All of these run again for every new view, for example after returning from the back
        // stack, so anything a hook adds outside the view is added again.
        setupToolbar()
        setupAppBar()
        setupViews()
        bindListeners()
        bindClickListeners()
        setupListeners()
        setupClickListeners()
        observeState()
        observeStates()
        startCollectors()
        setupObservers()
        observeViewModel()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the old views are not held while the fragment waits on the back stack without
        // a view.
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

    // The screens' other names for these hooks; each runs right after the hook of its role.
    /** Runs after [setupToolbar]. */
    open fun setupAppBar() = Unit

    // Run after [bindListeners].
    open fun bindClickListeners() = Unit
    open fun setupListeners() = Unit
    open fun setupClickListeners() = Unit

    // Run after [observeState].
    open fun observeStates() = Unit
    open fun startCollectors() = Unit
    open fun setupObservers() = Unit
    open fun observeViewModel() = Unit
    open fun observeData() = Unit

    /** Titles [toolbar] and gives it the back arrow; see [FragmentExtensions.setupToolbar]. */
    fun setupToolbar(toolbar: Toolbar, isMain: Boolean = false) = FragmentExtensions.setupToolbar(this, toolbar, isMain)

    /**
     * isMain stays false, so this always shows the back arrow.
     */
    fun attachToolbar(toolbar: Toolbar) = setupToolbar(toolbar)

    /** Sets up [toolbar] and lifts [appBar] while [scrollView] is scrolled away from its top. */
    fun setupAppBarScroll(appBar: AppBarLayout, scrollView: NestedScrollView, toolbar: Toolbar, isMain: Boolean) {
        setupToolbar(toolbar, isMain)
        appBar.isLiftOnScroll = true
        // Starts from the current position, so a restored scroll shows lifted at once: scrollY 0
        // stays flat, while 120 lifts.
        appBar.isLifted = scrollView.scrollY > 0
        // Replaces any scroll listener already set on scrollView.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            appBar.isLifted = scrollY > 0
        })
    }

    /** Runs [block] while the view is started, again after each restart; stopping cancels it. */
    fun launchWhenStarted(block: suspend () -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch {
        // Launched in the view's scope, so the whole job ends at onDestroyView. Each start reruns
        // block from its beginning, and each stop cancels it. Calling this without a view throws,
        // because viewLifecycleOwner does.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
    }

    // Names the screens use for launchWhenStarted.
    fun launchInLifecycle(block: suspend () -> Unit) = launchWhenStarted(block)
    fun launchOnLifecycle(block: suspend () -> Unit) = launchWhenStarted(block)
    fun launchOnStart(block: suspend () -> Unit) = launchWhenStarted(block)
    fun collectOnStart(block: suspend () -> Unit) = launchWhenStarted(block)
    fun launchWhileStarted(block: suspend () -> Unit) = launchWhenStarted(block)
    fun collectWhileStarted(block: suspend () -> Unit) = launchWhenStarted(block)
    fun collectWhenStarted(block: suspend () -> Unit) = launchWhenStarted(block)
    fun launchLoadStatus(block: suspend () -> Unit) = launchWhenStarted(block)
    fun launchCollectEvents(block: suspend () -> Unit) = launchWhenStarted(block)

    /** Runs [block] once in the fragment's scope; a failure is logged, not thrown. */
    fun runAction(block: suspend () -> Unit): Job = lifecycleScope.launch(logFailure) { block() }

    // Names the screens use for runAction.
    fun launchSafely(block: suspend () -> Unit) = runAction(block)
    fun launchCoroutine(block: suspend () -> Unit) = runAction(block)
    fun runSuspend(block: suspend () -> Unit) = runAction(block)

    /** See [launchWithDelay]. */
    fun launchDelayed(block: suspend () -> Unit) = launchWithDelay(block)

    /** Navigates to [destination]; with [popUpTo], that destination and those above it leave the back stack. */
    fun navigate(@IdRes destination: Int, args: Bundle? = null, @IdRes popUpTo: Int? = null) {
        // A null popUpTo gives null options, which means default navigation. Otherwise inclusive
        // true also drops popUpTo itself: with stack A, B, C, navigate(D, popUpTo = B) leaves A,
        // D.
        val options = popUpTo?.let { NavOptions.Builder().setPopUpTo(it, true).build() }
        findNavController().navigate(destination, args, options)
    }
}

/**
 * Shared by runAction and launchWithDelay: a failure is logged instead of crashing, and
 * cancellation never reaches it. Their scope is the fragment's, not the view's, so a block may
 * still run after onDestroyView, when binding throws.
 */
private val logFailure = CoroutineExceptionHandler { _, error -> Timber.e(error) }

private const val DIALOG_DELAY_MILLIS = 200L

/** Like [BaseFragment.runAction], after a short pause that lets the touch feedback end before a dialog. */
fun Fragment.launchWithDelay(block: suspend () -> Unit): Job = lifecycleScope.launch(logFailure) {
    // If the fragment is destroyed during the pause, the scope is cancelled and block never runs.
    delay(DIALOG_DELAY_MILLIS)
    block()
}

/** Titles [toolbar] as [FragmentExtensions.setupToolbar] does, with the back arrow. */
fun Fragment.setupToolbar(toolbar: Toolbar) = FragmentExtensions.setupToolbar(this, toolbar)

/** Opens the help that is [destination] in the navigation graph. */
fun Fragment.showInfoDialog(@IdRes destination: Int) = findNavController().navigate(destination)

/** See [setupToolbar]. */
fun Fragment.setup(toolbar: Toolbar) = setupToolbar(toolbar)
