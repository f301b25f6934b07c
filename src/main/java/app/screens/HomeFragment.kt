package app.screens

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.callbacks.BaseFragment
import app.remote.ApiRepository
import app.viewmodels.HomeViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentHomeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/** The home tab: the store's dashboard sections (products, sale, blog), in their order. */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding, ApiRepository>() {
    lateinit var defaultData: DefaultData
    /** The store customer behind an in-app purchase, as Play keeps it (a UUID of the user id). */
    val appAccountToken: String
        get() = java.util.UUID.nameUUIDFromBytes("${ApiData.getInstance().getUserProfileData(requireContext())?.id}".toByteArray()).toString()
    /** The product of the last in-app purchase order. */
    var skuDetails: com.android.billingclient.api.SkuDetails? = null

    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun createRepository() = ApiRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.tab_home))
        binding.swipeRefresh.setOnRefreshListener { loadHome() }
        viewModel.dashboard.observe(viewLifecycleOwner, LiveDataObserver(::showSections, 0))
        loadHome()
    }

    fun loadHome() {
        val url = defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl ?: return
        binding.progressBar.isVisible = true
        viewModel.loadDashboard(requireContext(), url)
    }

    private fun showSections(result: Resource<DashboardData?>) {
        binding.progressBar.isVisible = false
        binding.swipeRefresh.isRefreshing = false
        if (result !is Resource.Success) return
        binding.llContainer.removeAllViews()
        result.value.orEmpty().filter { it.enable == 1 }.sortedBy { it.position?.toIntOrNull() ?: 0 }
            .forEach { binding.llContainer.addView(sectionView(it)) }
    }

    /** A section: its label, then its entries side by side. */
    private fun sectionView(section: DashboardDataItem): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(context).apply {
            text = Html.fromHtml(section.label ?: "", 0).toString()
            setTypeface(typeface, Typeface.BOLD)
            textSize = 18f
            setPadding(32, 32, 32, 8)
        })
        val row = LinearLayout(context)
        section.value.forEach { value ->
            row.addView(TextView(context).apply {
                text = Html.fromHtml(value.title.rendered ?: value.name ?: "", 0).toString()
                setPadding(32, 16, 32, 16)
            })
        }
        column.addView(HorizontalScrollView(context).apply { addView(row) })
        return column
    }
}
