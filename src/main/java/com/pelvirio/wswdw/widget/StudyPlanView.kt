/*
 * Layout that inflates layout_study_plan into itself and fills it from the StudyPlanView
 * attributes: title and content text, an icon, an optional background and a fit-image flag. All
 * setup happens once in the constructor, and the fields are read only there, so changing them
 * later has no effect on what is shown.
 */
package com.pelvirio.wswdw.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.R.styleable
import com.pelvirio.wswdw.databinding.LayoutStudyPlanBinding
import kotlin.properties.Delegates

class StudyPlanView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = getContext().obtainStyledAttributes(attrs, styleable.StudyPlanView)
        try {
            title = typedArray.getString(styleable.StudyPlanView_studyPlanTitle)
            content = typedArray.getString(styleable.StudyPlanView_studyPlanContent)
            backgroundResId = typedArray.getResourceId(styleable.StudyPlanView_studyPlanBackground, 0)
            iconResId = typedArray.getResourceId(styleable.StudyPlanView_studyPlanIcon, 0)
            fitImage = typedArray.getBoolean(styleable.StudyPlanView_studyPlanFitImage, false)

        } finally {
            typedArray?.recycle()
        }

        // 初始化view
        LayoutInflater.from(context).inflate(R.layout.layout_study_plan, this, true)
        // viewBinding 添加 view
        binding = LayoutStudyPlanBinding.bind(this)
        // 设置背景；未设置背景属性时 id 为 0，保留默认背景
        if (backgroundResId != 0) background = ResourcesCompat.getDrawable(resources, backgroundResId,null)

        // 设置图片
        binding.studyPlanIv.setImageResource(iconResId)

        // 更改title标题名称
        binding.studyPlanTitleTv.text = title

        // 更改内容
        binding.studyPlanContentTv.text = content

        if(fitImage){
            // Fit mode stretches the icon to the full width of its parent and scales it to fill
            // its bounds without keeping the aspect ratio. The params are changed before the first
            // layout, so that layout already uses them.
            binding.studyPlanIv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.studyPlanIv.scaleType = ImageView.ScaleType.FIT_XY
        }
    }


    /**
     * Set once in the constructor after inflation; reading it before then throws, because the
     * notNull delegate has no value yet.
     */
    private var binding : LayoutStudyPlanBinding by Delegates.notNull()

    private var title: String? = null

    private var content: String? = null

    private var backgroundResId = 0

    private var iconResId = 0

    private var fitImage = false
}
