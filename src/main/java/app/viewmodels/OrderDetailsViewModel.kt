package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ApiHolder

/** View model of the orders and order details. */
class OrderDetailsViewModel(val repository: ApiHolder) : ViewModel()
