/*
 * Binds the reviews screen: a FrameLayout root containing a title bar, a Compose rating view, a
 * write-review button, a reviews RecyclerView and a progress bar. inflate inflates the layout
 * without attaching it and passes the root to bind. bind resolves the five children in order and
 * throws a NullPointerException naming the first absent one, so a returned binding has no null
 * fields.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_reviews_new.xml. */
public final class FragmentReviewsNewBinding implements ViewBinding {
  private final FrameLayout root;
  public final AMSTitleBar amsTitleBar;
  public final ComposeView cvRating;
  public final Button btnWriteReview;
  public final RecyclerView rvReviews;
  public final ProgressBar progressBar;

  private FragmentReviewsNewBinding(FrameLayout root, AMSTitleBar amsTitleBar, ComposeView cvRating, Button btnWriteReview, RecyclerView rvReviews, ProgressBar progressBar) {
    this.root = root;
    this.amsTitleBar = amsTitleBar;
    this.cvRating = cvRating;
    this.btnWriteReview = btnWriteReview;
    this.rvReviews = rvReviews;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentReviewsNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReviewsNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_reviews_new, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentReviewsNewBinding bind(View view) {
    // findViewById checks the root and then its subtree, taking the first view with the ID.
    AMSTitleBar amsTitleBar = view.findViewById(R.id.amsTitleBar);
    if (amsTitleBar == null) throw new NullPointerException("Missing required view with ID: amsTitleBar");
    ComposeView cvRating = view.findViewById(R.id.cvRating);
    // If both cvRating and rvReviews are missing, the message names cvRating because it is checked
    // first.
    if (cvRating == null) throw new NullPointerException("Missing required view with ID: cvRating");
    Button btnWriteReview = view.findViewById(R.id.btnWriteReview);
    if (btnWriteReview == null) throw new NullPointerException("Missing required view with ID: btnWriteReview");
    // A view with this ID that is not a RecyclerView throws ClassCastException on assignment
    // rather than failing the null check.
    RecyclerView rvReviews = view.findViewById(R.id.rvReviews);
    if (rvReviews == null) throw new NullPointerException("Missing required view with ID: rvReviews");
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
    // Constructed only after all checks pass; a root that is not a FrameLayout throws
    // ClassCastException here.
    return new FragmentReviewsNewBinding((FrameLayout) view, amsTitleBar, cvRating, btnWriteReview, rvReviews, progressBar);
  }
}
