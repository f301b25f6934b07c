/*
 * Binds the menu layout, whose FrameLayout root holds a side-menu view and a progress bar. bind
 * only casts the root. The private constructor then looks up sideMenu and progressBar by id
 * without checking for null, so either field is null if fragment_menu lacks that id.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.obvomex.baselibrary.sidemenu.AMSSideMenuView sideMenu;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  private FragmentMenuBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById also matches the root itself if the root carries this id.
    this.sideMenu = rootView.findViewById(R.id.sideMenu);
    this.progressBar = rootView.findViewById(R.id.progressBar);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // A top-level view that is not a FrameLayout throws ClassCastException.
    return new FragmentMenuBinding((android.widget.FrameLayout) rootView);
  }
}
