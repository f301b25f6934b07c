package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.CheckoutRepository

/** View model of the checkout's extra fields. */
class AdditionalFieldViewModel(val repository: CheckoutRepository) : ViewModel()
