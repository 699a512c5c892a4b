package app.api.callback

import app.base.ui.BaseView
import app.data.query.SubjectEntity

/**
 * Screen contract for showing a list of subjects.
 */
interface StudyDetailView :BaseView{
    /**
     * Receives the loaded subjects; null or empty when there are none.
     */
    fun showSubjects(subjects:List<SubjectEntity>?)
}
