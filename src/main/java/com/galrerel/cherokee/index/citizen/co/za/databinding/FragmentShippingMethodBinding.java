/*
 * Gives typed access to the fragment_shipping_method layout's title bar, progress bar, no-data
 * text, radio group of shipping methods and continue button, all under a LinearLayout root.
 * Callers go through inflate, which inflates the layout and forwards the root to bind; bind casts
 * it, and the constructor looks up each of the five children by id once.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentShippingMethodBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView tvNoData;
  @NonNull public final RadioGroup rgShippingMethods;
  @NonNull public final Button btnContinue;

  /**
   * None of the five lookups is checked, so an id that the layout does not contain leaves its
   * field null.
   */
  private FragmentShippingMethodBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.tvNoData = rootView.findViewById(R.id.tvNoData);
    this.rgShippingMethods = rootView.findViewById(R.id.rgShippingMethods);
    this.btnContinue = rootView.findViewById(R.id.btnContinue);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingMethodBinding bind(@NonNull View rootView) {
    // The layout's top element must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentShippingMethodBinding((LinearLayout) rootView);
  }
}
