// Written by hand in the form the Android Gradle plugin's view binder generates (no plugin builds this app).
package com.pelvirio.wswdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pelvirio.nlxfw.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references to fragment_examination: day, level and count texts, a RecyclerView, two answer
 * texts each followed by a status image, and previous and next texts. bind guarantees all of them
 * are present before it builds an instance.
 */
public final class FragmentExaminationBinding implements ViewBinding {
  /**
   * Outermost view, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView studyDayTv;

  @NonNull
  public final TextView studyLevelTv;

  @NonNull
  public final TextView examinationNumTv;

  /**
   * A RecyclerView shows nothing until it has both an adapter and a layout manager; the binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView examinationIdiomRv;

  @NonNull
  public final TextView answer1Tv;

  @NonNull
  public final ImageView answerStatus1Iv;

  @NonNull
  public final TextView answer2Tv;

  @NonNull
  public final ImageView answerStatus2Iv;

  @NonNull
  public final TextView examinationPreviousTv;

  @NonNull
  public final TextView examinationNextTv;

  /**
   * Private constructor that receives the ten views found by bind, in field order.
   */
  private FragmentExaminationBinding(@NonNull LinearLayout rootView, @NonNull TextView studyDayTv,
      @NonNull TextView studyLevelTv, @NonNull TextView examinationNumTv,
      @NonNull RecyclerView examinationIdiomRv, @NonNull TextView answer1Tv,
      @NonNull ImageView answerStatus1Iv, @NonNull TextView answer2Tv,
      @NonNull ImageView answerStatus2Iv, @NonNull TextView examinationPreviousTv,
      @NonNull TextView examinationNextTv) {
    this.rootView = rootView;
    this.studyDayTv = studyDayTv;
    this.studyLevelTv = studyLevelTv;
    this.examinationNumTv = examinationNumTv;
    this.examinationIdiomRv = examinationIdiomRv;
    this.answer1Tv = answer1Tv;
    this.answerStatus1Iv = answerStatus1Iv;
    this.answer2Tv = answer2Tv;
    this.answerStatus2Iv = answerStatus2Iv;
    this.examinationPreviousTv = examinationPreviousTv;
    this.examinationNextTv = examinationNextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the result is the inflated root and not the parent; the parent, if
    // any, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_examination, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // One labelled block serves every lookup: the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.study_day_tv;
      TextView studyDayTv = rootView.findViewById(id);
      if (studyDayTv == null) {
        break missingId;
      }

      id = R.id.study_level_tv;
      TextView studyLevelTv = rootView.findViewById(id);
      if (studyLevelTv == null) {
        break missingId;
      }

      id = R.id.examination_num_tv;
      TextView examinationNumTv = rootView.findViewById(id);
      if (examinationNumTv == null) {
        break missingId;
      }

      // Example: if examination_idiom_rv is absent, the break leaves id equal to
      // R.id.examination_idiom_rv, and the answer, status and navigation views are never looked
      // up.
      id = R.id.examination_idiom_rv;
      RecyclerView examinationIdiomRv = rootView.findViewById(id);
      if (examinationIdiomRv == null) {
        break missingId;
      }

      id = R.id.answer1_tv;
      TextView answer1Tv = rootView.findViewById(id);
      if (answer1Tv == null) {
        break missingId;
      }

      id = R.id.answer_status1_iv;
      ImageView answerStatus1Iv = rootView.findViewById(id);
      if (answerStatus1Iv == null) {
        break missingId;
      }

      id = R.id.answer2_tv;
      TextView answer2Tv = rootView.findViewById(id);
      if (answer2Tv == null) {
        break missingId;
      }

      id = R.id.answer_status2_iv;
      ImageView answerStatus2Iv = rootView.findViewById(id);
      if (answerStatus2Iv == null) {
        break missingId;
      }

      id = R.id.examination_previous_tv;
      TextView examinationPreviousTv = rootView.findViewById(id);
      if (examinationPreviousTv == null) {
        break missingId;
      }

      id = R.id.examination_next_tv;
      TextView examinationNextTv = rootView.findViewById(id);
      if (examinationNextTv == null) {
        break missingId;
      }

      // Reached only with all ten views found; the cast needs a LinearLayout root, or it throws
      // ClassCastException.
      return new FragmentExaminationBinding((LinearLayout) rootView, studyDayTv, studyLevelTv,
          examinationNumTv, examinationIdiomRv, answer1Tv, answerStatus1Iv, answer2Tv,
          answerStatus2Iv, examinationPreviousTv, examinationNextTv);
    }
    // The full resource name turns the failed id into a readable message naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
