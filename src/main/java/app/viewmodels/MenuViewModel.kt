package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.AppServices

/** View model of the side menu. */
class MenuViewModel(val repository: AppServices) : ViewModel()
