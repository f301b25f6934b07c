/*
 * Runs one of three steps of a launch and language flow, chosen by branch, with primary, secondary
 * and owner holding that branch's inputs as untyped values. Branch 0 either reveals the screen and
 * continues the launch, or shows fallback content. Branch 1 saves the chosen language and starts a
 * model download that reports to another AnimationCallback. Branch 2 hides MainActivity overlay
 * views and forwards a Boolean to an ActionHandler. Only the primary constructor can build branch
 * 2, and any cast fails at run time if the fields do not match the branch.
 */
package app.activitycallbacks

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.callbacks.CallbackDispatcher
import app.screens.SplashFragment
import app.ui.list.ActionHandler
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.composeView
import kotlin.jvm.internal.Ref

class AnimationCallback(
    private val primary: Any?,
    private val secondary: Any?,
    private val branch: Int,
    private val owner: Any?
) : Function1<Any?, Unit> {

    /**
     * For branch 0, primary is the visibility state, secondary is the alpha state and owner is the
     * activity.
     */
    constructor(
        visibleState: MutableState<Boolean>,
        activity: AnimationActivity,
        alphaState: MutableState<Float>
    ) : this(visibleState, alphaState, 0, activity)

    /**
     * For branch 1, primary is the language given to AMSLanguageUtils and secondary is the
     * callback wrapped for the download result.
     */
    constructor(
        activity: AnimationActivity,
        language: String,
        next: AnimationCallback
    ) : this(language, next, 1, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val booleanValue = arg as Boolean
                val activity = owner as AnimationActivity
                // On true, both states are set before continueLaunch runs. On false, they stay
                // unchanged and cvMain shows selector 0.
                if (booleanValue) {
                    (secondary as MutableState<Float>).value = 1.0f
                    (primary as MutableState<Boolean>).value = true
                    AnimationActivity.continueLaunch(activity)
                } else {
                    val cvMain: ComposeView = activity.cvMain
                    cvMain.setContent(
                        @Composable { ScreenComposableLambda(activity, 0)() }
                    )
                }
            }

            1 -> {
                val activity = owner as AnimationActivity
                // Once the language is saved, this branch does nothing and ignores its argument.
                // Otherwise the code and the name are written to the same preferences file by two
                // separate apply calls.
                if (!activity.languageSaved) {
                    val languageCode = activity.selectedLanguageCode
                    activity.getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .edit().putString("selected_language_code", languageCode).apply()
                    val languageName = activity.selectedLanguageName
                    activity.getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .edit().putString("selected_language_name", languageName).apply()
                    AMSLanguageUtils.setDownloadedLanguage(primary as String)
                    AMSLanguageUtils.downloadLanguageModelIfNeeded(
                        "Success",
                        CallbackDispatcher(secondary as AnimationCallback, 3)
                    )
                }
            }

            2 -> {
                val booleanValue = arg as Boolean
                (primary as Ref.BooleanRef).element = true
                val fragment = secondary as SplashFragment
                if (fragment.activity is MainActivity) {
                    (fragment.activity as MainActivity).composeView.removeAllViews()
                    (fragment.activity as MainActivity).composeView.visibility = View.GONE
                    (fragment.activity as MainActivity).imgAllApps.visibility = View.GONE
                }
                val handler = owner as ActionHandler
                // Both arms pass the argument to the handler unchanged.
                if (booleanValue) {
                    handler.invoke(true)
                } else {
                    handler.invoke(false)
                }
            }

        }
    }

}
