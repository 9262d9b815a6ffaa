/*
 * Inflates a gift animation layout and drives alpha effects on a light image, seven star images
 * and a jewelry image. initViews loads the views and animations once and gives each star its own
 * alpha animation. applyVisibility either restarts all those effects or clears and hides them. The
 * box animation's listener hides the effects when it starts, restores them when it ends, and then
 * notifies the optional OnAnimSuccessListener.
 */
package jp.ixleria.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.game.binding.AnimRes
import app.game.binding.IdRes
import app.game.binding.Layout

class GiftAnimationLayout : LinearLayout {

    private lateinit var lightImage: ImageView
    private lateinit var faceImage: ImageView
    private lateinit var jewelryImage: ImageView
    private lateinit var topImage: ImageView
    private lateinit var bottomImage: ImageView
    private var backgroundLayout: RelativeLayout? = null

    private lateinit var alphaAnimation: Animation
    private lateinit var jewelryAnimation: Animation
    private lateinit var boxAnimation: Animation

    private lateinit var starImages: MutableList<ImageView>
    private lateinit var starAnimations: MutableList<Animation>

    /**
     * Its size sets the star count used by both initViews loops and by applyVisibility, so the ids
     * must stay in the same order as starImages and starAnimations.
     */
    private val starViewIds = intArrayOf(
        IdRes.imgStar1, IdRes.imgStar2, IdRes.imgStar3,
        IdRes.imgStar4, IdRes.imgStar5, IdRes.imgStar6,
        IdRes.imgStar7
    )

    fun interface OnAnimSuccessListener {
        fun onSuccess()
    }

    private var listener: OnAnimSuccessListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(Layout.layout_gift_anim, this, true)
        initViews()
    }

    private fun initViews() {
        lightImage = findViewById(IdRes.imgLigh)
        faceImage = findViewById(IdRes.imgBorringFace)
        jewelryImage = findViewById(IdRes.imgJewelry)
        bottomImage = findViewById(IdRes.bottom)
        topImage = findViewById(IdRes.imgTop)
        backgroundLayout = findViewById(IdRes.background)
        alphaAnimation = AnimationUtils.loadAnimation(context, AnimRes.anim_alpha)
        jewelryAnimation = AnimationUtils.loadAnimation(context, AnimRes.anim_jewelry)
        boxAnimation = AnimationUtils.loadAnimation(context, AnimRes.anim_box)

        boxAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                applyVisibility(false)
            }

            // The success callback fires only after the effects are restored, so a listener sees
            // the visible state.
            override fun onAnimationEnd(animation: Animation) {
                applyVisibility(true)
                listener?.let {
                    it.onSuccess()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        lightImage.animation = alphaAnimation

        starImages = mutableListOf()
        starAnimations = mutableListOf()
        val starCount = starViewIds.size

        starViewIds.forEach { id -> starImages.add(findViewById(id)) }

        // Each star gets its own loaded copy of the alpha animation, so durations differ per star.
        // An index % 3 of 0 gives 600 ms, 1 gives 300 ms and 2 gives 2 * 300 = 600 ms, so stars 0
        // to 6 get 600, 300, 600, 600, 300, 600, 600.
        for (index in 0 until starCount) {
            val alpha = AnimationUtils.loadAnimation(context, AnimRes.anim_alpha)
            when (index % 3) {
                0 -> alpha.duration = 600
                else -> alpha.duration = (index % 3) * 300.toLong()
            }
            starAnimations.add(alpha)
        }

        for (i in 0 until starCount) {
            starImages[i].animation = starAnimations[i]
        }

        // Starts every star, light and jewelry effect as soon as the view is built.
        applyVisibility(true)
    }

    /**
     * Showing resets and restarts each animation before reattaching it, so it plays from the
     * beginning. Hiding clears each animation, makes its view invisible and also hides the face
     * image, which the visible branch leaves unchanged.
     */
    private fun applyVisibility(visible: Boolean) {
        if (visible) {
            lightImage.visibility = View.VISIBLE
            alphaAnimation.reset()
            alphaAnimation.start()
            lightImage.animation = alphaAnimation
            for (index in 0 until starViewIds.size) {
                starImages[index].visibility = View.VISIBLE
                starAnimations[index].reset()
                starAnimations[index].start()
                starImages[index].animation = starAnimations[index]
            }
            jewelryImage.visibility = View.VISIBLE
            jewelryAnimation.reset()
            jewelryAnimation.start()
            jewelryImage.animation = jewelryAnimation
        } else {
            lightImage.clearAnimation()
            lightImage.visibility = View.INVISIBLE
            for (index in 0 until starViewIds.size) {
                starImages[index].visibility = View.INVISIBLE
                starImages[index].clearAnimation()
            }
            jewelryImage.visibility = View.INVISIBLE
            jewelryImage.clearAnimation()
            faceImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Passing null removes the listener, so the end of the box animation then notifies no one.
     */
    fun setOnAnimSuccessListener(animSuccessListener: OnAnimSuccessListener?) {
        listener = animSuccessListener
    }

}
