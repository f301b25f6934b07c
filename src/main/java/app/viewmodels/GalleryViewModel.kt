package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel

/** Shared by the product screens of one activity: the images the gallery shows and the picked image. */
class GalleryViewModel : ViewModel() {
    /** The images of the product and the one picked; the gallery shows this. */
    val imageModel = MutableLiveData<ProductDetailsImageModel>()
    val showProductImages: MutableLiveData<ProductDetailsImageModel> get() = imageModel
    /** false hides the gallery's thumbnails and tabs. */
    val selectedTab = MutableLiveData<Boolean>()
    /** The product a review was just added to. */
    val selectedProductId = MutableLiveData<Long?>()
    /** Set when the product screen asks the others to refresh (e.g. after the cart changed). */
    val isTriggered = MutableLiveData<Boolean>()
}
