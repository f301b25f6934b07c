/*
 * Gives typed access to the views of the fragment_shipping_details_compose layout: a title bar, a
 * progress bar and a ComposeView under a LinearLayout root. inflate builds the view tree and
 * passes its root to bind, which casts it and hands it to the private constructor, where each
 * child is looked up by id once and kept in a field.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentShippingDetailsComposeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ComposeView amsComposeView;

  /**
   * The three lookups are not null-checked; findViewById returns null for an id the layout lacks,
   * and that null is stored in the field as it is.
   */
  private FragmentShippingDetailsComposeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.amsComposeView = rootView.findViewById(R.id.amsComposeView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingDetailsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind needs, while
    // parent still supplies its layout parameters; when attachToParent is true the root is added
    // by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_shipping_details_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingDetailsComposeBinding bind(@NonNull View rootView) {
    return new FragmentShippingDetailsComposeBinding((LinearLayout) rootView);
  }
}
