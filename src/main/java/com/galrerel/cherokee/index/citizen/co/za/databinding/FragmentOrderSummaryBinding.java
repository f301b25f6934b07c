/*
 * Binds the order-summary layout. bind only casts the inflated view to LinearLayout. The private
 * constructor then finds the title bar, progress bar, llItems container and place-order button by
 * id. It stores null for any view not present in fragment_order_summary.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentOrderSummaryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout llItems;
  @NonNull public final Button btnPlaceOrder;

  /**
   * Lookups run here rather than in bind. findViewById also matches rootView itself if it carries
   * one of these ids.
   */
  private FragmentOrderSummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.llItems = rootView.findViewById(R.id.llItems);
    this.btnPlaceOrder = rootView.findViewById(R.id.btnPlaceOrder);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done by hand below. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // A top-level view that is not a LinearLayout throws ClassCastException.
    return new FragmentOrderSummaryBinding((LinearLayout) rootView);
  }
}
