// Generated-style view binding, written by hand for fragment_forgot_password.xml.
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrerel.cherokee.index.citizen.co.za.R;

/**
 * Holds the forgot-password layout's LinearLayout root, email field, submit button and progress
 * bar. bind resolves them once and keeps them in final fields, so callers never repeat the
 * lookups.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmail, @NonNull Button btnSubmit, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The add happens by hand below, so bind always sees
    // the inflated root itself. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps to one shared error path. id always holds the last id tried, so
    // the message names the first view that is missing.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's top-level view; any other type throws
      // ClassCastException.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, etEmail, btnSubmit, progressBar);
    }
    // Example: if et_email is found but btn_submit is not, id still holds R.id.btn_submit. The
    // message then ends with the full resource name of that id, such as package:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
