/*
 * Shows a rating prompt as an AlertDialog whose body is an inflated custom layout with an icon
 * header, title, message and an ad area. The nested Builder only collects texts, listeners, an
 * icon and a flag. create() passes it to the RateAppDialog constructor, whose init reads each
 * value once, sets up buttons, icon and texts, and then starts the ad load. Changing the Builder
 * afterwards does not reach a dialog that was already created. show() matches the ad area's
 * visibility to its load state before displaying.
 */
package app.rate.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import g.callback.ResultCallback
import app.game.binding.Colors
import app.game.binding.Drawables
import app.game.binding.StringRes
import app.game.binding.StyleRes
import app.ui.databinding.CustomDialogBinding
import app.config.AdSelector

/**
 * Property initializers run in declaration order before init, so the AlertDialog builder and the
 * binding already exist, built from the Builder's context, when init reads the rest of the
 * Builder.
 */
class RateAppDialog(allInOneBuilder: Builder) {

    private val builder: AlertDialog.Builder = AlertDialog.Builder(allInOneBuilder.getContext(), StyleRes.MyAlertDialogTheme)

    private var adLoaded = false
    private val dialog: AlertDialog

    /**
     * Inflated with no parent and left unattached; setView in init makes its root the dialog
     * content.
     */
    private var binding: CustomDialogBinding = CustomDialogBinding.inflate(
        LayoutInflater.from(allInOneBuilder.getContext()),
        null, false
    )

    /**
     * Background choices for the icon header; one is picked at random for each dialog.
     */
    private val colors = intArrayOf(Colors.md_blue_200, Colors.md_indigo_200, Colors.md_teal_200, Colors.md_red_300, Colors.md_purple_200)

    init {
        // The view has to be set before create() so that the created dialog contains it.
        builder.setView(binding.root)

        val positiveText = allInOneBuilder.getPositiveText()
        // A button is added only for non-null, non-empty text, e.g. setPositiveButton("", l) adds
        // no positive button and l is never used; a null listener still gets a button, and
        // AlertDialog dismisses when it is clicked.
        if (positiveText != null && positiveText.isNotEmpty()) {
            builder.setPositiveButton(positiveText, allInOneBuilder.getPositiveListener())
        }

        val negativeText = allInOneBuilder.getNegativeText()
        if (negativeText != null && negativeText.isNotEmpty()) {
            builder.setNegativeButton(negativeText, allInOneBuilder.getNegativeListener())
        }

        val neutralText = allInOneBuilder.getNeutralText()
        if (neutralText != null && neutralText.isNotEmpty()) {
            builder.setNeutralButton(neutralText, allInOneBuilder.getNeutralListener())
        }

        // The texts, icon and ad area set below change views in the binding, which the created
        // dialog already holds through setView.
        dialog = builder.create()
        binding.adsLayout.setExit(allInOneBuilder.isExitOnBack())
        // The callback is attached before loadAd() runs at the end of init, so the load result
        // reaches it; when that result arrives, possibly while the dialog is open, it shows or
        // hides the ad area.
        binding.adsLayout.onLoadedResponse = object : ResultCallback {
            override fun onFailed() {
                adLoaded = false
                // Đảm bảo luôn ẩn ads layout
                binding.adsLayout.visibility = View.GONE
            }

            override fun onSuccess() {
                adLoaded = false
                // Chỉ hiển thị khi có quảng cáo
                binding.adsLayout.visibility = View.VISIBLE
            }
        }

        // -1 is the Builder's unset value; it is replaced by the question icon, and that value is
        // written back into the Builder.
        if (allInOneBuilder.getIconResId() == -1) {
            allInOneBuilder.setIconResId(Drawables.ic_question)
        }

        // Index into colors; with five entries the bounds passed are 0 and 4.
        val colorIndex = AdSelector.randomInt(0, colors.size - 1)

        binding.iconLayout.visibility = View.VISIBLE

        binding.iconImage.setImageResource(allInOneBuilder.getIconResId())
        binding.iconLayout.setBackgroundColor(ContextCompat.getColor(allInOneBuilder.getContext(), colors[colorIndex]))

        val title = allInOneBuilder.getTitle()
        // A null or empty title falls back to the rate_this_app string; the message below falls
        // back to rate_me in the same way.
        if (title != null && title.isNotEmpty()) {
            binding.titleText.text = title
        } else {
            binding.titleText.setText(StringRes.rate_this_app)
        }

        val message = allInOneBuilder.getMessage()
        if (message != null && message.isNotEmpty()) {
            binding.messageText.text = message
        } else {
            binding.messageText.setText(StringRes.rate_me)
        }

        // Back presses and outside taps do not close it, so it closes through its buttons or
        // through code.
        dialog.setCancelable(false)
        loadAd()
    }

    fun loadAd() {
        binding.adsLayout.load()
    }

    /**
     * The ad may have finished loading before this call, so isLoaded is checked here; a callback
     * that fires later overrides this visibility.
     */
    fun show() {
        if (binding.adsLayout.isLoaded) {
            binding.adsLayout.visibility = View.VISIBLE
        } else {
            binding.adsLayout.visibility = View.GONE
        }
        dialog.show()
    }

    /**
     * Holds the settings; each setter except setIconResId returns this for chaining, and
     * RateAppDialog's init reads them through the getters.
     */
    class Builder(private val context: Context) {

        fun getContext(): Context {
            return context
        }

        fun getIconResId(): Int {
            return iconResId
        }

        /**
         * Returns nothing, unlike setIconRes; init uses it to store the default icon.
         */
        fun setIconResId(resId: Int) {
            this.iconResId = resId
        }

        /**
         * -1 means no icon was chosen; init swaps it for the question icon.
         */
        private var iconResId: Int = -1

        private var title: String? = null

        private var message: String? = null

        private var positiveText: String? = null

        private var neutralText: String? = null

        private var negativeText: String? = null

        private var positiveListener: DialogInterface.OnClickListener? = null

        private var negativeListener: DialogInterface.OnClickListener? = null

        private var neutralListener: DialogInterface.OnClickListener? = null

        /**
         * Passed to adsLayout.setExit in init.
         */
        private var exitOnBack: Boolean = false

        fun setIconRes(resId: Int): Builder {
            this.iconResId = resId
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun getTitle(): String? {
            return title
        }

        fun getMessage(): String? {
            return message
        }

        fun setPositiveButton(positiveText: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.positiveText = positiveText
            this.positiveListener = listener
            return this
        }

        fun getPositiveText(): String? {
            return positiveText
        }

        fun setNeutralButton(neutralText: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.neutralText = neutralText
            this.neutralListener = listener
            return this
        }

        fun getNeutralText(): String? {
            return neutralText
        }

        fun setNegativeButton(negativeText: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.negativeText = negativeText
            this.negativeListener = listener
            return this
        }

        fun getNegativeText(): String? {
            return negativeText
        }

        fun getPositiveListener(): DialogInterface.OnClickListener? {
            return positiveListener
        }

        fun getNegativeListener(): DialogInterface.OnClickListener? {
            return negativeListener
        }

        fun getNeutralListener(): DialogInterface.OnClickListener? {
            return neutralListener
        }

        fun isExitOnBack(): Boolean {
            return exitOnBack
        }

        /**
         * Each call builds a new RateAppDialog from the Builder's current values.
         */
        fun create(): RateAppDialog {
            return RateAppDialog(this)
        }
    }
}
