package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Tells the account screens that the profile was edited (activity scope). */
class SharedViewModel : ViewModel() {
    val profileUpdated = MutableLiveData<Boolean>()
    val updated: MutableLiveData<Boolean> get() = profileUpdated
}
