// Generated-style view binding, written by hand for fragment_edit_profile_compose.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;

/**
 * Builds a binding for fragment_edit_profile_compose only when both its ComposeView and its
 * progress bar are found. bind is the only caller of the private constructor, so both view fields
 * are non-null in any instance.
 */
public final class FragmentEditProfileComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind has already confirmed that both views exist; this constructor just stores them.
   */
  private FragmentEditProfileComposeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so no layout parameters are built for the root yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout parameters,
    // and the add below stays optional.
    View root = inflater.inflate(R.layout.fragment_edit_profile_compose, parent, false);
    if (attachToParent) {
      // NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileComposeBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks to the code after this block, with id still set to the id that was not
    // found.
    missingId: {
      id = R.id.compose_view;
      // The ComposeView is only located here; the binding sets no content on it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after both lookups succeed and throws ClassCastException
      // for a root of another type.
      return new FragmentEditProfileComposeBinding((FrameLayout) rootView, composeView, progressBar);
    }
    // The numeric id becomes a full resource name, for example one ending in id/compose_view, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
