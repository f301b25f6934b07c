/*
 * Binds the order-details layout. It holds a LinearLayout root, a title bar and a product
 * RecyclerView. It also holds six TextViews: subtotal, discount, shipping heading, shipping
 * amount, tax and total. The last view is a pay button of type AMSButtonComposeView. bind looks up
 * each view by id with an explicit cast and no null check. A missing view leaves its field null,
 * while a view of the wrong class throws ClassCastException. Both inflate overloads end in bind.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_order_details.xml, as the view-binding generator writes it. */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;
  public final androidx.recyclerview.widget.RecyclerView rvProductDetails;
  public final android.widget.TextView tvSubtotalAmount;
  public final android.widget.TextView tvDiscountAmount;
  public final android.widget.TextView tvShippingHeading;
  public final android.widget.TextView tvShippingAmount;
  public final android.widget.TextView tvTaxAmount;
  public final android.widget.TextView tvTotalAmount;
  /**
   * Typed as AMSButtonComposeView rather than android.widget.Button, so only that class's members
   * are reachable without a cast.
   */
  public final com.obvomex.baselibrary.button.AMSButtonComposeView btnPay;
  /**
   * Six arguments share the TextView type, so swapping two of them here or in bind still compiles
   * yet wires the wrong amounts.
   */
  private FragmentOrderDetailsBinding(android.widget.LinearLayout rootView, com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar, androidx.recyclerview.widget.RecyclerView rvProductDetails, android.widget.TextView tvSubtotalAmount, android.widget.TextView tvDiscountAmount, android.widget.TextView tvShippingHeading, android.widget.TextView tvShippingAmount, android.widget.TextView tvTaxAmount, android.widget.TextView tvTotalAmount, com.obvomex.baselibrary.button.AMSButtonComposeView btnPay) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.rvProductDetails = rvProductDetails;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvShippingHeading = tvShippingHeading;
    this.tvShippingAmount = tvShippingAmount;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.btnPay = btnPay;
  }
  @Override public android.widget.LinearLayout getRoot() { return rootView; }
  /**
   * Passes no parent and no attachment, so the root comes back detached.
   */
  public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
  public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  public static FragmentOrderDetailsBinding bind(View rootView) {
    // Arguments follow the constructor's order exactly. A null lookup casts without error, so a
    // missing id becomes a null field. A view of another class under the same id throws
    // ClassCastException.
    return new FragmentOrderDetailsBinding((android.widget.LinearLayout) rootView, (com.obvomex.baselibrary.titlebar.AMSTitleBar) rootView.findViewById(R.id.amsTitleBar), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.rvProductDetails), (android.widget.TextView) rootView.findViewById(R.id.tvSubtotalAmount), (android.widget.TextView) rootView.findViewById(R.id.tvDiscountAmount), (android.widget.TextView) rootView.findViewById(R.id.tvShippingHeading), (android.widget.TextView) rootView.findViewById(R.id.tvShippingAmount), (android.widget.TextView) rootView.findViewById(R.id.tvTaxAmount), (android.widget.TextView) rootView.findViewById(R.id.tvTotalAmount), (com.obvomex.baselibrary.button.AMSButtonComposeView) rootView.findViewById(R.id.btnPay));
  }
}
