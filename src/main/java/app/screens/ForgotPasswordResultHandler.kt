/*
 * Handles the result of a forgot-password request. Any non-null result hides the progress bar. A
 * success passes the server message to downloadLanguageModel and then leaves the screen. A failure
 * passes a generic error string instead. Both outcomes give the download a
 * LanguageDownloadCallback, with a different second argument for each.
 */
package app.screens

import android.view.View
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.forgotPassword.ForgotPasswordData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class ForgotPasswordResultHandler(
        private val fragment: ForgotPasswordFragment,
    ) : (Resource<Any?>?) -> Unit {

        override fun invoke(resource: Resource<Any?>?) {
            // A null resource is ignored, so the progress bar stays as it is.
            resource?.let {
                // The progress bar is hidden before the branch is chosen, so it is also hidden for
                // results that are neither success nor failure.
                fragment.binding.progressBar.visibility = View.GONE
                when (it) {
                    is Resource.Success -> {
                        // A null message becomes an empty keyword.
                        AMSLanguageUtils.downloadLanguageModel(
                            keyword = (it.value as ForgotPasswordData).message ?: "",
                            listener = LanguageDownloadCallback(fragment, 0)
                        )
                        // Inside HomeActivity the screen is removed. In any other activity it is
                        // popped instead.
                        if (fragment.requireActivity() is HomeActivity) {
                            (fragment.requireActivity() as HomeActivity).removeFragment(fragment)
                        } else {
                            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }

                    is Resource.Failure -> {
                        // The failure's own details are not used; every failure passes the same
                        // string resource.
                        AMSLanguageUtils.downloadLanguageModel(
                            keyword = fragment.getString(R.string.somethingwentwrong),
                            listener = LanguageDownloadCallback(fragment, 1))
                    }

                    else -> {}
                }
            }
        }

    }
