/*
 * Pairs an image list with the index of the selected image, zero by default.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail

import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image

data class ProductDetailsImageModel(val selectedImage: Int = 0, val imagesList: ArrayList<Image> = arrayListOf())
