/*
 * Runs once when the app process starts, before any activity, and sets up shared services in a
 * fixed order: preferences, API credentials and device id, crash reporting, language, image
 * loading, ML Kit and a billing connection. The two AppStartMetrics calls enclose the whole
 * sequence so start-up timing covers it, and onCreate is final so subclasses cannot reorder or
 * skip these steps. The lateinit fields hold values only after onCreate has run. Activities reach
 * them by casting application, as BaseActivity does for encryptedSharedPrefs.
 */
package com.galrerel.cherokee.index.citizen.co.za

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import coil.Coil
import coil.ImageLoader
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.galrerel.cherokee.index.citizen.co.za.network.API
import common.EncryptedPrefs
import io.sentry.android.core.performance.AppStartMetrics
import app.activitycallbacks.ConfigurableCallback
import app.activitycallbacks.SentryConfigurator
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference

open class BaseApplication : MultiDexApplication() {

    lateinit var prefs: SharedPreferences
    /**
     * Read by BaseActivity.onCreate to load admin_token, so it must be built here before any
     * activity is created.
     */
    lateinit var encryptedSharedPrefs: EncryptedPrefs
    var weakContext: WeakReference<Context>? = null
    lateinit var billingClient: BillingClient

    /**
     * Billing sends every purchase update here. This listener drops both the result and the
     * purchase list.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { _, _ -> }

    final override fun onCreate() {
        // Must come before super.onCreate so the start-up measurement begins before any framework
        // or library set-up.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        val appContext = applicationContext
        prefs = appContext.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE)
        encryptedSharedPrefs=EncryptedPrefs(this)
        // The store last chosen (store chooser, my apps) is the one the app talks to again.
        val storePrefs = appContext.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // orEmpty gives the API a non-null value even before any store has been chosen.
        API.setAMS_CLIENT_ID(storePrefs.getString("client_id", "").orEmpty())
        API.setAMS_CLIENT_SECRET(storePrefs.getString("client_secret", "").orEmpty())

        // ANDROID_ID is a per-device value, scoped per app signing key and user on Android 8 and
        // later.
        API.setUDID(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))

        // Crash reports: SentryConfigurator picks environment and DSN (none here, so Sentry stays
        // off); ConfigurableCallback tags the scope with the client id and code version.
        val sentryEnvironment = Ref.ObjectRef<String>().apply { element = "production" }
        SentryAndroid.init(this) { SentryConfigurator(sentryEnvironment, 0).configure(it) }
        Sentry.configureScope(ConfigurableCallback(0))

        AMSLanguageUtils.init(appContext)
        // Image loads that fail show the placeholder, as while they load.
        Coil.setImageLoader(ImageLoader.Builder(appContext).error(AMSThemeColorUtils.getPlaceHolderImage()).build())
        // ML Kit (translation models) starts here; its own start-up provider is not merged in.
        MlKitContext.initializeIfNeeded(appContext)
        MultiDex.install(this)

        // Pending one-time purchases must be enabled before build(). The billing library refuses
        // to build a client without them.
        billingClient = BillingClient.newBuilder(this)
            .setListener(requireNotNull(purchasesUpdatedListener) { "Please provide a valid listener for purchases updates." })
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        // startConnection is asynchronous and onCreate returns before a setup result arrives, so
        // other code cannot assume billingClient is connected once start-up ends.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // Marks the end of application start for Sentry, so it has to stay the last step.
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
