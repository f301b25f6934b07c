package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Billing state shared by the screens of one activity: true once an edited address was saved. */
class SharedBillingViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
}
