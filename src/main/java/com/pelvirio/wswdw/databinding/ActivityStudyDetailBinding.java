// Written by hand in the form the Android Gradle plugin's view binder generates (no plugin builds this app).
package com.pelvirio.wswdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references to activity_study_detail: a back icon, a subtitle, a scroll view, two linear
 * containers, title, author and content texts, and previous-page and next-page texts. Each field
 * is non-null on a built instance, since bind throws before it builds one with a view missing.
 */
public final class ActivityStudyDetailBinding implements ViewBinding {
  /**
   * Outermost view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView detailSubTitleTv;

  /**
   * Only the reference is kept here; the binding never reads or changes the scroll position.
   */
  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final LinearLayout llCardContainer;

  @NonNull
  public final LinearLayout detailContentLl;

  @NonNull
  public final TextView detailTitleTv;

  @NonNull
  public final TextView detailAuthorTv;

  @NonNull
  public final TextView detailContentTv;

  @NonNull
  public final TextView detailPreviousPageTv;

  @NonNull
  public final TextView detailNextPageTv;

  /**
   * Private, so instances come only from bind, with the views in field order.
   */
  private ActivityStudyDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView detailSubTitleTv, @NonNull ScrollView svContainer,
      @NonNull LinearLayout llCardContainer, @NonNull LinearLayout detailContentLl,
      @NonNull TextView detailTitleTv, @NonNull TextView detailAuthorTv,
      @NonNull TextView detailContentTv, @NonNull TextView detailPreviousPageTv,
      @NonNull TextView detailNextPageTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.detailSubTitleTv = detailSubTitleTv;
    this.svContainer = svContainer;
    this.llCardContainer = llCardContainer;
    this.detailContentLl = detailContentLl;
    this.detailTitleTv = detailTitleTv;
    this.detailAuthorTv = detailAuthorTv;
    this.detailContentTv = detailContentTv;
    this.detailPreviousPageTv = detailPreviousPageTv;
    this.detailNextPageTv = detailNextPageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root has no parent layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value that bind needs; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_study_detail, parent, false);
    if (attachToParent) {
      // With attachToParent set to true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.detail_sub_title_tv;
      TextView detailSubTitleTv = rootView.findViewById(id);
      if (detailSubTitleTv == null) {
        break missingId;
      }

      // Example: without sv_container, the break happens here; back_iv and detail_sub_title_tv
      // were found but are dropped, and the seven views after it are never searched.
      id = R.id.sv_container;
      ScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.ll_card_container;
      LinearLayout llCardContainer = rootView.findViewById(id);
      if (llCardContainer == null) {
        break missingId;
      }

      id = R.id.detail_content_ll;
      LinearLayout detailContentLl = rootView.findViewById(id);
      if (detailContentLl == null) {
        break missingId;
      }

      id = R.id.detail_title_tv;
      TextView detailTitleTv = rootView.findViewById(id);
      if (detailTitleTv == null) {
        break missingId;
      }

      id = R.id.detail_author_tv;
      TextView detailAuthorTv = rootView.findViewById(id);
      if (detailAuthorTv == null) {
        break missingId;
      }

      id = R.id.detail_content_tv;
      TextView detailContentTv = rootView.findViewById(id);
      if (detailContentTv == null) {
        break missingId;
      }

      id = R.id.detail_previous_page_tv;
      TextView detailPreviousPageTv = rootView.findViewById(id);
      if (detailPreviousPageTv == null) {
        break missingId;
      }

      id = R.id.detail_next_page_tv;
      TextView detailNextPageTv = rootView.findViewById(id);
      if (detailNextPageTv == null) {
        break missingId;
      }

      // Reached when all ten lookups succeeded; the cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new ActivityStudyDetailBinding((LinearLayout) rootView, backIv, detailSubTitleTv,
          svContainer, llCardContainer, detailContentLl, detailTitleTv, detailAuthorTv,
          detailContentTv, detailPreviousPageTv, detailNextPageTv);
    }
    // Converts the failed id into its package:id/name form, so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
