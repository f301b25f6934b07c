/*
 * Hosts the shared language picker view, configured with a back button, a localized heading and
 * the language saved in shared preferences. The fragment itself listens for picks. When AppUtils
 * says the language cannot change yet, it downloads the static language model with a loading
 * message. Otherwise it opens a confirmation sheet whose handler receives the chosen code, the
 * name and both callbacks. Title-bar back presses from either listener interface go through
 * setTitleBarButton.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import app.callbacks.BaseFragment
import app.callbacks.CallbackDispatcher
import app.remote.ApiDataSource
import com.obvomex.baselibrary.language.AMSLanguageListener
import com.obvomex.baselibrary.language.AMSLanguageValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentLanguageComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import app.viewmodels.AppearanceViewModel
import app.utils.AppUtils
import app.language.LanguageSelectionHandler
import android.content.Context

class LanguageFragment : BaseFragment<AppearanceViewModel, FragmentLanguageComposeBinding, ApiDataSource>(),
    Animation.AnimationListener,
    AMSTitleBarListener, AMSLanguageListener {

    override fun getApp(): Application {
        return requireActivity().application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLanguageComposeBinding {
        return FragmentLanguageComposeBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ApiDataSource {
        return ApiDataSource(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getViewModelClass(): Class<AppearanceViewModel> {
        return AppearanceViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().amsLanguageView.apply {
            val amsLanguageValue = AMSLanguageValue()
            // The fragment is the listener, so picks arrive at onLanguageSelected.
            amsLanguageValue.setLanguageListener(this@LanguageFragment)
            amsLanguageValue.setTitleBarLeftButton(AMSTitleBar.LeftButtonType.BACK)
            amsLanguageValue.setTitleHeading(this@LanguageFragment.resources.getString(R.string.language))
            // Reads the language key from the CMS_SHARED_PREFERENCES file, and the elvis turns a
            // null result into the same default as a missing key.
            amsLanguageValue.setSelectedLanguage(
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getString("language", "") ?: ""
            )
            createLanguageView(amsLanguageValue)
        }
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onLanguageSelected(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onBottomSheetDismiss: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    ) {
        // Checked on every pick, so the download path runs again until the check passes.
        if (!AppUtils.canChangeLanguage(requireContext())) {
            AMSLanguageUtils.downloadLanguageStaticModel(
                getString(R.string.loading),
                CallbackDispatcher(this, 15))
        } else {
            val bottomSheet = ConfirmSheetFragment().apply {
                arguments = Bundle().apply {
                    // The screen key tells the sheet which confirmation to show;
                    // LogoutOrProfileAction passes logout on the same key.
                    putString("bottom_sheet_screen", "language")
                }
            }
            bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)

            // The handler receives the sheet, this fragment, the picked code and name, and the
            // picker's dismiss and confirm callbacks.
            bottomSheet.listener = LanguageSelectionHandler(bottomSheet, this, languageCode, languageName, onBottomSheetDismiss, onLanguageChangeConfirm)

        }
    }

    /**
     * Both left-button callbacks end in setTitleBarButton with this fragment, so back handling
     * lives in one place.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        onLeftButtonClicked(leftButton)
    }

    override fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButtonType) {
        setTitleBarButton(leftButton, this)
    }
}
