package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ProductRepository

/** View model of the product search. */
class ProductSearchViewModel(val repository: ProductRepository) : ViewModel()
