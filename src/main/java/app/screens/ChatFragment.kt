/*
 * Shows only a text view holding the chat_title argument. createBinding wraps that view in a
 * ViewBinding whose root is the view itself, so no layout file is inflated. The view model and
 * repository are the base fragment's usual content pair.
 */
package app.screens

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.ContentRepository
import app.viewmodels.WebviewViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** The chat screen of the account menu; its heading is the argument chat_title. */
class ChatFragment : BaseFragment<WebviewViewModel, ViewBinding, ContentRepository>() {
    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = WebviewViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // A missing argument leaves the text null, which shows as empty.
        val root = TextView(inflater.context).apply { text = arguments?.getString("chat_title") }
        return ViewBinding { root }
    }

    override fun createRepository() = ContentRepository(remoteDataSource.buildApi(ApiInterface::class.java))
}
