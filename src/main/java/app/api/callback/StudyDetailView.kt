package app.api.callback

import app.base.ui.BaseView
import app.data.query.SubjectEntity

/**
 * Screen contract for showing a list of subjects.
 */
interface StudyDetailView :BaseView{
    /**
     * Receives a mutable list, so the view may modify it.
     */
    fun deliver(list:MutableList<SubjectEntity>)
}
