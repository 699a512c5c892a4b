/*
 * Advances the study screen to the next subject, wrapping from the last back to the first, and
 * then redraws it.
 */
package app.study.listener;

import android.view.View;

import com.pelvirio.wswdw.module.study.ui.StudyDetailActivity;

public final class StudyNextListener implements View.OnClickListener {
    public final StudyDetailActivity activity;

    public StudyNextListener(StudyDetailActivity studyDetailActivity) {
        this.activity = studyDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.page = activity.page + 1;
        // With 5 subjects, page 4 becomes 5, which exceeds 4, so it wraps to 0.
        if (activity.page > activity.subjectList.size() - 1) {
            activity.page = 0;
        }
        activity.showCurrentPage();
    }
}
