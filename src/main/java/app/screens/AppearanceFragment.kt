/*
 * Shows the appearance settings screen: a back-button title bar, the color mode saved in shared
 * preferences, the app version and three selectable modes. The BaseFragment hooks supply the view
 * model class, an ApiDataSource built from the remote API, the inflated binding and the
 * Application. onViewCreated then fills an AMSAppearanceValue and hands it, with the option lists,
 * to the library view. A picked mode goes to ColorModeChangeHandler, which saves it and restarts
 * the UI, and AppearanceUpdateHandler receives the other callback.
 */
package app.screens

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvomex.baselibrary.appearance.AMSAppearanceValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentAppearanceBinding
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import app.callbacks.BaseFragment
import app.remote.ApiDataSource
import app.viewmodels.AppearanceViewModel

class AppearanceFragment : BaseFragment<AppearanceViewModel,
        FragmentAppearanceBinding, ApiDataSource>() {

    override fun getViewModelClass(): Class<AppearanceViewModel> {
        return AppearanceViewModel::class.java
    }

    override fun createRepository(): ApiDataSource {
        return ApiDataSource(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppearanceBinding {
        return FragmentAppearanceBinding.inflate(inflater, container, false)
    }

    override fun getApp(): Application {
        return requireActivity().application
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val amsAppearanceView = binding.amsAppearanceView
        val amsAppearanceValue = AMSAppearanceValue()
        amsAppearanceValue.titleBarLeftButton =
            AMSTitleBar.LeftButtonType.BACK
        amsAppearanceValue.titleHeading = "Appearance"

        // A missing key yields the default given here, and toString turns the nullable result into
        // a String that the when below can match.
        val currentColorMode = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
        ).getString("api_theme", "").toString()

        // Stored theme value to color mode; anything unknown falls back to light
        amsAppearanceValue.selectedAppearance = when (currentColorMode) {
            "0" -> AMSColorUtils.ColorMode.LIGHT
            AMSColorUtils.ColorMode.LIGHT.statusString -> AMSColorUtils.ColorMode.LIGHT
            AMSColorUtils.ColorMode.DARK.statusString -> AMSColorUtils.ColorMode.DARK
            AMSColorUtils.ColorMode.DEFAULT.statusString -> AMSColorUtils.ColorMode.DEFAULT
            else -> AMSColorUtils.ColorMode.LIGHT
        }

        amsAppearanceValue.version = "Version " + API.APP_CODE_VERSION
        // Modes and labels are paired by position, so this order (light, default, dark) must match
        // the label list below.
        val appearanceOptions = listOf(
            AMSColorUtils.ColorMode.LIGHT,
            AMSColorUtils.ColorMode.DEFAULT,
            AMSColorUtils.ColorMode.DARK
        )

        val appearanceDetailOptions =
            listOf(requireContext().getString(R.string.text_light_button),
                requireContext().getString(R.string.text_default),
                requireContext().getString(R.string.text_dark_button))

        // Both handlers keep this fragment and call requireContext or requireActivity when
        // invoked, so they must only fire while it is attached.
        amsAppearanceView.createAppearanceView(
            amsAppearanceValue,
            appearanceOptions,
            appearanceDetailOptions,
            AppearanceUpdateHandler(this),
            ColorModeChangeHandler(this)
        )
    }
}
