package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ShippingService

/** View model of the shipping details. */
class ShippingViewModel(val repository: ShippingService) : ViewModel()
