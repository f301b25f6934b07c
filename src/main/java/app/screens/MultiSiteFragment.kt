/*
 * Shows a chooser of connected stores built from cached default data and switches the app to the
 * store the user picks. onViewCreated sets light status bar icons, configures the title bar from
 * the "fromBottom" and "fromStart" arguments, and builds one AMSMergeAppModel per store. It also
 * builds an AMSMergeAppValue carrying the parent store's title and map settings plus a map point
 * per located store, and passes both to the AMSMergeComposeView. When handleFragmentOpen returns
 * false, a no-internet image is shown instead. onItemClick stores the picked store's credentials
 * and opens CheckoutStepFragment, and onDestroyView clears the light status bar flag set on
 * creation.
 */
package app.screens

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.compose.ui.graphics.toArgb
import base.ViewModelFactory
import app.callbacks.BaseFragment
import app.utils.AppConfig
import app.utils.AppUtils
import app.prefs.removeValue
import app.prefs.saveBoolean
import app.prefs.saveString
import app.remote.ApiDataSource
import app.viewmodels.AppearanceViewModel
import com.obvomex.baselibrary.mergeapp.AMSMergeAppListener
import com.obvomex.baselibrary.mergeapp.AMSMergeAppValue
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentMultiSiteBinding
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as both the merge-app listener and the title-bar listener, so store picks and
 * left-button taps arrive at onItemClick and onLeftButtonClick.
 */
