/*
 * Plain data record for one subject: id, type, title, author and content text.
 */
package app.data.query

import app.base.ui.BaseBean

data class SubjectEntity(
        val id: Int,
        val type: Int,
        val title: String,
        val author: String,
        val content: String
) : BaseBean()
