package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ShopRepository

/** View model of the addresses. */
class AddressViewModel(val repository: ShopRepository) : ViewModel()
