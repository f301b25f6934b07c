package app.screens

import android.content.Context
import app.callbacks.safeApiCall
import app.remote.AsyncDashboardRequest
import app.viewmodels.AppearanceViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

/** Whether the store has the language feature (its subscription add-on is on), from the saved store configuration. */
fun ApiData.isLanguageEnabled(context: Context): Boolean =
    getDefaultData(context).theme?.subscription_add_ons?.language_support_feature?.status == 1

/** Loads the home sections ahead, at the start (LanguageSetup). */
suspend fun AppearanceViewModel.loadDashboardData(url: String) = safeApiCall { AsyncDashboardRequest(repository, url)() }
