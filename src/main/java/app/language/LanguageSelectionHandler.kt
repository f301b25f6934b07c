package app.language

import android.content.Context
import android.content.Intent
import app.screens.ConfirmSheetFragment
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.galrerel.cherokee.index.citizen.co.za.interfaces.BottomSheetDualButtonListener
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity

/**
 * The language confirm sheet's answer. Yes saves the picked language and applies it (locale, text
 * direction), then the app starts again in it, getting its translation model; No keeps the old one.
 */
class LanguageSelectionHandler(
    private val bottomSheet: ConfirmSheetFragment,
    private val fragment: Fragment,
    private val languageCode: String,
    private val languageName: String,
    private val onBottomSheetDismiss: () -> Unit,
    private val onLanguageChangeConfirm: () -> Unit,
) : BottomSheetDualButtonListener {

    override fun onPositiveButtonClick() {
        val activity = fragment.requireActivity() as BaseActivity
        activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("selected_language_code", languageCode).putString("selected_language_name", languageName).apply()
        onLanguageChangeConfirm()
        activity.applyLanguage(languageCode)
        // The start screen downloads the language's translation model, then home opens in it.
        activity.startActivity(Intent(activity, AnimationActivity::class.java)
            .putExtra("language_code", languageCode).putExtra("language_name", languageName))
        activity.finishAffinity()
    }

    override fun onNegativeButtonClick() {
        onBottomSheetDismiss()
    }
}
