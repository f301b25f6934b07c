package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.CommerceRepository

/** View model of the payment methods: the factory sets its repository and live data. */
class PaymentsViewModel : ViewModel() {
    lateinit var repository: CommerceRepository
    lateinit var liveData1: MutableLiveData<Any>
    lateinit var liveData2: MutableLiveData<Any>
    lateinit var liveData3: MutableLiveData<Any>
    lateinit var liveData4: MutableLiveData<Any>
}
