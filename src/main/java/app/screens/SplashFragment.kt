package app.screens

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ads.AdLoadingListener
import app.ads.NativeAdLoader
import app.callbacks.BaseFragment
import app.remote.ApiDataSource
import app.utils.AppConfig
import app.viewmodels.AppearanceViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppMonetizationDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * The splash of CheckoutActivity: applies the saved store configuration, shows the app-open ads
 * one after another (AppOpenAdStep), then opens home (or the app list in demo builds).
 */
class SplashFragment : BaseFragment<AppearanceViewModel, ViewBinding, ApiDataSource>() {
    val nativeAdLoader = NativeAdLoader()

    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = AppearanceViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = FrameLayout(inflater.context)
        return ViewBinding { root }
    }

    override fun createRepository() = ApiDataSource(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultData = ApiData.getInstance().getDefaultData(requireContext())
        // The store's language is set up first; it goes on to applyDefaultData (ActionHandler 13) or straight to checkout.
        AppConfig.applyThemeSettings(defaultData, requireContext())
        LanguageSetup(defaultData, this, defaultData)()
    }

    fun applyDefaultData(defaultData: DefaultData) {
        AppConfig.applyThemeSettings(defaultData, requireContext())
        showAppOpenAds(this, defaultData)
    }

    /** Requests ad index of list; shown or failed, AppOpenAdStep moves on. */
    fun showStep(index: Int, list: ArrayList<AppMonetizationDataItem>, data: DefaultData) {
        nativeAdLoader.adunitId = list[index].android_ad_unit_id
        nativeAdLoader.initialiseAd(requireActivity(), object : AdLoadingListener {
            override fun adLoadingFailed() = AppOpenAdStep(index, list, this@SplashFragment, data).invoke()
            override fun adLoadingSuccess() = AppOpenAdStep(this@SplashFragment, index, list, data).invoke()
        })
    }

    fun onStepsCompleted(data: DefaultData) {
        Handler(Looper.getMainLooper()).post(NavigateRunnable(this, if (API.IS_DEMO) 0 else 2))
    }

    companion object {
        /** The active app-open ads first, then the next screen. */
        @JvmStatic
        fun showAppOpenAds(fragment: SplashFragment, data: DefaultData) {
            val ads = data.theme?.app_monetization?.app_monetization_data.orEmpty()
                .filter { it.ad_status.equals("active", ignoreCase = true) && it.type == "app_open" }
            if (ads.isEmpty()) fragment.onStepsCompleted(data) else fragment.showStep(0, ArrayList(ads), data)
        }
    }
}
