// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds whether the device is online, for the screens of one activity. */
class NetworkViewModel : ViewModel() {
    val networkConnection = MutableLiveData<Boolean>()
}
