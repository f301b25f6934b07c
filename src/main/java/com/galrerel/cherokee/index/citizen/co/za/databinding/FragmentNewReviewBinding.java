/*
 * Binds the new-review layout. inflate builds the tree from fragment_new_review and passes it to
 * bind. bind resolves seven children by id, throwing a NullPointerException that names the first
 * missing one before any instance exists. The root itself is not looked up; bind casts the
 * inflated view to FrameLayout and getRoot returns it.
 */
package com.galrerel.cherokee.index.citizen.co.za.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import androidx.viewbinding.ViewBinding;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.galrerel.cherokee.index.citizen.co.za.R;

/** View binding of fragment_new_review.xml. */
public final class FragmentNewReviewBinding implements ViewBinding {
  /**
   * The inflated top-level view, cast in bind; getRoot returns it.
   */
  private final FrameLayout root;
  public final AMSTitleBar amsTitleBar;
  public final RatingBar rbRating;
  public final EditText etReview;
  public final EditText etName;
  public final EditText etEmail;
  public final Button btnSubmit;
  public final ProgressBar progressBar;

  /**
   * etReview, etName and etEmail share the EditText type, so swapping two of them here or in bind
   * still compiles but binds the wrong fields.
   */
  private FragmentNewReviewBinding(FrameLayout root, AMSTitleBar amsTitleBar, RatingBar rbRating, EditText etReview, EditText etName, EditText etEmail, Button btnSubmit, ProgressBar progressBar) {
    this.root = root;
    this.amsTitleBar = amsTitleBar;
    this.rbRating = rbRating;
    this.etReview = etReview;
    this.etName = etName;
    this.etEmail = etEmail;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentNewReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The add is done by hand below, so bind sees the inflated root. attachToParent true with a
    // null parent throws NullPointerException.
    View view = inflater.inflate(R.layout.fragment_new_review, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  /**
   * Checks run from amsTitleBar to progressBar and stop at the first gap. Each message uses the
   * literal id name, so a layout lacking both etName and btnSubmit reports only etName.
   */
  public static FragmentNewReviewBinding bind(View view) {
    AMSTitleBar amsTitleBar = view.findViewById(R.id.amsTitleBar);
    if (amsTitleBar == null) throw new NullPointerException("Missing required view with ID: amsTitleBar");
    RatingBar rbRating = view.findViewById(R.id.rbRating);
    if (rbRating == null) throw new NullPointerException("Missing required view with ID: rbRating");
    EditText etReview = view.findViewById(R.id.etReview);
    if (etReview == null) throw new NullPointerException("Missing required view with ID: etReview");
    EditText etName = view.findViewById(R.id.etName);
    if (etName == null) throw new NullPointerException("Missing required view with ID: etName");
    EditText etEmail = view.findViewById(R.id.etEmail);
    if (etEmail == null) throw new NullPointerException("Missing required view with ID: etEmail");
    Button btnSubmit = view.findViewById(R.id.btnSubmit);
    if (btnSubmit == null) throw new NullPointerException("Missing required view with ID: btnSubmit");
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
    // The cast requires a FrameLayout as the top-level view; otherwise ClassCastException.
    return new FragmentNewReviewBinding((FrameLayout) view, amsTitleBar, rbRating, etReview, etName, etEmail, btnSubmit, progressBar);
  }
}
