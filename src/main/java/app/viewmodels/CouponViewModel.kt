/*
 * Checks a coupon code with the store. fetchCoupon runs CouponCheckCall on viewModelScope and puts
 * the Resource built by safeApiCall, holding the matching coupons or null, into couponResponse.
 * Each call replaces the previous answer.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.AdminApiService
import app.remote.CouponCheckCall
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement
import kotlinx.coroutines.launch

/** View model of the coupons: the store's answer for a code. */
class CouponViewModel(val repository: AdminApiService) : ViewModel() {
    val couponResponse = MutableLiveData<Resource<List<CouponModelElement>?>>()

    fun fetchCoupon(url: String) = viewModelScope.launch {
        couponResponse.value = safeApiCall { CouponCheckCall(repository, url).call() }
    }
}
