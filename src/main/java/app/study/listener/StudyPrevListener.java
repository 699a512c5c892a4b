/*
 * Steps the study screen back one subject, wrapping from the first to the last, and then redraws
 * it.
 */
package app.study.listener;

import android.view.View;

import com.pelvirio.wswdw.module.study.ui.StudyDetailActivity;

public final class StudyPrevListener implements View.OnClickListener {
    public final StudyDetailActivity activity;

    public StudyPrevListener(StudyDetailActivity studyDetailActivity) {
        this.activity = studyDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.page = activity.page - 1;
        // With 5 subjects, page 0 becomes -1, so it wraps to index 4.
        if (activity.page < 0) {
            activity.page = activity.subjectList.size() - 1;
        }
        activity.showCurrentPage();
    }
}
