/*
 * Binds the getting-started layout: a LinearLayout root, a continue button and a skip text.
 * inflate builds the tree from fragment_getting_started and hands it to bind. bind resolves both
 * children by id without checking that they exist.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;

public final class FragmentGettingStartedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView tvSkip;

  private FragmentGettingStartedBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_getting_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGettingStartedBinding bind(@NonNull View rootView) {
    // An id not found in the tree is stored as a null field rather than raising an exception. A
    // top-level view that is not a LinearLayout throws ClassCastException.
    return new FragmentGettingStartedBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnContinue), rootView.findViewById(R.id.tvSkip));
  }
}
