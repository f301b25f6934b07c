/*
 * Binds the fragment_checkout_field_editor layout to typed fields for its title bar, progress bar,
 * field container and continue button. inflate creates the tree and forwards the root to bind.
 * bind casts the root to a LinearLayout, and the constructor resolves each child once by id.
 */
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
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentCheckoutFieldEditorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final ProgressBar progressBar;
  /**
   * llFields is only located here; the binding adds nothing to this container.
   */
  @NonNull public final LinearLayout llFields;
  @NonNull public final Button btnContinue;

  private FragmentCheckoutFieldEditorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id that is not in the tree and throws ClassCastException
    // for a view of a different class under that id.
    this.amsTitleBar = rootView.findViewById(R.id.amsTitleBar);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.llFields = rootView.findViewById(R.id.llFields);
    this.btnContinue = rootView.findViewById(R.id.btnContinue);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutFieldEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters even though the inflater does not attach the
    // root.
    View root = inflater.inflate(R.layout.fragment_checkout_field_editor, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutFieldEditorBinding bind(@NonNull View rootView) {
    // ClassCastException is thrown if the root is not a LinearLayout.
    return new FragmentCheckoutFieldEditorBinding((LinearLayout) rootView);
  }
}
