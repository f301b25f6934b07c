package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Tells the screens that show the user's wishlist and profile to read them again (activity scope). */
class ProfileStateHolder : ViewModel() {
    val state = MutableLiveData<String>()

    fun update(value: String) {
        state.value = value
    }
}
