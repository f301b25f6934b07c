package app.screens

import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * Builds the login screen background image URL from the default data and prefetches it.
 */
class LoginBackgroundPrefetch(
    private val defaultData: DefaultData,
    private val fragment: CheckoutStepFragment
) { suspend fun prefetch() {
        // A login screen user id of 0 falls back to the app's own user id
        val userId =
            if (defaultData.theme?.loginSignupScreen?.user_id != null) {
                // A null login screen user id falls back to the app's user id, the same as 0.
                if (defaultData.theme?.loginSignupScreen?.user_id == 0) {
                    defaultData.user_id
                } else defaultData.theme?.loginSignupScreen?.user_id
            } else defaultData.user_id
        // Path is aws_url/userId/app_id/ followed by the background directory, with the image name
        // appended directly.
        val prefetchUrl =
            "${defaultData.aws_url}/${userId}/${defaultData.app_id}/${
                defaultData.aws_directory?.loginRegister?.loginBackground?.background
            }${defaultData.theme?.loginSignupScreen?.login_screen_bg_image}"
        // requireContext throws if the fragment is not attached.
        AppUtils.prefetchImage(fragment.requireContext(), prefetchUrl)
    }
}
