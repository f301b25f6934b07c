/*
 * Binds the my-apps layout: a FrameLayout root with an AMSMyAppView, a RelativeLayout named
 * rlProgressBar and a plain View named viewStatus. inflate builds the tree and calls bind. bind
 * resolves the three children by id with no presence check, so a missing one is stored as null.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.myapp.AMSMyAppView;

public final class FragmentMyAppsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSMyAppView amsMyApp;

  @NonNull
  public final RelativeLayout rlProgressBar;

  /**
   * Typed as plain View, so callers reach only View members unless they cast.
   */
  @NonNull
  public final View viewStatus;

  private FragmentMyAppsBinding(@NonNull FrameLayout rootView, @NonNull AMSMyAppView amsMyApp,
      @NonNull RelativeLayout rlProgressBar, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.amsMyApp = amsMyApp;
    this.rlProgressBar = rlProgressBar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAppsBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. The children are
    // passed in constructor order.
    return new FragmentMyAppsBinding((FrameLayout) rootView, rootView.findViewById(R.id.amsMyApp),
        rootView.findViewById(R.id.rlProgressBar), rootView.findViewById(R.id.viewStatus));
  }
}
