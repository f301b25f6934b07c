/*
 * Binds the fragment_billing_details_compose layout, whose root is a LinearLayout, to four typed
 * view fields. inflate creates the tree and forwards its root to bind. bind casts the root, and
 * the private constructor looks up each child once. Fields are final and set only at construction.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentBillingDetailsComposeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ComposeView amsComposeView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final ImageView ivNoInternet;
  @NonNull public final ProgressBar progressBar;

  private FragmentBillingDetailsComposeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The ComposeView is only located here; the binding sets no content on it, so the caller must
    // supply that.
    this.amsComposeView = rootView.findViewById(R.id.amsComposeView);
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.ivNoInternet = rootView.findViewById(R.id.ivNoInternet);
    this.progressBar = rootView.findViewById(R.id.progressBar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingDetailsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout parameters from parent, and the
    // add happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_billing_details_compose, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingDetailsComposeBinding bind(@NonNull View rootView) {
    // ClassCastException is thrown if rootView is not a LinearLayout, for example when a root from
    // another layout is passed.
    return new FragmentBillingDetailsComposeBinding((LinearLayout) rootView);
  }
}
