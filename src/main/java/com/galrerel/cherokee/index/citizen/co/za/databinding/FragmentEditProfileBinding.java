// Generated-style view binding, written by hand for fragment_edit_profile.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Resolves the five child views of fragment_edit_profile in bind and builds an instance only when
 * all are present. The private constructor has bind as its only caller, so every field of an
 * instance is non-null.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after null-checking each view, so no checks are repeated here.
   */
  private FragmentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout tilFirstName, @NonNull TextInputEditText etFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputEditText etLastName, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tilFirstName = tilFirstName;
    this.etFirstName = etFirstName;
    this.tilLastName = tilLastName;
    this.etLastName = etLastName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes yield no layout
    // parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without the root being attached by the inflater.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was
    // missing. Java keeps label names apart from variable names, so the later local missingId does
    // not clash with this label.
    missingId: {
      id = R.id.til_first_name;
      // The checks run in order and stop at the first missing view. For example, if et_first_name
      // is missing, neither of the last-name views nor the progress bar is looked up.
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast then throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentEditProfileBinding((LinearLayout) rootView, tilFirstName, etFirstName, tilLastName, etLastName, progressBar);
    }
    // The full package:type/entry name, such as one ending in id/til_last_name, makes the failing
    // view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
