/*
 * Searches products as the user types and lists the results in rvSearch. Each change to a
 * non-blank text shows the progress bar and calls ProductSearchViewModel.search with the search
 * URL from the stored default data. The results observer hides the progress bar, shows the empty
 * message for a successful empty answer only, and posts the products on to SwitchRunnable. A row
 * tap opens ProductDetailsFragment for the product at that row's position. The keyboard's search
 * action opens ProductListFragment for the typed text.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseFragment
import app.dispatch.SwitchRunnable
import app.remote.ProductRepository
import app.ui.list.SearchResultsAdapter
import app.utils.setVisible
import app.viewmodels.ProductSearchViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentSearchBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The product search: the products whose text matches what is typed, by name; a tap opens the
 * product, the search key opens the product list of all matches.
 */
class SearchFragment : BaseFragment<ProductSearchViewModel, FragmentSearchBinding, ProductRepository>() {
    /**
     * Null until onViewCreated. The row click handler reads its items to find the tapped product.
     */
    var searchAdapter: SearchResultsAdapter? = null

    override fun getViewModelClass() = ProductSearchViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchBinding.inflate(inflater, container, false)
    override fun createRepository() = ProductRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * Read afresh on each use from ApiData's default data. A missing entry at any level gives an
     * empty string, and that empty string is still passed to search and to the product list.
     */
    private val searchUrl get() = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_search_products?.apiUrl ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.search_products))
        binding.amsTitleBar.setTitleBarListener(TitleBarBackListener(this))
        searchAdapter = SearchResultsAdapter(ArrayList())
        binding.rvSearch.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSearch.adapter = searchAdapter
        // The click listener is set on each row as it attaches and reads the row's adapter
        // position when tapped. A recycled row therefore opens the product it shows at that
        // moment.
        binding.rvSearch.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(row: View) = row.setOnClickListener {
                // getChildAdapterPosition gives -1 for a row that is no longer bound. getOrNull
                // turns that into null, as it does for an index past the end or an item that is
                // not a Value. In those cases the tap does nothing.
                val product = searchAdapter?.items?.getOrNull(binding.rvSearch.getChildAdapterPosition(row)) as? Value
                if (product != null) showFragment(ProductDetailsFragment.newInstance(product.id.toString()))
            }
            override fun onChildViewDetachedFromWindow(row: View) {}
        })
        // Any result that is not a Success gives an empty product list, but the empty message
        // needs a Success. An error therefore leaves a blank list without the message.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            val products = (result as? Resource.Success)?.value.orEmpty()
            binding.tvEmpty.setVisible(result is Resource.Success && products.isEmpty())
            // The list update is posted to the root view's queue rather than run inside the
            // observer. The products are copied into a new ArrayList<Any?> first.
            binding.root.post(SwitchRunnable(3, this, ArrayList<Any?>(products)))
        }
        binding.etSearch.doAfterTextChanged { text ->
            if (text.isNullOrBlank()) return@doAfterTextChanged
            binding.progressBar.visibility = View.VISIBLE
            // One request goes out per non-blank change. The text is trimmed, so "shoe " and
            // "shoe" ask for the same search.
            viewModel.search(searchUrl, text.toString().trim())
        }
        binding.etSearch.setOnEditorActionListener { _, action, _ ->
            val text = binding.etSearch.text.toString().trim()
            // Returning false for other actions, or for an empty text, leaves the action to the
            // system's usual handling.
            if (action != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) return@setOnEditorActionListener false
            showFragment(ProductListFragment().apply {
                arguments = Bundle().apply {
                    // The URL gets a trailing "?", so a URL ending "products" becomes "products?".
                    // The typed text is passed separately, both as the search term and as the list
                    // title.
                    putString("product_url", "$searchUrl?")
                    putString("search", text)
                    putString("productListTitle", text)
                }
            })
            true
        }
    }
}
