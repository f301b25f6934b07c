package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem

/** What the cart hands to the checkout screens (activity-scoped). */
class CheckoutViewModel : ViewModel() {
    val isVirtualCheckout = MutableLiveData<Boolean>()
    val totalAmount = MutableLiveData<Float>()
    val cartItems = MutableLiveData<MutableList<CartProductItem>>()
    val cartMetaData = MutableLiveData<ArrayList<HashMap<String, List<Value>>>>()
    val cartMetaDataSource: LiveData<ArrayList<HashMap<String, List<Value>>>> get() = cartMetaData
}
