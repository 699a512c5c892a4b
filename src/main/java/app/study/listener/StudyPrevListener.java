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
        StudyDetailActivity studyDetailActivity = this.activity;
        // Steps back one page and wraps from the first page to the last. With an empty list, page
        // ends at -1.
        studyDetailActivity.page = studyDetailActivity.page - 1;
        if (studyDetailActivity.page < 0) {
            studyDetailActivity.page = studyDetailActivity.subjectList.size() - 1;
        }
        studyDetailActivity.showCurrentPage();
    }
}
