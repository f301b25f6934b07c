/*
 * Binds one product detail photo: a ConstraintLayout root with an inner ConstraintLayout, the
 * product image and a shimmer container. bind finds the three children by id, throwing at the
 * first one missing. Only then does it call the private constructor, so every instance holds all
 * three views.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_product_detail_photo.xml. */
public final class LayoutItemProductDetailPhotoBinding implements ViewBinding {
  private final ConstraintLayout root;
  /**
   * A child found by id, kept apart from root, which is the cast top element of the layout.
   */
  public final ConstraintLayout clParent;
  public final ImageView ivProduct;
  public final ShimmerFrameLayout shimmerViewContainer;

  private LayoutItemProductDetailPhotoBinding(ConstraintLayout root, ConstraintLayout clParent, ImageView ivProduct, ShimmerFrameLayout shimmerViewContainer) {
    this.root = root;
    this.clParent = clParent;
    this.ivProduct = ivProduct;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and does not attach, so the root has no container layout parameters yet.
   */
  public static LayoutItemProductDetailPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemProductDetailPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root for bind; adding it to parent afterwards
    // requires parent to be non-null.
    View view = inflater.inflate(R.layout.layout_item_product_detail_photo, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static LayoutItemProductDetailPhotoBinding bind(View view) {
    ConstraintLayout clParent = view.findViewById(R.id.clParent);
    // The checks run in the order clParent, ivProduct, shimmerViewContainer, so the message names
    // the first id that is missing.
    if (clParent == null) throw new NullPointerException("Missing required view with ID: clParent");
    ImageView ivProduct = view.findViewById(R.id.ivProduct);
    if (ivProduct == null) throw new NullPointerException("Missing required view with ID: ivProduct");
    ShimmerFrameLayout shimmerViewContainer = view.findViewById(R.id.shimmerViewContainer);
    if (shimmerViewContainer == null) throw new NullPointerException("Missing required view with ID: shimmerViewContainer");
    // The root is cast unchecked; a root that is not a ConstraintLayout throws ClassCastException.
    return new LayoutItemProductDetailPhotoBinding((ConstraintLayout) view, clParent, ivProduct, shimmerViewContainer);
  }
}
