/*
 * Inflates the title bar layout into itself and wires the back icon to finish the hosting Activity
 * by default. The right-side setters reveal the text or icon only when content is given, and
 * setOnBackListener replaces the default back behaviour.
 */
package com.jallerex.yunlibrary.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallerex.yunlibrary.R

/**
 * 标题栏：左侧返回（默认关闭所在界面）、标题、右侧文字或图标
 */
class HeadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    var tvTitle: TextView? = null
    var leftImg: ImageView? = null
    private val tvRight: TextView
    private val ivRight: ImageView
    private val line: View

    init {
        // attachToRoot true puts the inflated views directly under this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_head, this, true)
        tvTitle = findViewById(R.id.tvHeadTitle)
        leftImg = findViewById(R.id.ivHeadBack)
        tvRight = findViewById(R.id.tvHeadRight)
        ivRight = findViewById(R.id.ivHeadRight)
        line = findViewById(R.id.vHeadLine)
        leftImg?.setOnClickListener { activity()?.finish() }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; a view built on a non-Activity
     * context gets null and the default back click does nothing.
     */
    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    fun setTitle(title: String?) {
        tvTitle?.text = title
    }

    fun setRightTitle(title: String) {
        tvRight.text = title
        tvRight.visibility = View.VISIBLE
    }

    fun setOnRightTitleClickListener(listener: () -> Unit) {
        // Setting a listener does not make the text visible; setRightTitle does that.
        tvRight.setOnClickListener { listener() }
    }

    fun setRightImg(resId: Int) {
        ivRight.setImageResource(resId)
        ivRight.visibility = View.VISIBLE
    }

    fun setOnRightImgClickListener(listener: () -> Unit) {
        ivRight.setOnClickListener { listener() }
    }

    fun setLeftImg(drawable: Drawable?) {
        leftImg?.setImageDrawable(drawable)
    }

    // 返回键改为自定义处理
    fun setOnBackListener(listener: () -> Unit) {
        // Replaces the default finish click on the back icon.
        leftImg?.setOnClickListener { listener() }
    }

    // 标题栏与页面同为底色，去掉分割线
    fun setBottomBackg() {
        // Hides the divider and paints the bar light grey to match a page of the same colour.
        setBackgroundColor(Color.parseColor("#F5F5F5"))
        line.visibility = View.GONE
    }
}
