/*
 * Data record for one question: its text, topic strings, an answer code and a changeable answer
 * status.
 */
package app.data.model

import app.base.ui.BaseBean

data class AnswerEntity(
        val id: Int,
        val type: Int,
        val question: String,
        val topics: ArrayList<String>,
        val answer: Int,
        var answerStatus: Int
) : BaseBean() {

}
