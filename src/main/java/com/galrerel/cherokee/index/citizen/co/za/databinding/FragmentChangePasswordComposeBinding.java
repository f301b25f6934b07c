// Generated-style view binding, written by hand for fragment_change_password_compose.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView;

/**
 * Builds a binding for fragment_change_password_compose only when both of its children are
 * present. Because the constructor is private and bind is its only caller, both view fields are
 * always non-null in an instance.
 */
public final class FragmentChangePasswordComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSChangePasswordView changePasswordView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind has already looked up and null-checked both views; this constructor just stores them.
   */
  private FragmentChangePasswordComposeBinding(@NonNull FrameLayout rootView, @NonNull AMSChangePasswordView changePasswordView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.changePasswordView = changePasswordView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout parameters from its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here; attaching is done separately below
    // when asked.
    View root = inflater.inflate(R.layout.fragment_change_password_compose, parent, false);
    if (attachToParent) {
      // NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordComposeBinding bind(@NonNull View rootView) {
    int id;
    // A break from either check jumps to the error path, and id holds the id that was not found at
    // that moment.
    missingId: {
      id = R.id.change_password_view;
      // change_password_view is checked first; if it is missing, progress_bar is never looked up.
      AMSChangePasswordView changePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a FrameLayout throws
      // ClassCastException only when both children exist.
      return new FragmentChangePasswordComposeBinding((FrameLayout) rootView, changePasswordView, progressBar);
    }
    // This turns the numeric id into its full resource name, such as one ending in
    // id/progress_bar, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
