package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.AdminRequestService

/** View model of the "my apps" chooser. */
class MyAppsViewModel(val repository: AdminRequestService) : ViewModel()
