package com.mobile.oneui.presentation.feature.notification

import android.Manifest
import android.content.Context
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mobile.oneui.databinding.NotificationFragmentBinding
import com.mobile.oneui.presentation.worker.service.DINotificationService
import config.NotificationConfig
import app.dialog.ui.ConfirmDialogFragment
import app.dialog.ui.ListDialogFragment
import fragment.launchWithDelay
import fragment.setupToolbar
import fragment.showInfoDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import model.ListItem
import permission.BluetoothPermissions
import com.mobile.oneui.R
import app.ads.NativeAdViewModel
import shared.SettingsListener
import shared.update
import app.util.DeviceStates
import util.NotificationUtil
import viewmodel.SettingsViewModel

/**
 * Screen for notification settings: an on/off switch that needs system notification-listener
 * access, a filter mode, Bluetooth detection on Android 12 and later, and a count of selected
 * apps. Persisted values sit in settingsViewModel, and changes are pushed to the injected
 * SettingsListener as NotificationConfig.Changes.
 */
class NotificationFragment :
    HiltNotificationFragment<NotificationFragmentBinding>(NotificationFragmentBinding::inflate) {

    @Inject
    lateinit var listener: SettingsListener

    private val adViewModel: NativeAdViewModel by activityViewModels()
    /**
     * The result is not read. Whether access was really granted is checked again in onResume after
     * the user returns from the system settings.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Only a grant changes anything. Detection is switched on and pushed to the listener directly,
     * without showing the on/off dialog. A denial leaves the stored value as it was.
     */
    private val bluetoothPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                runSuspend {
                    settingsViewModel.detectBluetooth.set(true)
                    listener.update(NotificationConfig.Changes(detectBluetooth = true))
                }
            }
        }

    override fun setupObservers() {
        launchWhenStarted {
            // Each stored enabled value is mirrored onto the switch and forwarded to the listener.
            // A toggle through onEnableChanged therefore reaches the listener twice, once directly
            // and once here.
            settingsViewModel.enabled.asFlow().collectLatest { enabled ->
                binding.enableSwitch.isChecked = enabled
                runSuspend { listener.update(NotificationConfig.Changes(enabled = enabled)) }
            }
        }
        launchWhenStarted {
            settingsViewModel.filterMode.asFlow().collectLatest { filterMode ->
                binding.filterValue.text =
                    getString(if (filterMode) R.string.filter_on else R.string.filter_off)
                listener.update(NotificationConfig.Changes(filterMode = filterMode))
            }
        }
        launchWhenStarted {
            // Picks the wording by count. For example, 0 apps gives no_apps_selected, 1 gives
            // one_app_selected, and 5 gives apps_selected formatted with 5.
            settingsViewModel.selectedApps.collectLatest { apps ->
                binding.selectedAppsCount.text = when (apps.size) {
                    0 -> getString(R.string.no_apps_selected)
                    1 -> getString(R.string.one_app_selected, 1)
                    else -> getString(R.string.apps_selected, apps.size)
                }
            }
        }
        launchWhenStarted {
            settingsViewModel.detectBluetooth.asFlow().collectLatest { detect ->
                binding.detectBTValue.text =
                    getString(if (detect) R.string.detect_bluetooth_on else R.string.detect_bluetooth_off)
                listener.update(NotificationConfig.Changes(detectBluetooth = detect))
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupToolbar(binding.toolbarLayout.toolbar)

        // The Bluetooth row is only shown from Android 12. That is the version where
        // BLUETOOTH_CONNECT became a runtime permission.
        binding.detectBTLayout.visibility = if (DeviceStates.isAndroid12OrLater()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // If the permission was never granted or has been revoked, the stored flag is forced to
        // false. This keeps the row from reading "on" while the app cannot use Bluetooth.
        if (DeviceStates.isAndroid12OrLater()) {
            if (!BluetoothPermissions.isGranted(requireContext())) {
                settingsViewModel.execute { settingsViewModel.detectBluetooth.set(false) }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.enable.setOnClickListener { handleSwitchClick(it) }
        binding.detectBTLayout.setOnClickListener { onBluetoothClick(it) }
        binding.filter.setOnClickListener { showFilter() }
        binding.help.setOnClickListener { showInfo() }
        // The count of blocked apps leads to the block list.
        binding.selectedAppsCount.setOnClickListener { navigate(R.id.askConfirmedDestination) }
    }

    private fun handleSwitchClick(v: View) {
        // The switch state is read before any change. The new value is its inverse, so a checked
        // switch stores false.
        val wasChecked = binding.enableSwitch.isChecked
        val context: Context = requireContext()

        // With listener access present the toggle is stored at once. Without it, the dialog is
        // shown and the stored value is untouched unless the user confirms.
        if (NotificationUtil.isEnabled(context)) {
            runSuspend { onEnableChanged(!wasChecked) }
        } else {
            // Notification access is missing: ask the user to grant it in the system settings
            ConfirmDialogFragment.newInstance(
                title = getString(R.string.notification_access_title),
                message = getString(R.string.notification_access_message),
                primaryButtonText = getString(R.string.allow),
                secondaryButtonText = getString(R.string.cancel),
            ) { confirmed ->
                if (confirmed) {
                    notificationPermissionLauncher.launch(
                        NotificationUtil.settingsIntent(
                            requireContext(),
                            DINotificationService::class.java.name,
                        )
                    )
                    // Enabled is stored as true as soon as the settings screen is launched, before
                    // the user acts there. If access is still missing on return, onResume stores
                    // false again.
                    runSuspend { settingsViewModel.enabled.set(true) }
                }
            }.show(childFragmentManager, getString(R.string.notification_access_dialog))
        }
    }

    private suspend fun onEnableChanged(enable: Boolean) {
        settingsViewModel.enabled.set(enable)
        listener.update(NotificationConfig.Changes(enabled = enable))
    }

    private fun onBluetoothClick(v: View) {
        // With the permission granted, a list dialog lets the user pick on or off. Otherwise the
        // system permission prompt is shown, and its callback handles the result.
        if (BluetoothPermissions.isGranted(requireContext())) {
            launchWithDelay { showBluetoothDialog() }
        } else {
            bluetoothPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    private fun showInfo() {
        showInfoDialog(R.id.notificationHelp)
    }

    private fun showFilter() {
        launchWithDelay { showSelectionDialog() }
    }

    private suspend fun showBluetoothDialog() {
        val title = getString(R.string.detect_bluetooth_title)
        val items = listOf(getString(R.string.detect_bluetooth_on), getString(R.string.detect_bluetooth_off))
            .mapIndexed { index, text -> ListItem(text, index) }
            .toMutableList()
        // Index 0 is the "on" entry, so a true flag preselects 0 and false preselects 1. The click
        // handler maps index 0 back to true.
        val selected = if (settingsViewModel.detectBluetooth.get()) 0 else 1
        ListDialogFragment.newInstance(
            title = title,
            listItems = items,
            selected = selected,
        ) { item ->
            runSuspend { settingsViewModel.detectBluetooth.set(item.index == 0) }
        }.show(childFragmentManager, "SelectListDialog")
    }

    private suspend fun showSelectionDialog() {
        val title = getString(R.string.filter_title)
        val items = listOf(getString(R.string.filter_option_on), getString(R.string.filter_option_off))
            .mapIndexed { index, text -> ListItem(text, index) }
            .toMutableList()
        // Same index mapping as the Bluetooth dialog: filter on is item 0 and filter off is item
        // 1.
        val selected = if (settingsViewModel.filterMode.get()) 0 else 1
        ListDialogFragment.newInstance(
            title = title,
            listItems = items,
            selected = selected,
        ) { item ->
            runSuspend {
                // Storing the value also triggers the filterMode collector, which updates the
                // label and calls the listener. The explicit update below sends the same change.
                settingsViewModel.filterMode.set(item.index == 0)
                listener.update(NotificationConfig.Changes(filterMode = item.index == 0))
            }
        }.show(childFragmentManager, "SelectListDialog")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the notification-access settings
        // screen. It is what reconciles the early true stored by handleSwitchClick.
        if (!NotificationUtil.isEnabled(requireContext())) {
            // Access was revoked outside the app: switch the stored state off
            runSuspend {
                // The value is only written when it is currently true, so an already-off state
                // causes no write.
                if (settingsViewModel.enabled.get()) {
                    settingsViewModel.enabled.set(false)
                }
            }
        }
    }

    companion object
}
