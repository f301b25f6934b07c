package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.CommerceRepository
import kotlinx.coroutines.launch

/** View model of the payment methods: the factory sets its repository and live data. */
class PaymentsViewModel : ViewModel() {
    lateinit var repository: CommerceRepository
    lateinit var liveData1: MutableLiveData<Any>
    lateinit var liveData2: MutableLiveData<Any>
    lateinit var liveData3: MutableLiveData<Any>
    lateinit var liveData4: MutableLiveData<Any>

    /** The signed-in user's profile, into liveData1. auth: "token_type access_token". */
    fun loadProfile(url: String, auth: String) = viewModelScope.launch {
        liveData1.value = safeApiCall { repository.api.getUserProfile(url, repository.getHeaders(auth)) }
    }
}
