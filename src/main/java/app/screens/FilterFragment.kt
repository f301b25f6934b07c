/*
 * Lets the user choose a sort order and attribute terms for the product list it was opened from,
 * then hands both back to that list. When the view is created, it observes the view model's
 * filters, turns each attribute's terms into picker rows, and asks for the filters at the list's
 * filter_url argument. The selected list goes to the picker with every load and is read again on
 * Apply. Apply reads the sort radio group and the ticked rows, calls applyFilter on listFragment
 * and goes back. listFragment has to be set before the view is created, or no filters load.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.BaseFragment
import app.remote.ProductRepository
import app.viewmodels.ProductListViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductFilterComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Sort and filter of a product list: the sort order, and attribute terms (from the list's
 * filter_url) of one attribute. Apply reloads the list with them.
 */
class FilterFragment : BaseFragment<ProductListViewModel, FragmentProductFilterComposeBinding, ProductRepository>() {
    /**
     * Set by forList. While it is null, no filters are fetched and Apply only goes back.
     */
    var listFragment: ProductListFragment? = null
    /**
     * The ticked picker rows. Each itemId has the form "slug|termId".
     */
    private val selected = ArrayList<AMSFilterModel>()

    override fun getViewModelClass() = ProductListViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProductFilterComposeBinding.inflate(inflater, container, false)
    override fun createRepository() = ProductRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.filter_and_sort))
        binding.amsTitleBar.setTitleBarListener(TitleBarBackListener(this))
        // A result that isn't Success, or a null terms list, gives no rows. Each term becomes one
        // row: slug pa_color with term 12 gives itemId "pa_color|12", so Apply can split it at the
        // first bar.
        viewModel.filters.observe(viewLifecycleOwner) { result ->
            val filters = (result as? Resource.Success)?.value.orEmpty().flatMap { attribute ->
                attribute.terms.orEmpty().map { term ->
                    AMSFilterModel().apply { itemId = "${attribute.slug}|${term.id}"; itemName = "${attribute.name}: ${term.name}" }
                }
            }
            binding.filterComposeView.loadData(filters, selected)
        }
        // Without a list or its filter_url argument nothing is fetched, and the picker stays
        // empty.
        listFragment?.arguments?.getString("filter_url")?.let { viewModel.fetchFilters(it) }
        binding.btnApply.setOnClickListener { apply() }
    }

    private fun apply() {
        // With no radio button checked, or any other id, the list is sorted newest first.
        val (orderBy, order) = when (binding.rgSort.checkedRadioButtonId) {
            R.id.rbPriceLow -> "price" to "asc"
            R.id.rbPriceHigh -> "price" to "desc"
            R.id.rbRating -> "rating" to "desc"
            else -> "date" to "desc"
        }
        // The store filters by the terms of one attribute: that of the first term ticked.
        val attribute = selected.firstOrNull()?.itemId?.substringBefore('|') ?: ""
        // Only ticks of that same attribute are sent, joined by commas: ticks "pa_color|12",
        // "pa_size|3" and "pa_color|15" give attribute pa_color and terms "12,15".
        val terms = selected.filter { it.itemId?.substringBefore('|') == attribute }.joinToString(",") { it.itemId!!.substringAfter('|') }
        listFragment?.applyFilter(mapOf("orderby" to orderBy, "order" to order, "attribute" to attribute, "attribute_term" to terms))
        // Goes back to the list whether or not listFragment was set.
        handleBack()
    }

    companion object {
        /**
         * The only shown way to give the screen its list. A FilterFragment built with the plain
         * constructor has listFragment null.
         */
        fun forList(list: ProductListFragment) = FilterFragment().apply { listFragment = list }
    }
}
