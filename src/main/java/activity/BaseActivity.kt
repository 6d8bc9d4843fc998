/*
 * Gives subclasses a view binding built from the constructor's inflate function, plus two helpers
 * that rerun suspend work as the activity enters and leaves a lifecycle state. Both helpers launch
 * in lifecycleScope, so their loops end at destroy, and cancelling the returned Job stops the
 * repetition sooner.
 */
package activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's base activity: inflates its view binding in onCreate and shows it as the content.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {
    private var viewBinding: VB? = null

    /**
     * Null until onCreate runs, so an earlier read throws IllegalStateException from checkNotNull.
     */
    val binding: VB
        get() = checkNotNull(viewBinding) { "The binding is read before onCreate" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass must call super.onCreate before touching binding, because the field is set
        // only here.
        viewBinding = inflate(layoutInflater).also { setContentView(it.root) }
    }

    /** Runs [block] each time the activity is resumed, cancelling it when the activity pauses. */
    fun launchWhenResumed(block: suspend () -> Unit): Job =
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { block() } }

    /** Runs [block] each time the activity is started, cancelling it when the activity stops. */
    fun launchWhenStarted(block: suspend () -> Unit): Job =
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { block() } }
}
