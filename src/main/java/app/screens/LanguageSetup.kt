/*
 * Runs the splash-screen language setup. For services 4, 5 and 6 it first starts an async
 * dashboard load. If languages are enabled, it resolves a language code, saves it, starts its
 * download and applies its locale and layout direction to MainActivity. The code comes from the
 * saved selection, or from the default data's language when none is saved, and is matched against
 * AppUtils.languages, with "en" as the fallback. When languages are disabled, the splash goes
 * straight to showAppOpenAds.
 */
package app.screens

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.LayoutDirection
import android.view.View
import androidx.lifecycle.viewModelScope
import app.activitycallbacks.AnimationCallback
import app.callbacks.CallbackDispatcher
import app.ui.list.ActionHandler
import app.utils.AppUtils
import app.viewmodels.AppearanceViewModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.customerLanguage.CustomerLanguageModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LanguageSetup(private val dashboardData: DefaultData,private val fragment: SplashFragment,private val languageData: DefaultData) : () -> Unit{

    override fun invoke(){
        // The dashboard is requested only when the device is online and the API info carries the
        // async endpoint. The load runs in the view model's scope, so it is cancelled when that
        // view model is cleared.
        if (dashboardData.service == 4||dashboardData.service == 5||dashboardData.service == 6) {
            if (AppUtils.isOnline(fragment.requireContext())) {
                val asyncDashboard = dashboardData.api_version_info?.api_ams_wc_get_async_dashboard
                if (asyncDashboard != null) {
                    val viewModel = fragment.viewModel as AppearanceViewModel
                    val url = asyncDashboard.apiUrl
                    viewModel.viewModelScope.launch {
                        viewModel.loadDashboardData(url)
                    }
                }
            }
        }
        val apiData = ApiData.getInstance();

        if (apiData.isLanguageEnabled(fragment.requireContext())) {

            val context: Context = fragment.requireContext();
            // Mode 0 is Context.MODE_PRIVATE. An empty stored value or "0" is treated as unset
            // below.
            val source: String =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .getString("selected_language_code", "").toString()
            val actionHandler = ActionHandler(13, fragment,dashboardData);

            // Shared with the download callback, which sets it once the language is ready
            val isLanguageDownloaded = Ref.BooleanRef();

            val languages = AppUtils.languages;

            // Only the part before the first underscore is kept, so "fr_FR" becomes "fr". An empty
            // result falls back to "en" as the source language.
            val formattedCode = languageData.language.toString().split("_").first()
            var finalDefaultValue = if (formattedCode.isEmpty()) "en" else formattedCode

            AMSLanguageUtils.setSourceLanguage(finalDefaultValue);

            val currentLanguageCode = if (source.isEmpty() || source == "0") {
                languageData.language.toString().split("_").first()
            } else source;

            val filteredArray = ArrayList<CustomerLanguageModel>()

            // Perform the "filter" operation
            for (language in languages) {
                val lang = language.systemCode.split("_").first()
                val code = language.code.split("_").first()

                // A language matches when its system code or its code, cut at the first
                // underscore, equals the current code ignoring case. For example, system code
                // "pt_BR" matches "PT".
                if (lang.equals(
                        currentLanguageCode,
                        ignoreCase = true
                    ) || code.equals(currentLanguageCode, ignoreCase = true)
                ) {
                    filteredArray.add(language)
                }
            }

            SentryLogcatAdapter.e(
                "language*********************",
                "Source - $source - $currentLanguageCode - ${filteredArray.size}"
            );
            // Only the first match is used. Its system code is cut at "_", or failing that at "-",
            // so "zh-TW" gives "zh", and its name is saved under "language". With no match, the
            // name "English" and the code "en" are used.
            var langCode = if (filteredArray.isNotEmpty()) {
                // Language with the specified code found
                val language = filteredArray.first()
                var currentLanguageCode = language.systemCode;

                if (currentLanguageCode.contains("_")) {
                    currentLanguageCode = currentLanguageCode.split("_").first();
                } else if (currentLanguageCode.contains("-")) {
                    currentLanguageCode = currentLanguageCode.split("-").first();
                }


                val languageName = language.name;

                // Remember the matched language's name
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .edit().let {
                        it.putString("language", languageName)
                        it.apply()
                    };
                currentLanguageCode

            } else {
                // Language with the specified code not found
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .edit().let {
                        it.putString("language", "English")
                        it.apply()
                    }
                "en"
            };

            // The resolved code is written back as the selection only when language selection is
            // enabled in the app settings. On later launches, source then already holds it and the
            // default-language path is skipped.
            if (languageData.theme?.app_settings?.general_settings?.enable_language_selection == 1) {

                context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .edit()
                    .putString("selected_language_code", langCode)
                    .apply();
            }
            SentryLogcatAdapter.e("language*********************", "- $langCode");
            // The already-downloaded check reports through CallbackDispatcher built with 24, and
            // it runs only when the host is MainActivity.
            if (fragment.activity is MainActivity && !isLanguageDownloaded.element) {
                AMSLanguageUtils.isLanguageAlreadyDownloaded(
                    langCode,
                    CallbackDispatcher(fragment, 24)
                );
            }

            // When online, ActionHandler is handed to the download callback. Offline, the download
            // is skipped and the handler is called with false at once, so the splash flow still
            // continues.
            if (context.let { AppUtils.isOnline(it) }) {
                AMSLanguageUtils.downloadExplicitly(langCode,
                    AnimationCallback(isLanguageDownloaded, fragment, 2, actionHandler)
                );
            } else {
                actionHandler.invoke(false);
            }

            // Locale.setDefault changes the process-wide default, and updateConfiguration rewrites
            // the activity's resources in place, so later resource lookups follow langCode.
            if (fragment.requireActivity() is MainActivity &&
                fragment.isAdded()
            ) {
                val wrapper = fragment.requireActivity() as MainActivity
                // Create a Locale object with the desired language
                val locale = Locale(langCode)
                // Get the current resources (to load the current locale)
                val resources: Resources = wrapper.getResources()
                // Get the DisplayMetrics of the resources
                val metrics: DisplayMetrics = resources.getDisplayMetrics()
                // Set the default locale to the new locale
                Locale.setDefault(locale)
                // Get the configuration and update its layout direction for the new locale
                val configuration: Configuration = resources.getConfiguration()
                configuration.setLayoutDirection(locale);
                // Update the resources with the new configuration
                resources.updateConfiguration(configuration, metrics)


                // The direction comes from the locale set above; for example, "ar" gives RTL. Both
                // the window's decor view and AMSColorUtils are switched so that views and colour
                // helpers agree.
                if(configuration?.layoutDirection == LayoutDirection.RTL){
                    wrapper.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL;
                    AMSColorUtils.setRTL(true);
                }else{
                    AMSColorUtils.setRTL(false);
                    wrapper.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR;

                }


            }

        } else {
            SplashFragment.showAppOpenAds(fragment,dashboardData);
        }

    }
}
