/*
 * Binds the fragment_cart layout to nineteen typed child fields plus its LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind casts the root, then the private
 * constructor resolves every child by id in one pass. Each lookup is independent, so the order of
 * the assignments does not matter. Because all fields are final and set once, a view that is later
 * added or replaced under the same id is not reflected in an existing binding.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.button.AMSButtonComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final AMSButtonComposeView btnCheckout;
  @NonNull public final CardView cvApplyCoupon;
  @NonNull public final CardView cvRedeemRewards;
  @NonNull public final CardView cvAppliedRewards;
  @NonNull public final ImageView ivCouponDiscount;
  @NonNull public final ImageView ivRewardsCancel;
  @NonNull public final ProgressBar progressBar;
  /**
   * The binding sets no adapter or layout manager on either RecyclerView; the caller must attach
   * both before items can show.
   */
  @NonNull public final RecyclerView rvAppliedCoupons;
  @NonNull public final RecyclerView rvCartItems;
  @NonNull public final TextView tvAppliedRewards;
  @NonNull public final TextView tvCouponDiscountAmount;
  @NonNull public final TextView tvCouponHeading;
  @NonNull public final TextView tvEmptyCart;
  @NonNull public final TextView tvRewardPoints;
  @NonNull public final TextView tvRewardsAmount;
  @NonNull public final TextView tvRewardsHeading;
  @NonNull public final TextView tvSubtotalAmount;
  @NonNull public final TextView tvTotalAmount;

  /**
   * Each findViewById call walks the subtree starting at the root. The generic return is cast to
   * the field's type on assignment, so a view of a different class under one of these ids throws
   * ClassCastException while the binding is being built.
   */
  private FragmentCartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // A lookup for an id that is absent from the tree yields null, and that null is stored as
    // returned.
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.btnCheckout = rootView.findViewById(R.id.btnCheckout);
    this.cvApplyCoupon = rootView.findViewById(R.id.cvApplyCoupon);
    this.cvRedeemRewards = rootView.findViewById(R.id.cvRedeemRewards);
    this.cvAppliedRewards = rootView.findViewById(R.id.cvAppliedRewards);
    this.ivCouponDiscount = rootView.findViewById(R.id.ivCouponDiscount);
    this.ivRewardsCancel = rootView.findViewById(R.id.ivRewardsCancel);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.rvAppliedCoupons = rootView.findViewById(R.id.rvAppliedCoupons);
    this.rvCartItems = rootView.findViewById(R.id.rvCartItems);
    this.tvAppliedRewards = rootView.findViewById(R.id.tvAppliedRewards);
    this.tvCouponDiscountAmount = rootView.findViewById(R.id.tvCouponDiscountAmount);
    this.tvCouponHeading = rootView.findViewById(R.id.tvCouponHeading);
    this.tvEmptyCart = rootView.findViewById(R.id.tvEmptyCart);
    this.tvRewardPoints = rootView.findViewById(R.id.tvRewardPoints);
    this.tvRewardsAmount = rootView.findViewById(R.id.tvRewardsAmount);
    this.tvRewardsHeading = rootView.findViewById(R.id.tvRewardsHeading);
    this.tvSubtotalAmount = rootView.findViewById(R.id.tvSubtotalAmount);
    this.tvTotalAmount = rootView.findViewById(R.id.tvTotalAmount);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout parameters for the root and
    // leaves adding the root to the step below.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // ClassCastException is thrown if the root is not a LinearLayout.
    return new FragmentCartBinding((LinearLayout) rootView);
  }
}
