/*
 * Gives typed access to the views of the fragment_apply_coupon layout, so callers avoid repeated
 * lookups. A caller either inflates the layout through inflate, which passes the new root to bind,
 * or hands an existing root straight to bind. bind casts the root to a LinearLayout, and the
 * private constructor resolves each child once by id. All fields are final, so a binding reflects
 * the view tree as it was at bind time.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentApplyCouponBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final Button btnApply;
  @NonNull public final EditText etCoupon;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView tvCouponError;

  private FragmentApplyCouponBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById checks the root and then its descendants, and returns null for an id it does
    // not find. findViewById is generic, so a view of another class under that id throws
    // ClassCastException on this assignment.
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.btnApply = rootView.findViewById(R.id.btnApply);
    this.etCoupon = rootView.findViewById(R.id.etCoupon);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.tvCouponError = rootView.findViewById(R.id.tvCouponError);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent, while the attach step stays with this method.
    View root = inflater.inflate(R.layout.fragment_apply_coupon, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCouponBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new FragmentApplyCouponBinding((LinearLayout) rootView);
  }
}
