/*
 * Binds the language layout, a FrameLayout root holding one AMSLanguageView with id
 * amsLanguageView. inflate builds the tree from fragment_language_compose, optionally adds it to
 * parent, then calls bind. bind does no null check, so a missing view leaves amsLanguageView null.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.language.AMSLanguageView;

public final class FragmentLanguageComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSLanguageView amsLanguageView;

  private FragmentLanguageComposeBinding(@NonNull FrameLayout rootView,
      @NonNull AMSLanguageView amsLanguageView) {
    this.rootView = rootView;
    this.amsLanguageView = amsLanguageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done by hand below. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_language_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageComposeBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new FragmentLanguageComposeBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.amsLanguageView));
  }
}
