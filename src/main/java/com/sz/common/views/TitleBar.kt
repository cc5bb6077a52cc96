/*
 * Draws a configurable title bar: a centered title, an optional image and text action on each
 * side, an optional separator line and an optional spacer the height of the status bar. During
 * construction the init block reads the styled XML attributes into private fields, inflates the
 * bar's layout, finds its child views and then pushes each field into the matching view through
 * the private setters. Public setters let callers change the same views afterwards, and most of
 * them take resource ids or explicit units. A tap on the left image finishes the hosting Activity,
 * while taps on the right image and the right text both go to one rightOnClickListener.
 */
package com.sz.common.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.sz.common.R

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
    View.OnClickListener {


    /**
     * Every view reference stays null when the bar is drawn in the layout editor, because nothing
     * is inflated there, so all access goes through safe calls.
     */
    private var mViewSpace: View? = null
    private var mRootLy: View? = null
    private var mSeparatorLineLy: View? = null
    private var mTitleTV: AppCompatTextView? = null
    private var mLeftActionIV: AppCompatImageView? = null
    private var mLeftActionTV: AppCompatTextView? = null
    private var mRightActionIV: AppCompatImageView? = null
    private var mRightActionTV: AppCompatTextView? = null
    /**
     * The right image and the right text share this listener, so both report through the same
     * callback. While it is null, taps on them do nothing.
     */
    private var mClickListener: rightOnClickListener? = null

    /**
     * These fields only carry values parsed from XML until initView applies them. The public
     * setters change the views directly and never write back here.
     */
    private var separatorColor: Int = 0  //分割线颜色
    private var separatorSize: Int = 0 //分割线大小
    private var title: String? = null   //标题
    private var titleTextStyle: Int = 0  //标题样式
    private var titleColor: Int = 0    //标题颜色
    private var titleSize: Int = 0 //标题大小
    private var leftImg: Drawable? = null   //左图
    private var leftText: String? = null //左文
    private var leftColor: Int = 0  //左文颜色
    private var leftSize: Int = 0  //左文大小
    private var leftTextStyle: Int = 0    //左文样式
    private var leftTextPaddingLeft: Int = 0 //左文左边拉伸间距
    private var leftTextPaddingRight: Int = 0 //左文右边拉伸间距
    private var rightImg: Drawable? = null
    private var rightText: String? = null //右文
    private var rightColor: Int = 0  //右文颜色
    private var rightSize: Int = 0 //右文大小
    private var rightTextStyle: Int = 0//右文样式
    private var rightTextPaddingLeft: Int = 0 //右文左边拉伸间距
    private var rightTextPaddingRight: Int = 0 //右文右边拉伸间距
    private var isSeparatorLine: Boolean = false //是否显示分割线

    /**
     * Defaults to true, so the spacer is shown unless tb_show_space is set to false.
     */
    private var isShowSpace: Boolean = true //是否显示标题栏占位符

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below the fields. If it were placed above them, their initializers would run afterwards and
     * wipe out the parsed attribute values.
     */
    init {
        initView(attrs)
    }

    /**
     * 设置分割线颜色
     */
    private fun setSeparatorLineColor(color: Int) {
        mSeparatorLineLy?.setBackgroundColor(color)
    }

    /**
     * 设置分割线颜色
     */
    fun setSeparatorLineColorRes(@ColorRes colorRes: Int) {
        mSeparatorLineLy?.setBackgroundResource(colorRes)
    }

    /**
     * 设置分割线大小
     *
     * @param size 大小 单位像素
     */
    private fun setSeparatorLineSize(size: Int) {
        // A zero or negative size leaves the layout's own height in place, so an unset
        // tb_separatorLineSize keeps the default line thickness. Reassigning layoutParams makes
        // the view request a new layout.
        if (size > 0) {
            val params = mSeparatorLineLy?.layoutParams
            params?.height = size
            mSeparatorLineLy?.layoutParams = params
        }
    }

    /**
     * 设置分割线大小
     */
    fun setSeparatorLineSizeRes(@DimenRes dimenRes: Int) {
        // The dimension is converted to whole pixels, so 1dp on a density-3 screen becomes 3
        // pixels before the same non-positive check runs.
        val size = resources.getDimensionPixelSize(dimenRes)
        if (size > 0) {
            val params = mSeparatorLineLy?.layoutParams
            params?.height = size
            mSeparatorLineLy?.layoutParams = params
        }
    }

    /**
     * 设置标题文字
     */
    fun setTitle(title: String?) {
        mTitleTV?.setText(title)
    }

    /**
     * 设置标题文字
     */
    fun setTitle(@StringRes resId: Int) {
        // getText may return styled text, and toString drops any spans before the text reaches the
        // String overload.
        val label = resources.getText(resId)
        setTitle(label.toString())
    }

    /**
     * 设置标题颜色
     */
    private fun setTitleColor(@ColorInt color: Int) {
        mTitleTV?.setTextColor(color)
    }

    /**
     * 设置标题颜色
     */
    fun setTitleColorRes(@ColorRes colorRes: Int) {
        mTitleTV?.setTextColor(resources.getColor(colorRes))
    }

    /**
     * 设置标题大小
     *
     * @param size sp
     */
    private fun setTitleSize(size: Int) {
        // TextView.setTextSize(float) treats its value as sp, so callers must pass sp. initView
        // converts its pixel values before calling this.
        mTitleTV?.textSize = size.toFloat()
    }

    /**
     * 设置标题文字大小 Unit
     */
    fun setTitleSize(unit: Int, size: Int) {
        // unit is one of the TypedValue COMPLEX_UNIT constants. For example, COMPLEX_UNIT_PX
        // passes raw pixels with no conversion.
        mTitleTV?.setTextSize(unit, size.toFloat())
    }

    /**
     * 设置左图按钮
     */
    private fun setLeftActionDrawable(drawable: Drawable?) {
        // A null drawable hides the image view as GONE, so it takes no space instead of leaving an
        // empty slot. This is how an absent tb_left_action_img removes the left button.
        if (drawable != null) {
            mLeftActionIV?.setImageDrawable(drawable)
            mLeftActionIV?.visibility = View.VISIBLE
        } else {
            mLeftActionIV?.visibility = View.GONE
        }
    }

    /**
     * 设置背景
     */
    fun setBackground(@DrawableRes resId: Int) {
        // Applied to the inner root_ly view rather than to this RelativeLayout itself. This
        // overload takes an Int, so it sits beside View.setBackground(Drawable) without replacing
        // it.
        mRootLy?.setBackgroundResource(resId)
    }

    /**
     * 设置背景
     */
    fun setTitleBackgroundColor(@ColorInt color: Int) {
        mRootLy?.setBackgroundColor(color)
    }

    /**
     * 设置左图按钮
     */
    fun setLeftActionDrawable(@DrawableRes resId: Int) {
        // The drawable is loaded without a theme, so theme attributes referenced inside it are not
        // resolved.
        setLeftActionDrawable(ResourcesCompat.getDrawable(resources, resId, null))
    }

    /**
     * 设置左文字按钮文字
     */
    private fun setLeftActionText(text: String?) {
        // TextUtils.isEmpty covers both null and "", so either one hides the left text action.
        if (!TextUtils.isEmpty(text)) {
            mLeftActionTV?.text = text
            mLeftActionTV?.visibility = View.VISIBLE
        } else {
            mLeftActionTV?.visibility = View.GONE
        }
    }

    /**
     * 设置左文字按钮文字
     */
    fun setLeftActionText(@StringRes resId: Int) {
        setLeftActionText(resources.getText(resId).toString())
    }

    /**
     * 设置左文字颜色
     */
    private fun setLeftActionTextColor(@ColorInt color: Int) {
        mLeftActionTV?.setTextColor(color)
    }

    /**
     * 设置左文字颜色
     */
    fun setLeftActionTextColorRes(@ColorRes color: Int) {
        mLeftActionTV?.setTextColor(resources.getColor(color))
    }

    /**
     * 设置左文字按钮文字大小
     *
     */
    private fun setLeftActionTextSize(size: Int) {
        mLeftActionTV?.textSize = size.toFloat()
    }

    /**
     * 设置左文字按钮文字大小 Unit
     */
    fun setLeftActionTextSize(unit: Int, size: Int) {
        mLeftActionTV?.setTextSize(unit, size.toFloat())
    }

    /**
     * 设置左文字按钮间距
     */
    private fun setLeftTextPadding(paddingLeft: Int, paddingRight: Int) {
        // Only horizontal padding is set. Top and bottom are forced to 0, which overrides any
        // vertical padding from the layout.
        mLeftActionTV?.setPadding(paddingLeft, 0, paddingRight, 0)
    }

    /**
     * 设置右图按钮
     */
    private fun setRightActionDrawable(drawable: Drawable?) {
        if (drawable != null) {
            mRightActionIV?.setImageDrawable(drawable)
            mRightActionIV?.visibility = View.VISIBLE
        } else {
            mRightActionIV?.visibility = View.GONE
        }
    }

    /**
     * 设置右图按钮
     */
    fun setRightActionDrawable(resId: Int) {
        // Resolves the id the same way as setLeftActionDrawable(Int). Whether a drawable comes
        // back then decides if the right image is visible.
        setRightActionDrawable(ResourcesCompat.getDrawable(resources, resId, null))
    }

    /**
     * 设置右文字按钮文字
     */
    fun setRightActionText(text: String?) {
        // This one is public, unlike the left-side String overload, so callers can pass text built
        // at runtime. Null or empty text hides the right text.
        if (!TextUtils.isEmpty(text)) {
            mRightActionTV?.text = text
            mRightActionTV?.visibility = View.VISIBLE
        } else {
            mRightActionTV?.visibility = View.GONE
        }
    }

    /**
     * 设置右文字按钮文字
     */
    fun setRightActionText(@StringRes resId: Int) {
        setRightActionText(resources.getText(resId).toString())
    }

    /**
     * 设置右文字颜色
     */
    private fun setRightActionTextColor(@ColorInt color: Int) {
        mRightActionTV?.setTextColor(color)
    }

    /**
     * 设置右文字颜色
     */
    fun setRightActionTextColorRes(@ColorRes color: Int) {
        mRightActionTV?.setTextColor(resources.getColor(color))
    }

    /**
     * 设置右文字按钮文字大小
     */
    private fun setRightActionTextSize(size: Int) {
        mRightActionTV?.textSize = size.toFloat()
    }

    /**
     * 设置右文字按钮文字大小 Unit
     */
    fun setRightActionTextSize(unit: Int, size: Int) {
        mRightActionTV?.setTextSize(unit, size.toFloat())
    }

    /**
     * 设置右文字按钮间距
     */
    private fun setRightTextPadding(leftPadding: Int, rightPadding: Int) {
        mRightActionTV?.setPadding(leftPadding, 0, rightPadding, 0)
    }

    /**
     * The order matters. Attributes are parsed first, then the layout is inflated and the views
     * are found, and only then are the parsed values applied, because each setter reads a view
     * reference that is null until the lookup runs.
     */
    private fun initView(attrs: AttributeSet?) {
        //初始化属性
        getObtainStyleAttributes(attrs, R.style.TitleBarDefaultStyle)
        // The layout editor skips inflation, so every findViewById below returns null there and
        // the setters do nothing.
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this)
            //处理全面屏添加状态栏占位
            mViewSpace = findViewById(R.id.view_space)
            // The spacer is full width and exactly BarUtils.getStatusBarHeight() pixels tall, for
            // example 72 on a device whose status bar is 72 px. The size is set once here and is
            // not recalculated later.
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                BarUtils.getStatusBarHeight()
            )
            mViewSpace?.layoutParams = params
        }
        // This line sits outside the edit-mode check, but mViewSpace is null in edit mode, so it
        // only takes effect on a device.
        mViewSpace?.visibility = if (isShowSpace) View.VISIBLE else View.GONE

        mRootLy = findViewById(R.id.root_ly)
        mSeparatorLineLy = findViewById(R.id.separator_line_ly)
        mTitleTV = findViewById(R.id.tv_title)
        mLeftActionIV = findViewById(R.id.iv_left_action_img)
        mLeftActionTV = findViewById(R.id.tv_left_action_text)
        mRightActionIV = findViewById(R.id.iv_right_action_img)
        mRightActionTV = findViewById(R.id.tv_right_action_text)

        // Only these three views get the listener, so taps on the left text or the title never
        // reach onClick.
        mLeftActionIV?.setOnClickListener(this)
        mRightActionIV?.setOnClickListener(this)
        mRightActionTV?.setOnClickListener(this)

        // Each view keeps its current typeface and gets the parsed style int added. For example,
        // Typeface.BOLD (1) or Typeface.BOLD_ITALIC (3); a value of 0 keeps it normal.
        mTitleTV?.setTypeface(mTitleTV?.typeface, titleTextStyle) //标题，中间按钮样式
        mLeftActionTV?.setTypeface(mLeftActionTV?.typeface, leftTextStyle)//左边，左文字样式
        mRightActionTV?.setTypeface(mRightActionTV?.typeface, rightTextStyle)//右边，右文字样式

        setTitle(title)
        setTitleColor(titleColor)
        // Parsed sizes are in pixels, but the private setter expects sp, so SizeUtils.px2sp
        // converts and rounds to an Int. For example, 54 px at a font scale of 3 becomes 18 sp,
        // which setTextSize scales back to 54 px.
        setTitleSize(SizeUtils.px2sp(titleSize.toFloat()))

        // Null drawables and empty texts hide their views, so leaving an attribute out of the XML
        // removes that action from the bar.
        setLeftActionDrawable(leftImg)
        setLeftActionText(leftText)
        setLeftActionTextColor(leftColor)
        setLeftActionTextSize(SizeUtils.px2sp(leftSize.toFloat()))
        setLeftTextPadding(leftTextPaddingLeft, leftTextPaddingRight)

        setRightActionDrawable(rightImg)
        setRightActionText(rightText)
        setRightActionTextColor(rightColor)
        setRightActionTextSize(SizeUtils.px2sp(rightSize.toFloat()))
        setRightTextPadding(rightTextPaddingLeft, rightTextPaddingRight)

        // Size and color are applied only when the line is enabled. When it is disabled, the line
        // is GONE and takes no height.
        if (isSeparatorLine) {
            setSeparatorLineSize(separatorSize)
            setSeparatorLineColor(separatorColor)
            mSeparatorLineLy?.visibility = View.VISIBLE
        } else {
            mSeparatorLineLy?.visibility = View.GONE
        }
    }

    /**
     * 得到xml样式对象
     */
    private fun getObtainStyleAttributes(attrs: AttributeSet?, titleBarDefaultStyle: Int) {

        // Values come first from the XML attributes, then from the TitleBarDefaultStyle resource
        // passed as defStyleRes. defStyleAttr is 0 here, so no theme attribute supplies defaults.
        val typedArray = context
            .theme.obtainStyledAttributes(
            attrs,
            R.styleable.TitleBars, 0, titleBarDefaultStyle
        )
        // indexCount counts only attributes that actually have a value. Any attribute missing from
        // both sources leaves its field at its initializer; for example, isShowSpace stays true.
        val length = typedArray.indexCount
        for (i in 0 until length) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.TitleBars_tb_isSeparatorLine) {
                isSeparatorLine = typedArray.getBoolean(attr, false)
            } else if (attr == R.styleable.TitleBars_tb_separatorLineColor) {
                separatorColor = typedArray.getColor(attr, Color.BLACK)
            } else if (attr == R.styleable.TitleBars_tb_separatorLineSize) {
                separatorSize = typedArray.getDimensionPixelSize(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_title_text) {
                title = typedArray.getString(attr)
            } else if (attr == R.styleable.TitleBars_tb_title_textColor) {
                titleColor = typedArray.getColor(attr, Color.WHITE)
            } else if (attr == R.styleable.TitleBars_tb_title_textSize) {
                titleSize = typedArray.getDimensionPixelSize(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_title_textStyle) {
                titleTextStyle = typedArray.getInt(attr, Typeface.NORMAL)
            } else if (attr == R.styleable.TitleBars_tb_left_action_img) {
                leftImg = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.TitleBars_tb_left_action_text) {
                leftText = typedArray.getString(attr)
            } else if (attr == R.styleable.TitleBars_tb_left_action_textColor) {
                leftColor = typedArray.getColor(attr, Color.WHITE)
            } else if (attr == R.styleable.TitleBars_tb_left_action_textSize) {
                leftSize = typedArray.getDimensionPixelOffset(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_left_action_textStyle) {
                leftTextStyle = typedArray.getInt(attr, Typeface.NORMAL)
            } else if (attr == R.styleable.TitleBars_tb_right_action_img) {
                rightImg = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.TitleBars_tb_right_action_text) {
                rightText = typedArray.getString(attr)
            } else if (attr == R.styleable.TitleBars_tb_right_action_textColor) {
                rightColor = typedArray.getColor(attr, Color.WHITE)
            } else if (attr == R.styleable.TitleBars_tb_right_action_textSize) {
                rightSize = typedArray.getDimensionPixelSize(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_right_action_textStyle) {
                rightTextStyle = typedArray.getInt(attr, Typeface.NORMAL)
            } else if (attr == R.styleable.TitleBars_tb_left_action_textPaddingLeft) {
                leftTextPaddingLeft = typedArray.getDimensionPixelOffset(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_left_action_textPaddingRight) {
                leftTextPaddingRight = typedArray.getDimensionPixelOffset(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_right_action_textPaddingLeft) {
                rightTextPaddingLeft = typedArray.getDimensionPixelOffset(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_right_action_textPaddingRight) {
                rightTextPaddingRight = typedArray.getDimensionPixelOffset(attr, 0)
            } else if (attr == R.styleable.TitleBars_tb_show_space) {
                isShowSpace = typedArray.getBoolean(attr, true)
            }
        }
        // Returns the pooled TypedArray, which must not be read after this call.
        typedArray.recycle()
    }

    /**
     * Dispatches by view id rather than by reference, so these ids must match the ones initView
     * looks up.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_left_action_img) {
            // Only a context that is itself an Activity is finished. If the context wraps an
            // Activity, the tap does nothing.
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
        // The right image and the right text call the same callback, so a listener cannot tell
        // which of the two was tapped.
        if (id == R.id.iv_right_action_img) {
            mClickListener?.rightOnClick()
        }
        if (id == R.id.tv_right_action_text) {
            mClickListener?.rightOnClick()
        }
    }


    /**
     * These getters expose the inner views for styling the setters don't cover. Each returns null
     * only when the lookup found nothing, as in the layout editor.
     */
    fun getTitleTextView(): TextView? {
        return mTitleTV
    }


    fun getLeftTextView(): TextView? {
        return mLeftActionTV
    }

    fun getRightTextView(): TextView? {
        return mRightActionTV
    }

    fun getLeftImageView(): ImageView? {
        return mLeftActionIV
    }

    fun getRightImageView(): ImageView? {
        return mRightActionIV
    }

    /**
     * Replaces any previous listener, and passing null detaches it.
     */
    fun setRightOnClickListener(listener: rightOnClickListener?) {
        mClickListener = listener
    }

    /**
     * A single-method callback fired by taps on either right-side action. It is a plain interface
     * rather than a fun interface, so Kotlin callers implement it with an object expression.
     */
    interface rightOnClickListener {
        fun rightOnClick()
    }
}
