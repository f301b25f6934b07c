/*
 * Binds the home layout. bind only casts the inflated view to FrameLayout. The private constructor
 * then looks up the title bar, swipe-refresh container, three LinearLayouts, progress bar and
 * recent-products RecyclerView by id. No lookup is checked, so a view absent from fragment_home
 * leaves its field null instead of failing. Both inflate overloads end in bind; the one-argument
 * form passes no parent and no attachment.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.obvomex.baselibrary.titlebar.AMSTitleBar amsTitleBar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final android.widget.LinearLayout llSocialIcons;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.LinearLayout llRecentProducts;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecentProducts;

  /**
   * Lookups run here rather than in bind. Each findViewById searches the whole tree under
   * rootView, including rootView itself.
   */
  private FragmentHomeBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    this.llContainer = rootView.findViewById(R.id.llContainer);
    this.llSocialIcons = rootView.findViewById(R.id.llSocialIcons);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.llRecentProducts = rootView.findViewById(R.id.llRecentProducts);
    this.rvRecentProducts = rootView.findViewById(R.id.rvRecentProducts);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The add is done by hand below, so bind receives the inflated root. attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A top-level view that is not a FrameLayout throws ClassCastException here.
    return new FragmentHomeBinding((android.widget.FrameLayout) rootView);
  }
}
