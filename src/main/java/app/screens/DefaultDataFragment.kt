/*
 * Shows an error-styled screen that loads the app's default configuration and then routes the user
 * to the first real screen. A load fetches the configuration online through the view model, or
 * reads the stored copy when offline, and both results end in processDefaultData. That method
 * stores the data, applies theme and language, updates the global API settings in ApiInventory,
 * then either asks for all settings or runs a DefaultDataProcessor task. The routing helpers then
 * try interstitial ad units in order and choose a welcome, consent, login or dispatcher step.
 * Preferences in "CMS_SHARED_PREFERENCES" hold the language, consent, login and multisite flags
 * these steps read and write.
 */
package app.screens

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDefaultErrorBinding
import com.galrerel.cherokee.index.citizen.co.za.interfaces.NetworkListener
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.ApiVersionInfo
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppMonetizationDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import app.ads.AdLoadingListener
import app.ads.NativeAdLoader
import app.viewmodels.DashboardViewModel
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.DialogUtils
import app.remote.ApiRepository
import app.callbacks.BackPressCallback
import app.callbacks.BaseFragment
import app.callbacks.RunnableDispatcher
import io.sentry.Sentry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The fragment registers itself as the host activity's NetworkListener in onCreate; runIfAdded and
 * setCallback are the paths a host uses to hand control back to it.
 */
class DefaultDataFragment : BaseFragment<DashboardViewModel, FragmentDefaultErrorBinding, ApiRepository>(), NetworkListener {
    override fun getViewModelClass(): Class<DashboardViewModel> = DashboardViewModel::class.java

