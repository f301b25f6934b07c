package app.screens

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.launch

/**
 * The first start step: asks Play for an app update, then goes on to the store configuration
 * (DefaultDataFragment). Argument "from_skip": started again after a store switch, so the store
 * chooser is skipped.
 */
class CheckoutStepFragment : Fragment() {
    lateinit var updateLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whatever the update flow ends with, the app starts with what it has.
        updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            continueWithoutUpdate(defaultData = ApiData.getInstance().getDefaultData(requireContext()))
        }
        if (savedInstanceState == null) checkForUpdate()
    }

    private fun checkForUpdate() {
        val defaultData = ApiData.getInstance().getDefaultData(requireContext())
        val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        val listener = UpdateCheckListener(appUpdateManager, this, defaultData)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { listener(it) }
            .addOnFailureListener { continueWithoutUpdate(defaultData = defaultData) }
    }

    fun continueWithoutUpdate(defaultData: DefaultData) {
        if (!isAdded || parentFragmentManager.isStateSaved) return
        AppUtils.skipRouting = arguments?.getBoolean("from_skip") == true
        // The login background of the store last used is fetched ahead, while the start goes on.
        if (defaultData.aws_url != null) {
            lifecycleScope.launch { LoginBackgroundPrefetch(defaultData, this@CheckoutStepFragment).prefetch() }
        }
        parentFragmentManager.beginTransaction().replace(id, DefaultDataFragment()).commit()
    }
}
