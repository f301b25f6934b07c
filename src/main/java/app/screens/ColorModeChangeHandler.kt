/*
 * Runs with the mode picked on the appearance screen. It saves the mode through AppConfig,
 * launches AnimationActivity, then finishes this activity and those beneath it with the same
 * affinity, so the UI restarts in the new mode.
 */
package app.screens

import android.content.Intent
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import app.utils.AppConfig

class ColorModeChangeHandler(
    private val fragment: AppearanceFragment
) : (AMSColorUtils.ColorMode) -> Unit {
    override fun invoke(selectedColorMode: AMSColorUtils.ColorMode) {
        AppConfig.updateColorMode(selectedColorMode,fragment.requireContext())
        val intent = Intent(fragment.requireContext(), AnimationActivity::class.java)
        fragment.startActivity(intent)
        fragment.requireActivity().finishAffinity()
    }
}
