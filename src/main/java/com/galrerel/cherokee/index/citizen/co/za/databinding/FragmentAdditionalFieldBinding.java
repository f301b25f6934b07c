/*
 * Binds the views of fragment_additional_field under a root LinearLayout: a title bar, a progress
 * bar, a field container, a create-account check box and a continue button. inflate creates the
 * layout and bind wraps it. The constructor then looks up each child by id, once per binding.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentAdditionalFieldBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout llFields;
  @NonNull public final CheckBox cbCreateAccount;
  @NonNull public final Button btnContinue;

  /**
   * The lookups run here rather than in bind, so they happen once, when the binding is made.
   */
  private FragmentAdditionalFieldBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.llFields = rootView.findViewById(R.id.llFields);
    this.cbCreateAccount = rootView.findViewById(R.id.cbCreateAccount);
    this.btnContinue = rootView.findViewById(R.id.btnContinue);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params, then attaches by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_additional_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalFieldBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws.
    return new FragmentAdditionalFieldBinding((LinearLayout) rootView);
  }
}
