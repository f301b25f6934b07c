/*
 * Shows the signed-in user's wishlist and keeps it in step with changes. load() asks the
 * ProductListViewModel for the wishlist products, and each answer is handed to
 * ResourceResultHandler with reviewViewModel. The rows are drawn from reviewViewModel's cart
 * items, whose observer rebuilds the adapter. A removal stores the returned ids on success and
 * always reloads. The activity-wide GalleryViewModel trigger also reloads, and its current value
 * decides whether the first load happens here.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.callbacks.GenericAdapter
import app.remote.ProductRepository
import app.utils.AppUtils
import app.utils.setVisible
import app.viewmodels.GalleryViewModel
import app.viewmodels.ProductListViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentWishListBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSViewUtils

/** The signed-in user's wishlist: each product with its price; tap opens it, remove takes it off. */
class WishListFragment : BaseFragment<ProductListViewModel, FragmentWishListBinding, ProductRepository>() {
    /**
     * Scoped to this fragment; its cart items are the rows the list shows.
     */
    private val reviewViewModel by viewModels<ReviewViewModel>()
    /**
     * Scoped to the activity, so its trigger is shared with the other screens.
     */
    private val galleryViewModel by activityViewModels<GalleryViewModel>()

    override fun getViewModelClass() = ProductListViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWishListBinding.inflate(inflater, container, false)
    override fun createRepository() = ProductRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.wishlist))
        binding.amsTitleBar.setTitleBarListener(TitleBarBackListener(this))
        binding.rvWishList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.wishListProducts.observe(viewLifecycleOwner) {
            // The spinner is hidden on any answer, success or failure, before the result is
            // handled.
            binding.progressBar.visibility = View.GONE
            ResourceResultHandler(reviewViewModel).invoke(it)
        }
        reviewViewModel.cart().items.observe(viewLifecycleOwner) { items ->
            binding.tvEmpty.setVisible(items.isEmpty())
            // A new adapter is built on each change of the items, so every row is bound again from
            // scratch; an empty list also shows tvEmpty.
            binding.rvWishList.adapter = GenericAdapter(R.layout.layout_item_wish_list, items, false) { _, item, _, row ->
                val symbol = AMSViewUtils.asHtmlString2(ApiData.getInstance().getDefaultData(requireContext()).currency_symbol)
                row.findViewById<TextView>(R.id.tvName).text = AMSViewUtils.asHtmlString2(item.name)
                // An empty or non-numeric price makes formatPrice return "", so the price field
                // stays blank.
                row.findViewById<TextView>(R.id.tvPrice).text = AppUtils.formatPrice(item.price.orEmpty(),
                    ApiData.getInstance().getSettingsData(requireContext()) as? SettingsData, symbol)
                row.setOnClickListener { showFragment(ProductDetailsFragment.newInstance(item.id.toString())) }
                row.findViewById<View>(R.id.btnRemove).setOnClickListener { remove(item.id.toString()) }
            }
        }
        viewModel.wishListRemoved.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) ApiData.getInstance().setWishListData(requireContext(), (result.value as List<*>).filterIsInstance<String>())
            load()
        }
        // a change on a product screen over this one (e.g. taken off the wishlist there) reloads the list
        galleryViewModel.isTriggered.observe(viewLifecycleOwner) { load() }
        // When the trigger already holds a value, the observer above fires with it as soon as it
        // is attached and loads; loading here as well would fetch twice, so only a null value
        // needs this call.
        if (galleryViewModel.isTriggered.value == null) load()
    }

    /**
     * Shows the spinner and fetches with the wishlist and product endpoints and the user's auth; a
     * missing endpoint is passed as "".
     */
    private fun load() {
        binding.progressBar.visibility = View.VISIBLE
        val info = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        viewModel.fetchWishListProducts(info?.api_ams_wc_get_wishlist?.apiUrl ?: "", info?.api_ams_wc_get_products?.apiUrl ?: "",
            CatalogueSession.auth(requireContext()))
    }

    /**
     * Sends productId to the remove-wishlist endpoint with the user's auth, passing false as the
     * last argument.
     */
    private fun remove(productId: String) {
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_remove_wishlist?.apiUrl
        viewModel.updateWishList(url ?: "", CatalogueSession.auth(requireContext()), productId, false)
    }
}
