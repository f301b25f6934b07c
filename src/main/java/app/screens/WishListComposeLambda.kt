package app.screens

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.galrerel.cherokee.index.citizen.co.za.R
import com.obvomex.baselibrary.custompost.AMSPostListValue

/** The profile's wishlist block: 2 is the network error (a tap tries again), any other the heading. */
@Composable
fun WishListComposeLambda(listener: ProfileFragment, argument: Int) {
    when (argument) {
        2 -> Text(stringResource(R.string.no_internet), Modifier.clickable { listener.showWishList() }.padding(16.dp))
        else -> Text(stringResource(R.string.wishlist), Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
    }
}

/** The heading, then each wishlist product's name and price; a tap opens the product. */
@Composable
fun WishListProducts(listener: ProfileFragment, items: LazyPagingItems<AMSPostListValue>) {
    Column {
        WishListComposeLambda(listener, 0)
        for (i in 0 until items.itemCount) items[i]?.let { item ->
            Text("${item.itemTitle} ${Html.fromHtml(if (item.isOnSale) item.salePrice else item.price, 0)}",
                Modifier.clickable { listener.showFragment(ProductDetailsFragment.newInstance(item.itemId)) }.padding(16.dp, 8.dp))
        }
    }
}
