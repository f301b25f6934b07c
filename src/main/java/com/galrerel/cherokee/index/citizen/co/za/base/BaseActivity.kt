/*
 * Provides the base class for the app's activities. Subclasses supply setupViews and observeData.
 * On creation it gives fragment root views a background and loads the admin token from encrypted
 * preferences. Between onStart and onStop it listens for network changes and forwards them through
 * NetworkViewModel to whichever fragments observe it. It also has helpers that wipe session
 * preferences, resolve and apply the app locale and RTL state, and start the sign-in flow. onPause
 * and onStop are final, so no subclass can skip the lifecycle logging or the network
 * unregistering.
 */
package com.galrerel.cherokee.index.citizen.co.za.base

import app.utils.AppConfig
import app.utils.AppUtils
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.color.MaterialColors
import androidx.lifecycle.ViewModelProvider
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.galrerel.cherokee.index.citizen.co.za.utility.OnNetworkStatusChangeListener
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.ResultUtils
import unnamed.NetworkStateCallback

abstract class BaseActivity : AppCompatActivity(),
    OnNetworkStatusChangeListener {
    /**
     * Created in onStart. onStop uses it to unregister networkMonitor.
     */
    lateinit var connectivityManager: ConnectivityManager
    /**
     * A new callback is made on every onStart, and onStop unregisters that same object.
     */
    lateinit var networkMonitor: NetworkStateCallback

    /**
     * Loaded in onCreate only while empty, so a value set by a subclass property initializer is
     * kept.
     */
    var adminToken: String = ""

    abstract fun setupViews()

    /**
     * Removes twelve keys through ResultUtils: login state and data, profile, cart, recently
     * viewed items, language and locale choices, site choices and dashboard data.
     */
    fun clearSessionPrefs() {
        ResultUtils.removeValue(this, "isLoggedIn")
        ResultUtils.removeValue(this, "login_data")
        ResultUtils.removeValue(this, "user_profile_data")
        ResultUtils.removeValue(this, "cart_products")
        ResultUtils.removeValue(this, "recently_viewed_products")
        ResultUtils.removeValue(this, "local")
        ResultUtils.removeValue(this, "language")
        ResultUtils.removeValue(this, "multiSite")
        ResultUtils.removeValue(this, "multisite_selected")
        ResultUtils.removeValue(this, "selected_language_code")
        ResultUtils.removeValue(this, "selected_language_name")
        ResultUtils.removeValue(this, "dashboard_data")
    }

    abstract fun observeData()

    /**
     * Visible only in a demo build that is not an Appetize build, while online: it opens the
     * admin sign-in, or the admin's apps once signed in. Every other case hides the view.
     */
    fun updateAllAppsVisibility(imgAllApps: AMSFloatingView) {
        if (API.IS_DEMO && !API.APPETIZE_BUILD) {
            if (AppUtils.isOnline(this)) {
                imgAllApps.visibility = View.VISIBLE
            } else {
                imgAllApps.visibility = View.GONE
            }
        } else {
            imgAllApps.visibility = View.GONE
        }
    }

    /**
     * When online, it clears the session, applies English and opens AuthActivity with
     * from_app_launch set to false.
     */
    fun startAppFlow() {
        if (AppUtils.isOnline(this)) {
            if (AppConfig.shouldPreload) {
                CoroutineScope(Dispatchers.IO).launch { }
            }


            CoroutineScope(Dispatchers.IO).launch { }
            AppUtils.isFirstLaunch = false
            clearSessionPrefs()
            // "en" only counts when no selected_language_name is saved. A saved name takes
            // precedence in applyLanguage.
            applyLanguage("en")
            val intent = Intent(this, AuthActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("from_app_launch", false)
            intent.putExtras(bundle)
            startActivity(intent)


        } else {
            // Offline, no screen opens. The no-internet text only goes to
            // downloadLanguageStaticModel, with an empty callback.
            val msg = getString(R.string.no_internet_connection)
            AMSLanguageUtils.downloadLanguageStaticModel(msg) {}
        }
    }

    /**
     * Does nothing unless default_data is stored. A saved selected_language_name wins. Otherwise
     * the argument is used, or, when it is null, empty or "0", the default data's language, cut
     * before '_'. That value is matched case-insensitively against the part before '_' of each
     * list item's systemCode or code. For example, argument "ar" and an item with systemCode
     * "ar_SA" give languageCode "ar", which is stored as "local", and the item's name is stored as
     * "language".
     */
    fun applyLanguage(language: String?) {
        var language = language
        val languageList = AppUtils.languages
        val selectedAppLanguage = getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).getString("selected_language_name", "").toString()
        val defDataString = getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).getString("default_data", "").toString()

        if (defDataString.isNotEmpty()) {
            val defaultData = ApiData.getInstance().getDefaultData(this)
            if (language.isNullOrEmpty() || language == "0") {
                // A null default data yields the text "null", which then goes through the same
                // matching.
                language = defaultData?.language.toString().split("_").first()
            }
            var languageCode = "en"

            if (selectedAppLanguage.isEmpty()) {
                val filteredLanguage = languageList.filter { item ->
                    item.systemCode.split("_").first().equals(language, ignoreCase = true)
                            ||
                            item.code.split("_").first().equals(language, ignoreCase = true)
                }
                if (filteredLanguage.isNotEmpty()) {
                    // When several list items match, the first one decides both the code and the
                    // saved name.
                    languageCode = filteredLanguage.first().systemCode
                    languageCode = if (languageCode.contains("_")) {
                        languageCode.split("_").first()
                    } else {
                        languageCode.split("-").first()
                    }
                    val selectedLanguage = filteredLanguage.first().name
                    getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE)
                        .edit { putString("language", selectedLanguage) }
                } else {
                    getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE)
                        .edit {
                            putString(
                                "language",
                                "English (UK)"
                            )
                        }
                    // With no match, the code is "en" and the saved name is "English (UK)".
                    languageCode = "en"
                }
            } else {
                val selectedLanguageModel =
                    languageList.first { it.name.equals(selectedAppLanguage) }
                languageCode = selectedLanguageModel.systemCode
                languageCode = if (languageCode.contains("_")) {
                    languageCode.split("_").first()
                } else {
                    languageCode.split("-").first()
                }
                getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).edit {
                    putString("language", selectedAppLanguage)
                }
            }

            getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).edit {
                putString(
                    "local",
                    languageCode
                )
            }


            val locale = Locale(languageCode)
            val resources = resources
            val displayMetrics = resources.displayMetrics

            // Locale.setDefault changes the default for the whole process, not only this activity.
            Locale.setDefault(locale)

            val configuration = resources.configuration
            // The direction comes from the locale, so "ar" gives RTL and "en" gives LTR.
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, displayMetrics)

            // In the LTR case the decor view's direction is left as it was, and only the
            // AMSColorUtils flag is cleared.
            if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                AMSColorUtils.setRTL(true)
            } else {
                AMSColorUtils.setRTL(false)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens are added over one another: a screen root with no background of its own gets
        // the theme's, so the screen under it doesn't show through.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // A fragment id is 0 when it was added without a container, so those fragments are
                // skipped. The false argument leaves child fragments out.
                if (f.id != 0 && v.background == null) v.setBackgroundColor(MaterialColors.getColor(v, android.R.attr.colorBackground))
            }
        }, false)
        if (adminToken.isEmpty()) {
            val baseApplication: BaseApplication = application as BaseApplication
            // Read once per activity instance. The elvis operator turns a missing value into "".
            adminToken = baseApplication.encryptedSharedPrefs.getString("admin_token", "") ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle step is logged at error level through Sentry's logcat adapter, giving a
        // trail of screen states.
        SentryLogcatAdapter.e(javaClass.name, "DESTROYED")
    }

    final override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(javaClass.name, "PAUSED")
    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(javaClass.name, "RESUMED")
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e(javaClass.name, "STARTED")
        // This must stay paired with the unregister in onStop. Registering again without
        // unregistering adds a second callback, and Android caps the number of network callbacks
        // an app may hold.
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkMonitor =
            NetworkStateCallback(this)
        // An empty builder keeps the default request capabilities, so changes to ordinary
        // internet-capable networks are reported.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkMonitor
        )
    }

    /**
     * Called by the network callback on its own thread. The value goes to this activity's
     * NetworkViewModel, which the fragments observe.
     */
    override fun onNetworkStatusChanged(isConnected: Boolean) {
        // postValue is needed because this runs off the main thread. If several values arrive
        // before the main thread picks them up, observers receive only the last one.
        ViewModelProvider(this)[NetworkViewModel::class.java].networkConnection.postValue(isConnected)
    }

    final override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(javaClass.name, "STOPPED")
        // Final, so the network callback is always unregistered when the activity stops.
        connectivityManager.unregisterNetworkCallback(networkMonitor)
    }
}
