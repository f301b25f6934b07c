/*
 * Shows a full-screen product image gallery inside HomeActivity, styled from theme colour helpers
 * and from the default data read in onViewCreated. A theme setting for thumbnails decides between
 * the image list and the tab layout. After that, a GalleryViewModel shared with the activity
 * drives the screen: selectedTab can hide both views, and showProductImages is handed to a
 * GalleryBinder. selectImage keeps one image flagged as selected and pushes the list to
 * allProductImagesAdapter, which must be assigned before selectImage is called.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.activityViewModels
import app.callbacks.BackPressCallback
import app.callbacks.BaseFragment
import app.callbacks.GenericAdapter
import app.remote.ApiDataSource
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentGalleryBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import app.viewmodels.AppearanceViewModel
import app.viewmodels.GalleryViewModel
import java.util.ArrayList

class GalleryFragment : BaseFragment<AppearanceViewModel, FragmentGalleryBinding, ApiDataSource>() {

    /**
     * Scoped to the activity, so these observers share state with other fragments of that activity
     * that use activityViewModels.
     */
    val galleryViewModel by activityViewModels<GalleryViewModel>()
    /**
     * Assigned in onViewCreated, and reading it earlier throws.
     */
    lateinit var defaultData: DefaultData
    val thumbnailSize = 80f
    val spanCount = 2


    var productImages: ArrayList<Image> = arrayListOf()
    lateinit var allProductImagesAdapter: GenericAdapter<Image>

    // Marks only the image at the given position as selected and refreshes the adapter
    fun selectImage(position: Int, images: ArrayList<Image>) {
        // A position outside the list, such as -1, clears every flag. Items are changed in place,
        // and the same list is passed to the adapter.
        images.forEachIndexed { index, image ->
            image.isSelected = index == position
        }
        allProductImagesAdapter.updateItems(images)
    }

    override fun getApp(): Application {
        return requireActivity().application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGalleryBinding {
        return FragmentGalleryBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ApiDataSource {
        return ApiDataSource(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getViewModelClass(): Class<AppearanceViewModel> {
        return AppearanceViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner removes the callback when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this, 7))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).enterFullScreen()
        getBinding().amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
        getBinding().amsTitleBar.setTitleVisibility(View.GONE)

        defaultData = ApiData.instance.getDefaultData(requireContext())

        getBinding().rootView.setBackgroundColor(AMSThemeColorUtils.getDefaultImageColor().toArgb())

        getBinding().ivCancel.setColorFilter(AMSThemeColorUtils.getGalleryCloseColor().toArgb())

        // Alpha is on a 0 to 255 scale, so dark mode uses white at about 4 percent opacity and
        // light mode uses grey at about 12 percent.
        val baseColor = if (AMSThemeColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK) {
            Color(255, 255, 255, 10)
        } else {
            Color(176, 176, 176, 30)
        }

        getBinding().cvCancel.setCardBackgroundColor(baseColor.toArgb())

        val imageAsThumbnailInProductDetails =
            defaultData.theme?.app_settings?.product_settings?.show_images_as_thumbnails_in_gallery

        // A missing setting and the value 1 both show the image list, while any other value, for
        // example 0, shows the tabs instead.
        if (imageAsThumbnailInProductDetails == null) {
            getBinding().rvAllProductImages.visibility = View.VISIBLE
            getBinding().tabLayout.visibility = View.GONE
        } else {
            if (imageAsThumbnailInProductDetails == 1) {
                getBinding().rvAllProductImages.visibility = View.VISIBLE
                getBinding().tabLayout.visibility = View.GONE
            } else {
                getBinding().rvAllProductImages.visibility = View.GONE
                getBinding().tabLayout.visibility = View.VISIBLE
            }
        }

        // Only false acts, hiding both views; true leaves the visibility chosen above.
        galleryViewModel.selectedTab.observe(viewLifecycleOwner, FunctionObserver<Boolean>({ shown ->
            if (!shown) {
                getBinding().rvAllProductImages.visibility = View.GONE
                getBinding().tabLayout.visibility = View.GONE
            }
        }, 11))

        // Each emission of product images goes to a GalleryBinder built on this fragment.
        galleryViewModel.showProductImages.observe(viewLifecycleOwner, FunctionObserver(GalleryBinder(this), 11))

        getBinding().cvCancel.setOnClickListener(CancelClickListener(this, 3))

    }

}
