// Generated-style view binding, written by hand for fragment_profile_compose.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;

/**
 * Holds the compose-profile screen: a FrameLayout root with a ComposeView, a version-name text and
 * a progress bar. bind finds and null-checks all of these before construction.
 */
public final class FragmentProfileComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentProfileComposeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView, @NonNull TextView tvVersionName, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.tvVersionName = tvVersionName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that a non-null parent can still supply layout
    // parameters. Attaching, if requested, requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileComposeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the ID that failed.
    int id;
    // The labeled block returns on success, and any break jumps past that return to the throw.
    missingId: {
      id = R.id.compose_view;
      // Only rootView's descendants are searched, not rootView itself. A match of the wrong class
      // throws ClassCastException on assignment.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      // progress_bar is checked last, so it is reported only when compose_view and tv_version_name
      // were both found.
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentProfileComposeBinding((FrameLayout) rootView, composeView, tvVersionName, progressBar);
    }
    // getResourceName returns the ID's full name. For example, with progress_bar missing, the
    // message ends in package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
