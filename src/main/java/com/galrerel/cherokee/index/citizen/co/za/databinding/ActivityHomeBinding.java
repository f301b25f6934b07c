/*
 * Gives typed access to the views of activity_home: a root FrameLayout, a bottom navigation row
 * with three tab TextViews, content containers, a progress bar and a floating icon. inflate
 * creates the layout and passes it to bind, which finds each view by id once. The fields are final
 * and never change afterwards.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the same FrameLayout as the root, since bind passes rootView for both.
   */
  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final AMSFloatingView imgAllApps;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tabCart;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabMenu;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomNavigation,
      @NonNull FrameLayout container, @NonNull FrameLayout homeContainer,
      @NonNull AMSFloatingView imgAllApps, @NonNull ProgressBar progressBar,
      @NonNull TextView tabCart, @NonNull TextView tabHome, @NonNull TextView tabMenu) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.homeContainer = homeContainer;
    this.imgAllApps = imgAllApps;
    this.progressBar = progressBar;
    this.tabCart = tabCart;
    this.tabHome = tabHome;
    this.tabMenu = tabMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is made detached and its layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand when asked. The parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. The other views are
    // found by id and typed by their fields.
    return new ActivityHomeBinding((FrameLayout) rootView, rootView.findViewById(R.id.bottomNavigation),
        rootView.findViewById(R.id.container), (FrameLayout) rootView,
        rootView.findViewById(R.id.imgAllApps), rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.tabCart), rootView.findViewById(R.id.tabHome),
        rootView.findViewById(R.id.tabMenu));
  }
}
