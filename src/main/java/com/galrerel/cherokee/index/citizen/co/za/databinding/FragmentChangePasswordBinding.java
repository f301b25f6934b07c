// Generated-style view binding, written by hand for fragment_change_password.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/**
 * Resolves all nine child views in bind and builds an instance only when every one is found. The
 * constructor is private and called only from bind, so every field of a constructed instance is
 * non-null.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor only stores the views; bind has already looked up and null-checked every
   * argument.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull TextInputLayout tilOldPassword, @NonNull TextInputEditText etOldPassword, @NonNull TextInputLayout tilNewPassword, @NonNull TextInputEditText etNewPassword, @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputEditText etConfirmPassword, @NonNull Button btnSave, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.tilOldPassword = tilOldPassword;
    this.etOldPassword = etOldPassword;
    this.tilNewPassword = tilNewPassword;
    this.etNewPassword = etNewPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.btnSave = btnSave;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; attaching is left to the explicit
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Any break leaves this labeled block and falls through to the error path below it; the block
    // ends normally only by returning. Java keeps label names separate from variable names, so the
    // local missingId further down does not clash with this label.
    missingId: {
      id = R.id.ams_title_bar;
      // Lookups run in this order and stop at the first missing view. For example, if
      // til_new_password is missing, the five ids after it are never looked up.
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.til_old_password;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.til_new_password;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.til_confirm_password;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, amsTitleBar, tilOldPassword, etOldPassword, tilNewPassword, etNewPassword, tilConfirmPassword, etConfirmPassword, btnSave, progressBar);
    }
    // getResourceName returns the package:type/entry form, so a missing btn_save gives a name
    // ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
