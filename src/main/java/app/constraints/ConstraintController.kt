package app.constraints

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.WorkSpec
import app.constraints.ConstraintListener
import state.ConstraintsState
import trackers.ConstraintTracker

/**
 * Controller that reports whether the value of a [ConstraintTracker] holds its constraint or not.
 */
abstract class ConstraintController<T> internal constructor(private val tracker: ConstraintTracker<T>) {
    /**
     * Returns `true` if the controller is tracking a constraint of [workSpec].
     *
     * @param workSpec The [WorkSpec] to test.
     * @return `true` If the controller is tracking a constraint of [workSpec].
     */
    abstract fun matchesConstraints(workSpec: WorkSpec): kotlin.Boolean

    /**
     * True if constraint is unmet.
     */
    abstract fun isValueConstrained(value: T): kotlin.Boolean

    /**
     * True if constraint is unmet and the [WorkSpec] is tracking it.
     *
     * @param workSpec The [WorkSpec] to test.
     * @return true if constraint is unmet and the [WorkSpec] is tracking it.
     */
    fun isConstrained(workSpec: WorkSpec): kotlin.Boolean {
        // Short-circuits, so the tracker is read only when the work spec actually tracks this
        // constraint.
        return matchesConstraints(workSpec) && isValueConstrained(tracker.readState())
    }

    /**
     * Observe changes of the tracked value and report the constraint state.
     *
     * @return Emit [ConstraintsState] when the tracked value changes.
     */
    fun observe(): Flow<ConstraintsState> = callbackFlow {
        // Each collector of observe() gets its own listener, registered for as long as that
        // collection runs.
        val callback = object : ConstraintListener<T> {
            override fun onStateChanged(value: T) {
                val event = if (isValueConstrained(value)) {
                    ConstraintsState.ConstraintsNotMet(limit)
                } else {
                    ConstraintsState.ConstraintsMet
                }
                // trySend never suspends inside the tracker callback; if the channel is closed or
                // full, this event is dropped instead of blocking.
                channel.trySend(event)
            }
        }

        tracker.addListener(callback)
        // Unregistering when the collector cancels keeps the tracker from calling into a closed
        // channel.
        awaitClose { tracker.removeListener(callback) }
    }

    /**
     * Value reported with [ConstraintsState.ConstraintsNotMet] when the constraint is unmet.
     */
    abstract val limit: kotlin.Int
}
