/*
 * Binds the product-details screen by collecting twenty-three child views of a FrameLayout root.
 * These are: a scroll container, an image pager, name, price and stock text, a wishlist icon, a
 * Compose attribute area, the add-to-cart pieces, a reviews block with rating, a related-products
 * list, an empty-state image, a cart count, a progress bar, a swipe-refresh layout and a products
 * text view. inflate builds the tree and hands it to bind, which looks up each child in a fixed
 * order and throws on the first one it cannot find. Because of that check, every field of a built
 * instance is non-null.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_product_details.xml. */
public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is kept private and exposed only through getRoot.
   */
  private final FrameLayout root;
  public final NestedScrollView nestedScrollView;
  public final ViewPager2 viewPager;
  public final TextView tvName;
  public final TextView tvPrice;
  public final TextView tvStock;
  public final ImageView ivWishList;
  public final ComposeView cvAttributes;
  /**
   * Typed as plain View, as are viewReviews and ivMoreReviews, so callers must cast before using
   * anything beyond View methods.
   */
  public final View acvAddCartBackground;
  public final Button btnAddCart;
  public final View viewReviews;
  public final LinearLayout llReviews;
  public final TextView tvReviewsTitle;
  public final TextView tvTotalRating;
  public final RatingBar rbProductRating;
  public final View ivMoreReviews;
  public final RecyclerView rvReviews;
  public final LinearLayout llRelatedProducts;
  public final RecyclerView rvRelatedProducts;
  public final ImageView ivEmptyDetails;
  public final TextView tvCartCount;
  public final ProgressBar progressBar;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView productsView;

  /**
   * Only bind calls this private constructor, after every argument has passed its null check. The
   * parameters are positional and several share a type. Swapping two TextView or RecyclerView
   * arguments would still compile but bind the wrong views.
   */
  private FragmentProductDetailsBinding(FrameLayout root, NestedScrollView nestedScrollView, ViewPager2 viewPager, TextView tvName, TextView tvPrice, TextView tvStock, ImageView ivWishList, ComposeView cvAttributes, View acvAddCartBackground, Button btnAddCart, View viewReviews, LinearLayout llReviews, TextView tvReviewsTitle, TextView tvTotalRating, RatingBar rbProductRating, View ivMoreReviews, RecyclerView rvReviews, LinearLayout llRelatedProducts, RecyclerView rvRelatedProducts, ImageView ivEmptyDetails, TextView tvCartCount, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, TextView productsView) {
    this.root = root;
    this.nestedScrollView = nestedScrollView;
    this.viewPager = viewPager;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStock = tvStock;
    this.ivWishList = ivWishList;
    this.cvAttributes = cvAttributes;
    this.acvAddCartBackground = acvAddCartBackground;
    this.btnAddCart = btnAddCart;
    this.viewReviews = viewReviews;
    this.llReviews = llReviews;
    this.tvReviewsTitle = tvReviewsTitle;
    this.tvTotalRating = tvTotalRating;
    this.rbProductRating = rbProductRating;
    this.ivMoreReviews = ivMoreReviews;
    this.rvReviews = rvReviews;
    this.llRelatedProducts = llRelatedProducts;
    this.rvRelatedProducts = rvRelatedProducts;
    this.ivEmptyDetails = ivEmptyDetails;
    this.tvCartCount = tvCartCount;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.productsView = productsView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentProductDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout parameters; attaching, when asked,
    // happens explicitly below.
    View view = inflater.inflate(R.layout.fragment_product_details, parent, false);
    // When attachToParent is true and parent is null, this line throws a NullPointerException.
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  /**
   * Each lookup uses view.findViewById, which checks the root and then its whole subtree and
   * returns the first view carrying the ID.
   */
  public static FragmentProductDetailsBinding bind(View view) {
    NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
    // The checks run top to bottom, so when several IDs are absent the message names the earliest
    // one. For example, with both tvPrice and tvStock missing, it reports tvPrice.
    if (nestedScrollView == null) throw new NullPointerException("Missing required view with ID: nestedScrollView");
    // The generic findViewById result is cast to the local's type on assignment. A view with this
    // ID but of another class therefore throws ClassCastException before the null check runs.
    ViewPager2 viewPager = view.findViewById(R.id.viewPager);
    if (viewPager == null) throw new NullPointerException("Missing required view with ID: viewPager");
    TextView tvName = view.findViewById(R.id.tvName);
    if (tvName == null) throw new NullPointerException("Missing required view with ID: tvName");
    TextView tvPrice = view.findViewById(R.id.tvPrice);
    if (tvPrice == null) throw new NullPointerException("Missing required view with ID: tvPrice");
    TextView tvStock = view.findViewById(R.id.tvStock);
    if (tvStock == null) throw new NullPointerException("Missing required view with ID: tvStock");
    ImageView ivWishList = view.findViewById(R.id.ivWishList);
    if (ivWishList == null) throw new NullPointerException("Missing required view with ID: ivWishList");
    ComposeView cvAttributes = view.findViewById(R.id.cvAttributes);
    if (cvAttributes == null) throw new NullPointerException("Missing required view with ID: cvAttributes");
    // Because the local is a plain View, any view type with this ID is accepted and no cast can
    // fail here.
    View acvAddCartBackground = view.findViewById(R.id.acvAddCartBackground);
    if (acvAddCartBackground == null) throw new NullPointerException("Missing required view with ID: acvAddCartBackground");
    Button btnAddCart = view.findViewById(R.id.btnAddCart);
    if (btnAddCart == null) throw new NullPointerException("Missing required view with ID: btnAddCart");
    View viewReviews = view.findViewById(R.id.viewReviews);
    if (viewReviews == null) throw new NullPointerException("Missing required view with ID: viewReviews");
    LinearLayout llReviews = view.findViewById(R.id.llReviews);
    if (llReviews == null) throw new NullPointerException("Missing required view with ID: llReviews");
    TextView tvReviewsTitle = view.findViewById(R.id.tvReviewsTitle);
    if (tvReviewsTitle == null) throw new NullPointerException("Missing required view with ID: tvReviewsTitle");
    TextView tvTotalRating = view.findViewById(R.id.tvTotalRating);
    if (tvTotalRating == null) throw new NullPointerException("Missing required view with ID: tvTotalRating");
    RatingBar rbProductRating = view.findViewById(R.id.rbProductRating);
    if (rbProductRating == null) throw new NullPointerException("Missing required view with ID: rbProductRating");
    // Like acvAddCartBackground and viewReviews, this lookup accepts a view of any class.
    View ivMoreReviews = view.findViewById(R.id.ivMoreReviews);
    if (ivMoreReviews == null) throw new NullPointerException("Missing required view with ID: ivMoreReviews");
    RecyclerView rvReviews = view.findViewById(R.id.rvReviews);
    if (rvReviews == null) throw new NullPointerException("Missing required view with ID: rvReviews");
    LinearLayout llRelatedProducts = view.findViewById(R.id.llRelatedProducts);
    if (llRelatedProducts == null) throw new NullPointerException("Missing required view with ID: llRelatedProducts");
    RecyclerView rvRelatedProducts = view.findViewById(R.id.rvRelatedProducts);
    if (rvRelatedProducts == null) throw new NullPointerException("Missing required view with ID: rvRelatedProducts");
    ImageView ivEmptyDetails = view.findViewById(R.id.ivEmptyDetails);
    if (ivEmptyDetails == null) throw new NullPointerException("Missing required view with ID: ivEmptyDetails");
    TextView tvCartCount = view.findViewById(R.id.tvCartCount);
    if (tvCartCount == null) throw new NullPointerException("Missing required view with ID: tvCartCount");
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
    SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swipeRefresh);
    if (swipeRefresh == null) throw new NullPointerException("Missing required view with ID: swipeRefresh");
    TextView productsView = view.findViewById(R.id.productsView);
    if (productsView == null) throw new NullPointerException("Missing required view with ID: productsView");
    // The root is cast last, so child lookups fail first. The root must be a FrameLayout, or this
    // throws ClassCastException.
    return new FragmentProductDetailsBinding((FrameLayout) view, nestedScrollView, viewPager, tvName, tvPrice, tvStock, ivWishList, cvAttributes, acvAddCartBackground, btnAddCart, viewReviews, llReviews, tvReviewsTitle, tvTotalRating, rbProductRating, ivMoreReviews, rvReviews, llRelatedProducts, rvRelatedProducts, ivEmptyDetails, tvCartCount, progressBar, swipeRefresh, productsView);
  }
}
