/*
 * Shows a list of donation options taken from the view model's state and reacts to taps on them.
 * While the fragment is started it collects each state list, hands it to a lazily built adapter,
 * and shows either the list or a title text, depending on whether the list is empty. Each row gets
 * its title and subtitle, an icon picked by id, a status badge and a click listener. Taps are
 * passed to the companion's handler.
 */
package com.mobile.oneui.presentation.feature.donate

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.DonateFragmentBinding
import fragment.FragmentExtensions
import kotlinx.coroutines.flow.collectLatest
import model.DonateItem
import recycler.MultiTypeListAdapter
import app.di.StringIds as Strings
import app.di.DrawableIds
import util.Messages
import viewbinding.RowDonateBinding
import viewmodel.DonateViewModel

class DonateFragment : HiltDonateFragment(DonateFragmentBinding::inflate) {

    private val viewModelLazy = viewModels<DonateViewModel>()

    /**
     * The adapter is built on first access, from setupViews or the first state. Rows use
     * RowDonateBinding, and two items count as the same when their ids are equal.
     */
    private val adapterLazy = lazy {
        MultiTypeListAdapter<DonateItem>(
            listOf(RowDonateBinding::inflate),
            { o, n -> o.id == n.id },
            { binding, item, _ ->
                val row = binding as RowDonateBinding
                row.title.text     = item.title
                row.subtitle.text  = item.subtitle
                // Both id forms give the same icon, so "2" and "id_2" both show viewCard. Any
                // other id, such as "7", falls to viewContainer.
                row.icon.setImageResource(
                    when(item.id){
                        "1", "id_1" -> DrawableIds.viewIcon
                        "2", "id_2" -> DrawableIds.viewCard
                        "3", "id_3" -> DrawableIds.viewSwitch
                        "4", "id_4" -> DrawableIds.viewEmpty
                        "5", "id_5" -> DrawableIds.viewHeader
                        else -> DrawableIds.viewContainer
                    }
                )
                // Only status 1 or 2 shows a badge. Every other value, -1 included, sets the badge
                // to GONE.
                when (item.status) {
                    1 -> { row.status.setImageResource(DrawableIds.viewList);   row.status.visibility = View.VISIBLE }
                    2 -> { row.status.setImageResource(DrawableIds.viewButton); row.status.visibility = View.VISIBLE }
                    else  -> row.status.visibility = View.GONE
                }
                row.container.setOnClickListener(DonateClickListener(item, this@DonateFragment))
            },
            { oi, ni -> oi.status == ni.status && oi.id == ni.id })
    }
    private val adapter: MultiTypeListAdapter<DonateItem> get() = adapterLazy.value

    private val viewModel: DonateViewModel get() = viewModelLazy.value

    override fun observeState() {
        super.observeState()
        launchWhileStarted {
            // collectLatest cancels the work for an older list when a newer one arrives.
            viewModel.state.collectLatest {
                adapter.submitList(it)
                val isEmpty = it.isEmpty()
                // An empty list shows titleText and hides the recycler. A non-empty list does the
                // reverse.
                binding.titleText.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.recyclerView.visibility    = if (!isEmpty) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        FragmentExtensions.setupToolbar(this, binding.includedHeader.toolbar, false)
    }

    /**
     * The listener holds the fragment itself. The requireActivity and requireContext calls in the
     * handler throw if the fragment is no longer attached when the click arrives.
     */
    private class DonateClickListener(
        private val item: DonateItem,
        private val fragment: DonateFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            handleItemClick(item, fragment, view)
        }
    }

    companion object {

        // Items with status -1 go to the payment handler; all others only show a message.
        private fun handleItemClick(item: DonateItem, fragment: DonateFragment, view: View?) {
            when (item.status) {
                -1  -> fragment.viewModel.paymentHandler.show(fragment.requireActivity(), item.id)
                else -> Messages.show(fragment.requireContext(), Strings.donateMessage)
            }
        }
    }
}