class MultiSiteFragment :
    BaseFragment<AppearanceViewModel, FragmentMultiSiteBinding, ApiDataSource>(),
    AMSMergeAppListener, AMSTitleBarListener {

    /**
     * Assigned from the binding in onViewCreated before any other use; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var amsMergeComposeView: AMSMergeComposeView
    /**
     * Holds the last boolean read from the arguments: "fromBottom" first, then "fromStart"
     * overwrites it when present. The final value feeds setTitleEnabled, so with fromBottom=true
     * and fromStart=false the chooser gets false.
     */
    var argFlag = false

    override fun getApp(): Application {
        return requireActivity().application

    }

    override fun getViewModelClass(): Class<AppearanceViewModel> {
        return AppearanceViewModel::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMultiSiteBinding =
        FragmentMultiSiteBinding.inflate(inflater, container, false)

    /**
     * The returned ApiDataSource wraps an ApiInterface built by remoteDataSource and serves as the
     * view model factory.
     */
    override fun createRepository(): ViewModelFactory {
        return ApiDataSource(remoteDataSource.buildApi(ApiInterface::class.java))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // HomeActivity manages its own status bar. Other hosts get dark status bar icons directly,
        // through insetsController on API 30+ and through systemUiVisibility below that.
        if (activity is HomeActivity) {
            (activity as HomeActivity).updateStatusBar(false)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().window?.insetsController?.apply {

                    // The second argument is the mask, so only the light-status-bar bit is changed
                    // and other appearance bits keep their values.
                    setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            }
        }

        amsMergeComposeView = binding.amsMergeApp
        binding.titleBar.setTitleBarListener(this)

        // "fromBottom" true means the screen was opened as a bottom tab, giving a menu button if
        // HomeActivity has a menu and no button otherwise; false gives a back button. In a host
        // that is not HomeActivity the cast throws, and the empty catch leaves the title bar's
        // default button.
        try {
            if ((arguments != null) && requireArguments().containsKey("fromBottom")) {
                argFlag = requireArguments().getBoolean("fromBottom")
                if (argFlag) {
                    if ((requireActivity() as HomeActivity).hasMenu()) {
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                    } else {
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                    }
                } else {
                    binding.titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
                }
            }
        } catch (_: Exception) {

        }
        try {
            // "fromStart" true hides the title bar entirely; when the key is absent, visibility
            // stays as the layout declares.
            if ((arguments != null) && requireArguments().containsKey("fromStart")) {
                argFlag = requireArguments().getBoolean("fromStart")
                if (argFlag) {
                    binding.titleBar.visibility = View.GONE
                } else {
                    binding.titleBar.visibility = View.VISIBLE
                }
            }
        } catch (_: Exception) {

        }
        // Set before createMergeApp runs below, so clicks on the first rendered list reach
        // onItemClick.
        amsMergeComposeView.setMergeAppListener(this)

        if (activity is MainActivity) {
            (activity as MainActivity).onMultiSiteOpened()
        }
        // Filled with the parent store's app id inside the settings loop and used in marker image
        // URLs; the parent-first sort fills it before any marker is built.
        var parentApp = ""

        // HomeActivity is told a child screen is open and its bottom navigation is hidden for this
        // screen.
        if (activity is HomeActivity) {
            (activity as HomeActivity).enterChildScreen()
        }

        if (activity is HomeActivity) {
            (activity as HomeActivity).setNavigationVisibility(View.GONE)
        }

        val mergeAppList: MutableList<AMSMergeAppModel> = mutableListOf()

        //get multi site list
        val defaultData = ApiData.getInstance().getDefaultData(requireContext())
        // A null or empty list skips both the list and the map, so createMergeApp is never called
        // and the chooser stays empty.
        val multisiteConnectedStores = defaultData.multisite_connected_stores

        if (handleFragmentOpen(requireContext(), this)) {
            //multisite navigate integration
            if (multisiteConnectedStores != null && multisiteConnectedStores.isNotEmpty()) {
                //get the parent store
                val parent = multisiteConnectedStores.filter { it.is_parent == 1 }

                //Save the condition for multisite navigation where user doesn't selected
                if (parent.firstOrNull()?.show_on_every_launch != 1) {

                    // Reached only when the parent's show_on_every_launch is not 1, or when no
                    // store has is_parent == 1.
                    val sharedPreferences =
                        requireContext().getSharedPreferences(
                            "CMS_SHARED_PREFERENCES", 0
                        )
                    // get editor for shared preferences
                    val editor = sharedPreferences.edit()

                    // put boolean value to shared preferences for multisite select
                    editor.putBoolean("multiSite", true)
                    editor.apply()

                }

                //get the list
                for (i in multisiteConnectedStores.indices) {
                    // Each store becomes one model. It is marked selected when its client_id
                    // equals the saved "client_id" preference or the current API client id, so a
                    // store matching either source counts as active.
                    val item = AMSMergeAppModel()
                    item.setClientId(multisiteConnectedStores[i].client_id)
                    item.setCountryIso(multisiteConnectedStores[i].country_iso)
                    item.setSecret(multisiteConnectedStores[i].client_secret)
                    item.setCountryName(multisiteConnectedStores[i].country_name)
                    item.setAppName(multisiteConnectedStores[i].app_name)
                    item.setParent(multisiteConnectedStores[i].is_parent)
                    item.setShowAppIcon(multisiteConnectedStores[i].show_app_icon)
                    item.setShowAppName(multisiteConnectedStores[i].show_app_name)
                    item.setShowCountryFlag(multisiteConnectedStores[i].show_country_flag)
                    item.setShowCountryName(multisiteConnectedStores[i].show_country_name)
                    item.setShowSiteUrl(multisiteConnectedStores[i].show_site_url)

                    //as per client id active connected store
                    item.setSelected(multisiteConnectedStores[i].client_id == requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", 0
                    ).getString("client_id", "").toString() || multisiteConnectedStores[i].client_id == API.getAMS_CLIENT_ID())
                    // The numeric app_id is passed as text and also becomes the map point's app_id
                    // below, linking list rows to markers.
                    item.setId(
                        multisiteConnectedStores[i].app_id.toString()
                    )

                    //set site url
                    if ((multisiteConnectedStores[i].store_url.isNotEmpty()) && multisiteConnectedStores[i].store_url.startsWith(
                            "http"
                        )
                    ) {
                        // The site URL is set only when it begins with "http"; otherwise the model
                        // keeps no site URL.
                        item.setSiteUrl(multisiteConnectedStores[i].store_url)
                    }

                    //set Image Icon
                    if (multisiteConnectedStores[i].show_country_flag == 1) {

                        // The flag wins over the app icon when both are enabled. Example: flag_url
                        // ".../flags/" and country_iso "ZA" give ".../flags/za.png".
                        item.setImageUrl(
                            defaultData.aws_directory?.countriesFlagUrl?.flag_url
                                .toString() + multisiteConnectedStores[i].country_iso.lowercase() + ".png"
                        )
                    } else if (multisiteConnectedStores[i].show_app_icon == 1) {

                        // App icon path is aws_url/user_id/app_id/display+image, e.g. aws_url +
                        // "/7/42/" + display + "icon.png". A store with neither option enabled
                        // gets no image URL.
                        item.setImageUrl(
                            defaultData.aws_url + "/" + multisiteConnectedStores[i].user_id + "/" + multisiteConnectedStores[i].app_id + "/" +
                                    defaultData.aws_directory?.appIcon?.display.toString() + multisiteConnectedStores[i].app_icon_image
                        )
                    }
                    // Models keep the order of multisite_connected_stores; only map points use the
                    // parent-first order.
                    mergeAppList.add(item)
                }

                // Collects the parent store's title, map flags and layout, plus one map point per
                // located store, for createMergeApp.
                val mergeAppValue = AMSMergeAppValue()

                // The same store list is read again from ApiData, and handleFragmentOpen is
                // checked a second time before the map data is built.
                val settings =
                    ApiData.getInstance().getDefaultData(requireContext()).multisite_connected_stores

                if (handleFragmentOpen(requireContext(), this)) {


                    if (settings != null && settings.isNotEmpty()) {


                        // Parent settings and map points come from one pass, the parent first, so
                        // every store is checked against the parent's isMapEnabled and parentApp.
                        for (store in settings.sortedByDescending { it.is_parent == 1 }) {
                            // Only the parent store sets the chooser-wide values; when several
                            // stores have is_parent == 1, the last one in sorted order overwrites
                            // the earlier ones.
                            if (store.is_parent == 1) {

                                if (store.title.isNotEmpty()) {
                                    binding.titleBar.setTitleBarHeading(store.title)
                                    mergeAppValue.setTitle(
                                        store.title
                                    )
                                } else {
                                    // With an empty title the title bar and the chooser (whose own
                                    // title shows when the bar is hidden) get the fallback string.
                                    binding.titleBar.setTitleBarHeading(getString(R.string.title_store_locator))
                                    mergeAppValue.setTitle(getString(R.string.title_store_locator))
                                }

                                // Map points are added only when the parent has show_locations ==
                                // 1.
                                mergeAppValue.setMapEnabled(store.show_locations == 1)

                                // show_distance is nullable, so null and any value other than 1
                                // both turn distance display off.
                                mergeAppValue.setShowDistance(
                                    store.show_distance != null && store.show_distance == 1
                                )

                                // argFlag is true when "fromStart" hid the title bar, letting the
                                // chooser show its own title in that case.
                                mergeAppValue.setTitleEnabled(argFlag)

                                parentApp = store.app_id.toString()

                                // Only the exact string "layout-1" selects map layout 1; every
                                // other value, including an empty one, gives layout 0.
                                if (store.layout == "layout-1")
                                    mergeAppValue.setMapLayout(1)
                                else
                                    mergeAppValue.setMapLayout(0)

                            }
                            // Because the parent sorts first, this check already reflects the
                            // parent's show_locations for every later store. A store whose
                            // latitude or longitude is exactly 0.0 gets no point.
                            if (mergeAppValue.isMapEnabled()) {
                                if (store.map_coordinates != null) {
                                    if ((store.map_coordinates!!.latitude != 0.0) && (store.map_coordinates!!.longitude != 0.0)) {

                                        // A null or empty location_marker_image gives "". The URL
                                        // uses defaultData.user_id and the parent's app id for
                                        // every store, e.g. aws_url + "/7/42/" + flaticon + "/" +
                                        // "pin.png".
                                        val locationMarkerImage = if (!store.location_marker_image.isNullOrEmpty()) {
                                            defaultData.aws_url + "/" + defaultData.user_id + "/" + parentApp + "/" +
                                                    defaultData.aws_directory?.icons?.flaticon.toString() + "/" + store.location_marker_image
                                        } else {
                                            ""
                                        }
                                        // Colours fall back to "#FF4848" for selected and
                                        // "#838383" for unselected markers when a store has no
                                        // colour object. A null is_black_icon gives 0.
                                        val mapCoordinates = AMSMergeAppValue.MapCoordinates(

                                            is_parent = store.is_parent,

                                            latitude = store.map_coordinates?.latitude ?: 0.0,
                                            longitude = store.map_coordinates?.longitude ?: 0.0,

                                            title = store.app_name,
                                            description = store.country_name,
                                            app_id = store.app_id.toString(),

                                            flaticonImage = locationMarkerImage,
                                            selectedBg = store.selected_location_marker_color_object?.app_data?.colors?.get(
                                                0
                                            )?.hex ?: "#FF4848",
                                            unselectedBg = store.location_marker_color_object?.app_data?.colors?.get(
                                                0
                                            )?.hex ?: "#838383",

                                            is_black_icon = store.is_black_icon?.toInt() ?: 0
                                        )

                                        // getLocationPoints() is nullable; when it returns null
                                        // the point is silently dropped.
                                        mergeAppValue.getLocationPoints()?.add(mapCoordinates)

                                    }
                                }
                            }

                        }
                    }

                    // An immutable copy of the model list is passed, so later changes to
                    // mergeAppList do not reach the view.
                    amsMergeComposeView.createMergeApp(
                        mergeAppList.toList(),
                        mergeAppValue
                    )
                }

            }
        } else {
            // No-internet state: the chooser is hidden and a themed placeholder image and
            // background are shown. HomeActivity additionally forces the title bar visible and is
            // notified.
            binding.amsMergeApp.visibility = View.GONE
            binding.imgNoBlog.visibility = View.VISIBLE
            binding.imgNoBlog.setImageResource(AMSThemeColorUtils.getNoInternet())
            binding.siteMain.setBackgroundColor(
                AMSThemeColorUtils.getDefaultBackgroundColor().toArgb()
            )
            if (activity is HomeActivity) {
                binding.titleBar.visibility = View.VISIBLE
                (activity as HomeActivity).onNoInternet()
            }
        }

    }

    /**
     * Picking a store saves its credentials to preferences and to API, flags the switch, and opens
     * CheckoutStepFragment with "from_skip" set.
     */
    override fun onItemClick(positionItem: AMSMergeAppModel) {
        try {
            if (AppConfig.isSkipLaunchEnabled) {
                // Both coroutines start on IO threads before the preferences below are written, so
                // they run concurrently with those writes.
                CoroutineScope(Dispatchers.IO).launch(block = SkipLaunchCoroutine(this))
            }
            CoroutineScope(Dispatchers.IO).launch(block = ItemClickCoroutine())
            // A null client id or secret throws here. The catch only prints the stack trace, so
            // none of the later steps run and the store is not switched.
            requireContext().saveString(
                "client_id", positionItem.getClientId()!!
            )
            requireContext().saveString(
                "client_secret", positionItem.getSecret()!!
            )
            //set parent(selected) store as true
            requireContext().saveBoolean("multisite_selected", true)
            requireContext().saveString(
                "MergeAppName", positionItem.getAppName() ?: ""
            )

            // API keeps the client id and secret in memory, so later calls use the new store
            // without reading preferences again.
            API.setAMS_CLIENT_ID(positionItem.getClientId()!!)
            API.setAMS_CLIENT_SECRET(positionItem.getSecret()!!)



            AppUtils.storeSwitched = true

            // Removing "init_timestamp" drops the stored init time for the previous store.
            requireContext().removeValue("init_timestamp")

            // The progress bar stays visible until CheckoutStepFragment replaces this screen.
            binding.progressBarMerge.visibility = View.VISIBLE

            val bundle = Bundle()
            bundle.putBoolean("from_skip", true)
            val checkoutStepFragment = CheckoutStepFragment()
            checkoutStepFragment.arguments = bundle
            showFragment(checkoutStepFragment)

        } catch (ex: Exception) {

            ex.printStackTrace()
        }
    }

    /**
     * Left-button handling is delegated to setTitleBarButton, with this fragment passed as
     * context.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        setTitleBarButton(leftButton, this)
    }

    /**
     * After back navigation the tabs are refreshed through refreshTabs.
     */
    override fun onAfterBack() {

        refreshTabs(requireContext())
    }

    /**
     * Reverses onViewCreated: HomeActivity restores its own status bar, other hosts have only the
     * light-status-bar bit cleared. Value 0 with that mask clears it on API 30+. Below that,
     * masking with inv() keeps other flags, e.g. 0x2010 becomes 0x0010.
     */
    override fun onDestroyView() {
        super.onDestroyView()
            if (activity is HomeActivity) {
                (activity as HomeActivity).restoreStatusBar()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requireActivity().window?.insetsController?.apply {

                        setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    }
                } else {
                    requireActivity().window.decorView.systemUiVisibility =
                        requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

                }
            }
    }

    /**
     * Undoes the two view changes made by onExit; the background colour and title bar visibility
     * stay as onExit left them.
     */
    override fun onFirstShow() {
        binding.amsMergeApp.visibility = View.VISIBLE
        binding.imgNoBlog.visibility = View.GONE
    }

    /**
     * Shows the same no-internet state as onViewCreated does when handleFragmentOpen fails,
     * including the HomeActivity notification.
     */
    override fun onExit() {
        binding.amsMergeApp.visibility = View.GONE
        binding.imgNoBlog.visibility = View.VISIBLE
        binding.imgNoBlog.setImageResource(AMSThemeColorUtils.getNoInternet())
        binding.siteMain.setBackgroundColor(
            AMSThemeColorUtils.getDefaultBackgroundColor().toArgb()
        )
        if (activity is HomeActivity) {
            binding.titleBar.visibility = View.VISIBLE
            (activity as HomeActivity).onNoInternet()
        }
    }
}
