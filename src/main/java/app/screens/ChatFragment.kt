package app.screens

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.ContentRepository
import app.viewmodels.WebviewViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** The chat screen; its views come with the account work. */
class ChatFragment : BaseFragment<WebviewViewModel, ViewBinding, ContentRepository>() {
    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = WebviewViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = FrameLayout(inflater.context)
        return ViewBinding { root }
    }

    override fun createRepository() = ContentRepository(remoteDataSource.buildApi(ApiInterface::class.java))
}
