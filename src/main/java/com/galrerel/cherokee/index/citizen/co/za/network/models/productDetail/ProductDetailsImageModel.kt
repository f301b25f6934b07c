package com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail

import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image

data class ProductDetailsImageModel(var selectedImage: Int = 0, var imagesList: ArrayList<Image> = arrayListOf())
