package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ShopRepository

/** View model of the cart. */
class CartViewModel(val repository: ShopRepository) : ViewModel()
