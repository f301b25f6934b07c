package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ProfileService

/** View model of the billing details. */
class BillingDetailsViewModel(val repository: ProfileService) : ViewModel()
