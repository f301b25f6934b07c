package app.screens

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.ShopRepository
import app.viewmodels.CartViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** The cart screen; its views and items come with the cart work. */
class CartFragment : BaseFragment<CartViewModel, ViewBinding, ShopRepository>() {
    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = CartViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = FrameLayout(inflater.context)
        return ViewBinding { root }
    }

    override fun createRepository() = ShopRepository(remoteDataSource.buildApi(ApiInterface::class.java))
}
