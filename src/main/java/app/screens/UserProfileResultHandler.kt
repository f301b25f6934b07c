/*
 * On success, stores the fetched profile as JSON through ApiData. Every other result, including
 * null and loading states, is logged as an error through SentryLogcatAdapter.
 */
package app.screens

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import io.sentry.android.core.SentryLogcatAdapter

internal class UserProfileResultHandler(private val fragment: UserProfileFragment) : Function1<Resource<*>?, Unit> {
    override fun invoke(it: Resource<*>?) {
        when(it) {
          is Resource.Success -> {
              ApiData.getInstance().setUserProfileData(
                  fragment.requireContext(),
                  Gson().toJson(it.value)
              )
          }

          else -> {
              SentryLogcatAdapter.e("UserProfileError-------->","Error")
          }
      }
    }
}
