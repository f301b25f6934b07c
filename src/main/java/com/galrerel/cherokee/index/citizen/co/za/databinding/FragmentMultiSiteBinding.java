/*
 * Binds the multi-site layout. inflate builds the tree from fragment_multi_site, optionally adds
 * it to parent, and calls bind. bind looks up the merge view, no-blog image, progress bar and
 * title bar by id, passing each result on unchecked. The siteMain field is not looked up at all.
 * It receives the same cast root as rootView, so siteMain and getRoot() return one object.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrerel.cherokee.index.citizen.co.za.R;
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentMultiSiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AMSMergeComposeView amsMergeApp;

  @NonNull
  public final ImageView imgNoBlog;

  @NonNull
  public final ProgressBar progressBarMerge;

  /**
   * Set from the cast root in bind, so it is the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout siteMain;

  @NonNull
  public final AMSTitleBar titleBar;

  private FragmentMultiSiteBinding(@NonNull FrameLayout rootView,
      @NonNull AMSMergeComposeView amsMergeApp, @NonNull ImageView imgNoBlog,
      @NonNull ProgressBar progressBarMerge, @NonNull FrameLayout siteMain,
      @NonNull AMSTitleBar titleBar) {
    this.rootView = rootView;
    this.amsMergeApp = amsMergeApp;
    this.imgNoBlog = imgNoBlog;
    this.progressBarMerge = progressBarMerge;
    this.siteMain = siteMain;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done by hand below. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_multi_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiSiteBinding bind(@NonNull View rootView) {
    // Any view not found is passed as null. The root is cast to FrameLayout twice, once for
    // rootView and once for siteMain, and either cast throws ClassCastException for another root
    // type.
    return new FragmentMultiSiteBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.amsMergeApp), rootView.findViewById(R.id.imgNoBlog),
        rootView.findViewById(R.id.progressBarMerge), (FrameLayout) rootView,
        rootView.findViewById(R.id.titleBar));
  }
}
