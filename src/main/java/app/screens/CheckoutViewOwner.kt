package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.ContentRepository2
import app.viewmodels.CustomPageViewModel
import base.ViewModelFactory
import com.obvomex.baselibrary.custompages.AMSPageListComposeListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomPageListBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem

/** The custom page list: the terms at "url", each opening its link in the web view. */
class CheckoutViewOwner : BaseFragment<CustomPageViewModel, FragmentCustomPageListBinding, ContentRepository2>(),
    AMSPageListComposeListener {

    var pageValues = arrayListOf<AMSPageListValue>()
    val pagesDataList = arrayListOf<PagesDataItem>()

    override fun getApp() = requireActivity().application

    override fun getViewModelClass() = CustomPageViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentCustomPageListBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        ContentRepository2(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsPageListView.setPageListener(this)
        arguments?.getString("title")?.let { binding.amsPageListView.setTitleHeading(it) }
        viewModel.customPageList.observe(viewLifecycleOwner, CustomPageListObserver(this))
        onRefreshButtonClick()
    }

    override fun onRefreshButtonClick() {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadCustomPages(arguments?.getString("url") ?: "")
    }

    override fun onTimeOutClicked() = onRefreshButtonClick()

    override fun onItemClick(positionItem: AMSPageListValue) {
        showFragment(WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", positionItem.link)
                putString("pageId", positionItem.itemId)
                putString("pageTitle", positionItem.itemTitle)
            }
        })
    }

    override fun onArrowClicked(positionItem: AMSPageListValue) = onItemClick(positionItem)

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleBack()

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {}
}
