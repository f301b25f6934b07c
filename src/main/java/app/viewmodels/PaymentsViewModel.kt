package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.CommerceRepository
import app.remote.PaymentMethodsRequest
import kotlinx.coroutines.launch

/** View model of the payment methods: the factory sets its repository and live data. */
class PaymentsViewModel : ViewModel() {
    lateinit var repository: CommerceRepository
    lateinit var liveData1: MutableLiveData<Any>
    lateinit var liveData2: MutableLiveData<Any>
    lateinit var liveData3: MutableLiveData<Any>
    lateinit var liveData4: MutableLiveData<Any>

    /** The store's payment methods from [url], into liveData1 (a Resource). */
    fun fetchPaymentMethods(url: String) = viewModelScope.launch {
        liveData1.value = safeApiCall { PaymentMethodsRequest(repository, url)() }
    }
}
