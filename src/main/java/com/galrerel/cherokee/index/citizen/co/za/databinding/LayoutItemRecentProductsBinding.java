/*
 * Holds the views of one recent product item: an image, a name text and a price text inside a
 * LinearLayout root. bind finds the three children by id and the constructor only stores them.
 * Both inflate overloads inflate the layout unattached and pass the root to bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of layout_item_recent_products.xml, as the view-binding generator writes it. */
public final class LayoutItemRecentProductsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so bind's cast requires the layout's top element to be a
   * LinearLayout.
   */
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView ivRecentProduct;
  public final android.widget.TextView tvRecentProductName;
  public final android.widget.TextView tvRecentProductPrice;
  private LayoutItemRecentProductsBinding(android.widget.LinearLayout rootView, android.widget.ImageView ivRecentProduct, android.widget.TextView tvRecentProductName, android.widget.TextView tvRecentProductPrice) {
    this.rootView = rootView;
    this.ivRecentProduct = ivRecentProduct;
    this.tvRecentProductName = tvRecentProductName;
    this.tvRecentProductPrice = tvRecentProductPrice;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  /**
   * Inflates with no parent and does not attach the result.
   */
  public static LayoutItemRecentProductsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static LayoutItemRecentProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The call returns the layout root because attachToRoot is false; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_recent_products, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static LayoutItemRecentProductsBinding bind(View rootView) {
    // A missing id stores null in its field unchecked, and a view of another type than declared
    // throws ClassCastException.
    return new LayoutItemRecentProductsBinding((android.widget.LinearLayout) rootView, (android.widget.ImageView) rootView.findViewById(R.id.ivRecentProduct), (android.widget.TextView) rootView.findViewById(R.id.tvRecentProductName), (android.widget.TextView) rootView.findViewById(R.id.tvRecentProductPrice));
  }
}
