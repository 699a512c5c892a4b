/*
 * Binds each string item to one text cell of a fill-in puzzle grid, where the item "?" marks the
 * blank cell. Callers set unknownText and answerResult and then rebind the list, and convert reads
 * both fields for every cell. Because these fields belong to the adapter, not to any one item, a
 * change restyles the whole grid at once.
 */
package com.pelvirio.wswdw.module.home.adapter

import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.App

import java.util.ArrayList

/**
-------------成语配字--------------
 **/
class IdiomAdapter (layoutResId: Int, data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * While this is empty, the "?" cell shows no text; once set, its value is shown inside the
     * blank cell.
     */
    var unknownText: String = ""
    var answerResult:Boolean? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        var tv = holder.getView<TextView>(R.id.idiom_tv)
        if (TextUtils.isEmpty(unknownText)){
            if (item == "?") {
                tv.text = ""
                tv.setBackgroundResource(R.drawable.ic_idiom_unknow_bg)
            } else {
                tv.text = item
                tv.setBackgroundResource(R.drawable.ic_idiom_bg)
            }
            // The text colour is reset only in this branch, so once unknownText is set a cell
            // keeps its current colour unless answerResult sets one below.
            tv.setTextColor(ContextCompat.getColor(App.instance, R.color.color_333333))
        } else {
            if (item == "?") {
                tv.text = unknownText
                tv.setBackgroundResource(R.drawable.ic_idiom_unknow_bg)
            } else {
                tv.text = item
                tv.setBackgroundResource(R.drawable.ic_idiom_bg)
            }
        }
        // A non-null result replaces the background and colour of every cell, not just the blank
        // one; null keeps the backgrounds chosen above.
        if (answerResult == true) {
            tv.setBackgroundResource(R.drawable.ic_idiom_bg_right)
            tv.setTextColor(ContextCompat.getColor(App.instance, R.color.color_4fc6a5))
        } else if (answerResult == false) {
            tv.setBackgroundResource(R.drawable.ic_idiom_bg_error)
            tv.setTextColor(ContextCompat.getColor(App.instance, R.color.color_f04b57))
        }
    }


}
