/*
 * Draws outlined text by keeping a second, unattached TextView, built from the same attributes,
 * behind this one. Layout, measure and layout params are mirrored onto it, and onDraw paints it
 * first with a thick fill-and-stroke paint in strokeColor, then draws this view's own text over
 * it. setStrokeEnable switches the outline on and off, and the paint's earlier width and style are
 * kept so that turning it off restores them.
 */
package com.pelvirio.wswdw.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.R.styleable

/**
 * 带有描边的TextView
 */
class StrokeTextView : AppCompatTextView {
    /**
     * Read from the strokeTextColor attribute and defaults to the black color resource; it stays
     * 0, which is transparent, when the view is built without attributes.
     */
    private var strokeColor = 0
    var hasStroke = false
    private lateinit var backGroundText: TextView
    var resetStrokeWidth = 0f
    var resetStyle: Paint.Style = Paint.Style.FILL

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        backGroundText = TextView(context, attrs, defStyle)
        if (attrs == null) {
            return
        }
        val a = getContext().obtainStyledAttributes(attrs, styleable.StrokeTextView)
        try {
            strokeColor =
                a.getColor(styleable.StrokeTextView_strokeTextColor, ContextCompat.getColor(getContext(), R.color.black))
        } finally {
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (hasStroke) {
            backGroundText.paint.let {
                // Saves the paint's width and style only while they are not already the outline
                // values, so repeated draws don't overwrite the saved values with the outline
                // ones.
                if (it.strokeWidth != resources.getDimension(R.dimen.dp_3)) {
                    resetStrokeWidth = it.strokeWidth
                    resetStyle = it.style
                }
                it.strokeWidth = resources.getDimension(R.dimen.dp_3)
                it.style = Paint.Style.FILL_AND_STROKE
                backGroundText.setTextColor(strokeColor)
                backGroundText.gravity = gravity
            }

        } else {
            backGroundText.paint.let {
                it.strokeWidth = resetStrokeWidth
                it.style = resetStyle
            }
        }

        backGroundText.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backGroundText.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = backGroundText.text
        // Copies this view's text into the background view whenever they differ, so the outline
        // follows any text change that triggers a new measure.
        if (text == null || text != getText()) {
            backGroundText.text = getText()
            postInvalidate()
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        backGroundText.layoutParams = params
        super.setLayoutParams(params)
    }

    /**
     * 设置是否启用描边
     */
    fun setStrokeEnable(enable: Boolean) {
        this.hasStroke = enable
        invalidate()
    }
}