    /**
     * Builds the repository on an ApiInterface created by remoteDataSource from BaseFragment.
     */
    override fun createRepository() = ApiRepository(
        remoteDataSource.buildApi(
            ApiInterface::class.java
        )
    )

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentDefaultErrorBinding.inflate(inflater, container, false)
    override fun getApp() = requireActivity().application
    /**
     * The same loader is reused for every ad attempt, and showInterstitial sets its adunitId again
     * before each initialiseAd call.
     */
    @JvmField
    val interstitialAd: NativeAdLoader = NativeAdLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // HomeActivity hosts also hide navigation and the all-apps icon, and MainActivity hosts
        // hide only the icon; any other host does not get this fragment as its listener.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).networkListener = this
            (requireActivity() as HomeActivity).setNavigationVisibility(View.GONE)
            (requireActivity() as HomeActivity).mBinding.imgAllApps.visibility = View.GONE
        } else if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).networkListener = this
            (requireActivity() as MainActivity).imgAllApps.visibility = View.GONE
        }else if(requireActivity() is AnimationActivity){
            (requireActivity() as AnimationActivity).networkListener = this
        }

        // Passing the fragment as lifecycle owner ties the back-press callback to it, so the
        // callback is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this,BackPressCallback(this, 5))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // HomeActivity handles its own status bar; other hosts get dark status-bar icons here, and
        // onDestroyView clears them again.
        if (activity is HomeActivity) {
            (activity as HomeActivity).updateStatusBar(false)
        } else {
            // API 30 and up set only the light-status-bar bit through the mask; the older path
            // replaces the whole systemUiVisibility value with that one flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = requireActivity().window?.insetsController
                controller?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION") requireActivity().window.decorView.apply {
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
        if (activity is MainActivity) {
            (activity as MainActivity).hideProgress()
        }
        binding.defaultRoot.setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        lifecycleScope.launch {

            // The load waits 50 ms and runs in lifecycleScope, so it is cancelled if the fragment
            // is destroyed first.
            delay(50)

            loadDefaultData()

        }
        // One observer for this view takes every load's answer.
        viewModel.defaultDataLiveData.observe(viewLifecycleOwner, LiveDataObserver(DefaultDataObserver(this@DefaultDataFragment),9))
        // A pull-to-refresh or a tap anywhere on the root starts a new load, and every answer
        // arrives through the same observer.
        binding.swipeRefresh.setOnRefreshListener { loadDefaultData() }
        binding.defaultRoot.setOnClickListener { loadDefaultData() }
    }
    /**
     * Online, the answer arrives later through defaultDataLiveData; offline, the stored copy is
     * processed at once, and a null stored copy leads to the not-found dialog.
     */
    fun loadDefaultData() {
        if (AppUtils.isOnline(requireContext())) {
            viewModel.getDefaultData("${ApiInventory.DEFAULT_BASE_URL_V2}/api/default")
        } else {
            processDefaultData(ApiData.instance.getDefaultData(requireContext()))
        }
    }

    /**
     * Round-trips the data through Gson, so the copy that is changed and saved again is separate
     * from the object given to DefaultDataProcessor.
     */
    fun processDefaultData(defaultData: DefaultData?) {
        defaultData?.let {
            val savesSettings = Gson().toJson(it).apply {
                ApiData.instance.setDefaultData(requireContext(), this)
            }
            val defaultData = Gson().fromJson(savesSettings, DefaultData::class.java)
            AppConfig.applyThemeSettings(defaultData, requireContext())

            //language
            val languageSupportFeature =
                defaultData.theme?.subscription_add_ons?.language_support_feature
            // Language is applied only when the feature status is exactly 1; a null or other
            // status leaves the locale unchanged.
            if (languageSupportFeature?.status == 1) {
                val selectedLangCode = requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getString("selected_language_code", "").toString()
                var languageCode =
                    selectedLangCode
                val customerLanguageList = AppUtils.languages

                // An empty saved code or "0" falls back to the default language's prefix, e.g.
                // "fr_FR" becomes "fr".
                if (selectedLangCode.isEmpty() || languageCode == "0") {
                    languageCode = defaultData.language.toString().split("_").first()
                }
                // Filter the customerLanguageList
                val filteredLanguageList = customerLanguageList.filter { language ->
                    language.systemCode.split("_").first().equals(languageCode, ignoreCase = true)
                            || language.code.split("_").first()
                        .equals(languageCode, ignoreCase = true)
                }

                // Only the first match is used; its systemCode is cut at "_", or else at "-", so
                // "zh-TW" gives "zh"; with no match the name "English" and code "en" are used.
                val tempLanguage = if (filteredLanguageList.isNotEmpty()) {
                    var local = filteredLanguageList.first().systemCode
                    when {
                        local.contains("_") -> {
                            local = local.split("_").first()
                        }

                        local.contains("-") -> {
                            local = local.split("-").first()
                        }
                    }
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).edit {
                        this.putString(
                            "language",
                            filteredLanguageList.first().name
                        )
                    }
                    local
                } else {
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).edit {
                        this.putString(
                            "language",
                            "English"
                        )
                    }
                    "en"
                }
                // "language" holds the display name, while "local" holds the short code that
                // builds the Locale below.
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit {
                    this.putString(
                        "local",
                        tempLanguage
                    )
                }

                val locale = Locale(tempLanguage)
                val resources = resources
                val configuration = resources.configuration
                val displayMetrics = resources.displayMetrics
                // The default and configuration locales and the layout direction are set before the
                // resources are updated, so right-to-left languages flip the layout.
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                configuration.setLayoutDirection(locale)
                resources.updateConfiguration(
                    configuration,
                    displayMetrics
                )
            }

            // The task is built before the API globals change and holds the original object with
            // the first saved JSON.
            val task = DefaultDataProcessor(it, savesSettings, this@DefaultDataFragment)
            // Only a value of exactly 1 turns version 2 on; null or any other number turns it off.
            if (defaultData.api_v2_status == null || defaultData.api_v2_status != 1) {
                ApiInventory.IS_BASE_V2_ENABLED = false
            } else {
                ApiInventory.IS_BASE_V2_ENABLED = true
            }


            // A null base URL in the data keeps the value already set.
            ApiInventory.BASE_URL_V1 = defaultData.api_v1_baseurl ?: ApiInventory.BASE_URL_V1
            ApiInventory.BASE_URL_V2 = defaultData.api_v2_baseurl ?: ApiInventory.BASE_URL_V2


            // Filling a missing api_version_info before the second save means the stored copy
            // always carries that object.
            if (defaultData.api_version_info == null) defaultData.api_version_info =
                ApiVersionInfo()
            ApiData.instance.setDefaultData(
                requireContext(), Gson().toJson(
                    defaultData
                )
            )
            // Services 5 and 6 first fetch all settings, whose answer reaches the
            // defaultDataResult observer; the nested settings URL is non-null asserted here, so it
            // must be present for these services.
            if (defaultData.service == 5 || defaultData.service == 6) {
                viewModel.getAllSettings(defaultData.api_version_info?.api_ams_wc_get_all_settings?.apiUrl!!)
            } else {
                task()
            }

            // The settings observer, with the first run's task, is added once for this view, so a
            // later run neither doubles it nor has the last settings answer replayed to a new one.
            if (!viewModel.defaultDataResult.hasObservers())
                viewModel.defaultDataResult.observe(viewLifecycleOwner,
                    LiveDataObserver(DefaultDataObserver(this@DefaultDataFragment,task),9 ))

        } ?: run {
            // Reached only when the data is null, both online and offline.
            val notFound = getString(R.string.notFound)
            DialogUtils.showError(this@DefaultDataFragment,notFound)
        }
    }

    /**
     * Does nothing unless attached; a MainActivity host reloads and the callback never runs, while
     * any other host runs the callback, after HomeActivity first removes this fragment.
     */
    fun runIfAdded(callback: () -> Any) {
        if (isAdded) {
            if (requireActivity() is MainActivity) {
                loadDefaultData()
            } else {
                if (isAdded && requireActivity() is HomeActivity) (requireActivity() as HomeActivity).removeFragment(
                    this
                )
                callback()
            }
        }
    }

    /** HomeActivity's form of runIfAdded: back online, this screen goes and callback runs. */
    fun setCallback(callback: () -> Any) = runIfAdded(callback)

    /**
     * Undoes the status-bar change from onViewCreated for the same host types.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity is HomeActivity) {
            (activity as HomeActivity).restoreStatusBar()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = requireActivity().window?.insetsController
                // A value of 0 under the light-status-bar mask clears only that flag.
                controller?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION") requireActivity().window.decorView.apply {
                    // Masking with the inverted flag clears only the light-status-bar bit and
                    // keeps the others.
                    systemUiVisibility =
                        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    fun openWelcomeScreen() {
        // Opens MultiSiteFragment with "fromStart" set to true.
        showFragment(MultiSiteFragment().apply {
            this.arguments = Bundle().apply {
                putBoolean("fromStart", true)
            }
        })
    }

    /**
     * Checks consent before login and shows at most one screen; with neither needed, the
     * dispatcher runs after a delay. The consent status and the login-disable flag are non-null
     * asserted, so a missing value throws, which routeAfterLaunch catches.
     */
    fun navigateByConsentAndLogin(defaultData: DefaultData) {
        val consentFormFeature =
            defaultData.theme?.subscription_add_ons?.consent_form_feature
        val consentEnabled = consentFormFeature?.status?.let { it == 1 }!!

        // Short-circuiting means form_bool is read, and asserted non-null, only when consent is
        // enabled.
        if (consentEnabled && consentFormFeature?.data?.form_bool!! == 1) {
            if (!requireContext()
                    .getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).getBoolean(
                        "consentData", false
                    )
            ) {
                // The consent screen keeps appearing until "consentData" is saved as true.
                showFragment(ConsentFragment())
                return
            }
        }
        val loginFirst =
            defaultData.theme?.app_settings?.general_settings?.is_login_first_screen == 1
        // Login is required when it is the first screen or guest browsing is 0, and the user is
        // not logged in.
        if ((loginFirst || defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool == 0) && !requireContext()
                .getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                .getBoolean("isLoggedIn", false)
        ) {
            val loginDisabled =
                defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }!!
            // A null store_authorization is not 0, so it still leads to the login screen unless
            // login is disabled.
            if (!loginDisabled && defaultData.store_authorization != 0) {
                showFragment(LoginFragment())
                return
            }
        }

        // Posted to the main looper after 1000 ms, so the post is not bound to the fragment's
        // lifecycle.
        Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(this, 5), 1000L)
    }

    companion object {
        @JvmStatic
        fun showInterstitial(
            i: Int, appMonetizationDataList: ArrayList<AppMonetizationDataItem>,
            dashboardFragment: DefaultDataFragment, defaultData: DefaultData
        ) {
            dashboardFragment.interstitialAd.adunitId =
                appMonetizationDataList[i].android_ad_unit_id
            dashboardFragment.interstitialAd.initialiseAd(
                requireActivity = dashboardFragment.requireActivity(),
                adLoadingListener = object : AdLoadingListener {
                    override fun adLoadingFailed() {
                        if (i + 1 < appMonetizationDataList.size) {
                            showInterstitial(
                                i + 1,
                                appMonetizationDataList,
                                dashboardFragment,
                                defaultData
                            )
                        } else {
                            routeAfterLaunch(dashboardFragment, defaultData)
                        }
                    }

                    override fun adLoadingSuccess() {
                        routeAfterLaunch(dashboardFragment, defaultData)
                    }
                })
        }

        @JvmStatic
        fun routeAfterLaunch(fragment: DefaultDataFragment, defaultData: DefaultData) {
            try {
                // With skipRouting set, the multisite checks are skipped.
                if (AppUtils.skipRouting) {
                    fragment.navigateByConsentAndLogin(defaultData)
                    return
                }
                val multisiteActive =
                    defaultData.theme?.subscription_add_ons?.multisite_support_feature?.status == 1
                if (multisiteActive) {
                    val stores = defaultData.multisite_connected_stores
                    if (stores.isNullOrEmpty()) {
                        fragment.navigateByConsentAndLogin(defaultData)
                    } else {
                        val list = stores.toMutableList()
                        // The device country comes from the configuration's locale and is non-null
                        // asserted.
                        val country =
                            fragment.context?.resources?.configuration?.locale?.country!!
                        // A store counts as found only when exactly one matches the device country
                        var clientID: String? = ""
                        var isCountryFound = 0
                        // Counts stores whose country_iso equals the device country, ignoring
                        // case, and keeps the last match's client_id; two "ZA" stores give a count
                        // of 2.
                        for (store in list) {
                            if (country.equals(store.country_iso, ignoreCase = true)) {
                                isCountryFound++
                                clientID = store.client_id
                            }
                        }

                        // True only for exactly one match with a non-null client_id; then the
                        // first store's show_on_every_launch alone picks the welcome screen.
                        if ((if (isCountryFound == 1) clientID else null) != null) {
                            if (stores[0].show_on_every_launch == 1) {
                                fragment.openWelcomeScreen()
                            } else {
                                fragment.navigateByConsentAndLogin(defaultData)
                            }
                        } else if (stores[0].show_on_every_launch == 1) {
                            // With no single match, the first store's flags decide: every launch
                            // opens the welcome screen, and first launch does so only while
                            // "multiSite" is false. A null context gives null, not false, so that
                            // branch is skipped.
                            fragment.openWelcomeScreen()
                        } else if (stores[0].show_on_first_launch == 1
                            && fragment.context?.getSharedPreferences(
                                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                            )?.getBoolean("multiSite", false) == false
                        ) {
                            fragment.openWelcomeScreen()
                        } else {
                            fragment.navigateByConsentAndLogin(defaultData)
                        }
                    }
                } else {
                    fragment.navigateByConsentAndLogin(defaultData)
                }
            } catch (e: Exception) {
                // Errors, including the non-null assertions above, are reported to Sentry and
                // printed.
                Sentry.captureException(e)
                e.printStackTrace()
            }
        }
    }


}
