/*
 * Builds a seven-day check-in panel from a SignEntity. Each cell shows its day and score, and
 * counted days show the checked coin. The button either passes null to the callback or shows a
 * disabled checked state. The companion adds the panel over an activity and stores a per-user
 * timestamp, which isSignedToday reads to choose the button state.
 */
package com.garvotec.eggplant.view_holder

import android.app.Activity
import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garvotec.eggplant.R
import com.garvotec.eggplant.callback.ResultCallback
import com.garvotec.eggplant.base.App
import com.garvotec.eggplant.model.entity.SignEntity
import com.garvotec.eggplant.util.SPUtil
import com.garvotec.eggplant.util.ScreenUtils

import java.util.TimeZone

class CheckDetailViewHolder(val activity: Activity, private val sign: SignEntity, callback: ResultCallback<Any>) : BaseViewHolder(R.layout.layout_check_detail, activity) {

    private val contentGroup = rootView.findViewById<LinearLayout>(R.id.contentGroupLayout)
    /**
     * Cell i stands for day i+1 and reads sign.scoreList[i], so scoreList needs at least seven
     * entries; each Triple is (checked coin, unchecked coin), day label, coin label.
     */
    private val checkChildViews = arrayOf(R.id.oneItem, R.id.twoItem, R.id.threeItem, R.id.fourItem, R.id.fiveItem, R.id.sixItem, R.id.sevenItem).map {
        val child = rootView.findViewById<View>(it)
        val img = child.findViewById<View>(R.id.imgCheckedCoin)
        val uncheckImg = child.findViewById<View>(R.id.imgUnCheckCoin)
        val day = child.findViewById<TextView>(R.id.tvDay)
        val coin = child.findViewById<TextView>(R.id.tvCoin)
        Triple(Pair(img, uncheckImg), day, coin)
    }
    private val checkButton = rootView.findViewById<Button>(R.id.btnCheck)
    private val checkContainer = rootView.findViewById<View>(R.id.checkContainerView)

    init {
        // The cast requires contentGroup's parent to be a ConstraintLayout; the margin scales with
        // screen width, so 1080 px gives about 339.5, truncated to 339.
        contentGroup.layoutParams = (contentGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = (ScreenUtils.getScreenWidth(rootView.context) * 0.45829514f * 0.686f).toInt()
        }
        updateDays()
        checkButton.setOnClickListener {
            callback.onResult(null)
        }
        animateEntrance()
    }

    private fun animateEntrance() {
        // Zero specs mean UNSPECIFIED, giving the panel's wanted size before its first layout;
        // otherwise measuredWidth and measuredHeight would still be 0 here.
        checkContainer.measure(0, 0)
        checkContainer.apply {
            scaleY = 0.1f
            scaleX = 0.1f
            // The panel starts small and mirrored, shifted right by half its width less 30 dp and
            // up by half its height, then settles in place.
            translationX = measuredWidth / 2f - ScreenUtils.dp2px(activity, 30f)
            translationY = -measuredHeight / 2f
            rotationY = 180f
            animate().apply {
                duration = 600
                interpolator = OvershootInterpolator()
                scaleX(1f)
                scaleY(1f)
                translationX(0f)
                translationY(0f)
                rotationY(0f)
            }.start()
        }
    }

    fun updateDays(checkToday: Boolean = false) {
        var days = sign.days
        if (checkToday) {
            days++
        }
        checkChildViews.forEachIndexed { index, item ->
            val (img, day, coin) = item
            // With days 3, cells 0 to 2 hide their unchecked coin and only cell 2 spins; above
            // seven days no index equals days - 1, so none spins.
            if (index < days) {
                img.second.alpha = 0f
                // Only the most recently checked day gets the flip animation
                img.first.postDelayed({
                    if (index == days - 1) {
                        img.first.animate().apply {
                            duration = 800
                            interpolator = AnticipateInterpolator()
                            rotationY(360f)
                        }.start()
                    }
                }, 100)
            }
            coin.text = String.format("+%s", sign.scoreList[index])
            day.text = String.format("%s天", index + 1)
        }
        // checkToday forces the disabled state even when no timestamp for today is stored.
        if (!isSignedToday() && !checkToday) {
            checkButton.setText(R.string.check_in)
            checkButton.setBackgroundResource(R.drawable.bg_theme_color_corner_4_bottom)
        } else {
            checkButton.setText(R.string.check_in_today)
            checkButton.isEnabled = false
            checkButton.setBackgroundResource(R.drawable.bg_grey_color_corner_4_bottom)
            checkButton.setTextColor(Color.BLACK)
        }
    }

    companion object {
        fun showIn(activity: Activity, view: CheckDetailViewHolder) {
            activity.findViewById<RelativeLayout>(R.id.container).addView(view.rootView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ))
            // A tap on the root, outside children that handle their own clicks, removes the panel
            // again.
            view.rootView.setOnClickListener {
                activity.findViewById<RelativeLayout>(R.id.container).removeView(view.rootView)
            }
        }

        fun saveSignToday() {
            // Prefixing the key with the user's idnumber keeps a separate timestamp per user.
            SPUtil.putValue(App.getAppContext(), SPUtil.getUserInfo().idnumber + "sign_today", System.currentTimeMillis())
        }

        fun isSignedToday(): Boolean {
            val time = SPUtil.getValue(App.getAppContext(), SPUtil.getUserInfo().idnumber + "sign_today", 0L) as Long
            // Compares the local day numbers since the epoch
            val now = System.currentTimeMillis()
            val zone = TimeZone.getDefault()
            // With nothing stored, time is 0L and the result is false for any current day. Each
            // offset is taken at its own instant, so with UTC+8 (28,800,000 ms), a time of
            // 57,600,000 ms falls on local day 1.
            return (time + zone.getOffset(time)) / DateUtils.DAY_IN_MILLIS == (now + zone.getOffset(now)) / DateUtils.DAY_IN_MILLIS
        }
    }
}
