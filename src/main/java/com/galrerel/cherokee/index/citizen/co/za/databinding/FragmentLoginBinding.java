// Generated-style view binding, written by hand for fragment_login.xml.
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
import app.screens.LoginView;
import com.galrerel.cherokee.index.citizen.co.za.R;

/**
 * Holds the login layout's FrameLayout root, its LoginView and its progress bar. bind resolves
 * them once and keeps them in final fields.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginView amsLoginView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull LoginView amsLoginView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsLoginView = amsLoginView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated root. addView with a null
    // parent throws NullPointerException when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to one shared error path, and id keeps the id of the lookup that
    // failed.
    missingId: {
      id = R.id.ams_login_view;
      LoginView amsLoginView = ViewBindings.findChildViewById(rootView, id);
      if (amsLoginView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout as the top-level view; otherwise ClassCastException.
      return new FragmentLoginBinding((FrameLayout) rootView, amsLoginView, progressBar);
    }
    // Example: if ams_login_view is missing, the block exits at once with id equal to
    // R.id.ams_login_view. progress_bar is never searched, and the message names the login view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
