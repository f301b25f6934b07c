package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ProductRepository

/** View model of the product lists. */
class ProductListViewModel(val repository: ProductRepository) : ViewModel()
