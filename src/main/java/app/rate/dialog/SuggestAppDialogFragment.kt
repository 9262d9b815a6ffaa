/*
 * Shows a promotion dialog for one app that a DudeModel describes, with the model passed through
 * the fragment arguments. newInstance stores the model and a force flag in a Bundle, and
 * onCreateDialog reads them back. onCreateDialog inflates one of two layouts picked at random by
 * resource name, fills in the texts and icon, and wraps the view in an AlertDialog. Taps go to
 * onClick, where the action button opens the link through openStore; both handled buttons dismiss.
 * An orientation change detaches and reattaches the fragment, which builds the dialog again with a
 * newly picked layout and background.
 */
package app.rate.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import app.game.binding.Drawables
import app.game.binding.IdRes
import app.game.binding.StyleRes
import app.config.AdSelector
import app.config.DeviceUtils
import com.squareup.picasso.Picasso
import jp.ixleria.data.model.DudeModel

/**
 * Meant to be built through newInstance; onCreateDialog reads arguments!!, so an instance made
 * with the bare constructor throws there.
 */
class SuggestAppDialogFragment(): DialogFragment(), View.OnClickListener {

    /**
     * Read from KEY_FORCE. When true, the icon is hidden and the url is opened without placeholder
     * substitution.
     */
    private var force = false
    var dudeModel: DudeModel? = null
    lateinit var myTextViewTitle: TextView
    lateinit var myTextViewDes: TextView
    lateinit var myImageViewIcon: ImageView
    lateinit var myButtonAction: Button
    private var topImageView: ImageView? = null

    /**
     * Either 1 or 2; it picks the layout and the first number in the top background's name.
     */
    private var layoutVariant = 1
    companion object {
        @JvmStatic
        fun newInstance(model: DudeModel?, forceScreen: Boolean): SuggestAppDialogFragment {
            val fragment = SuggestAppDialogFragment()
            val arg = Bundle()
            arg.putParcelable("key_Data", model)
            arg.putBoolean("KEY_FORCE", forceScreen)
            fragment.setArguments(arg)
            return fragment
        }
    }

    /**
     * In force mode the url is opened unchanged. Otherwise {SOURCE} becomes 1 and {ADS_TYPE}
     * becomes AppConfig.nativeType, e.g. "...?s={SOURCE}&t={ADS_TYPE}" gives "...?s=1&t=" followed
     * by that value. A null model, or outside force mode a null url, throws.
     */
    private fun openStore(data: DudeModel?) {
        if(force){
            DeviceUtils.openUrl(requireActivity(), data!!.url)
        }else{
            val url = data!!.url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", AppConfig.nativeType)
            DeviceUtils.openUrl(requireActivity(), url)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Chọn layout ngẫu nhiên (1 hoặc 2)
        layoutVariant = AdSelector.randomInt(1, 2)

        // Lấy tên layout động
        val layoutName = "dialog_suggest_app_$layoutVariant"

        // The layout is found by name at run time, e.g. variant 2 gives dialog_suggest_app_2; both
        // layouts need the non-null ids looked up below.
        val customView = LayoutInflater.from(activity)
            .inflate(resources.getIdentifier(layoutName, "layout", context!!.packageName), null)

        myButtonAction = customView.findViewById<Button>(IdRes.myButtonAction)
        myTextViewTitle = customView.findViewById<TextView>(IdRes.myTextViewTitle)
        myTextViewDes = customView.findViewById<TextView>(IdRes.myTextViewDes)
        myImageViewIcon = customView.findViewById<ImageView>(IdRes.myImageViewIcon)
        // This is the only view allowed to be missing from a layout; without it the top background
        // is skipped.
        topImageView = customView.findViewById<ImageView>(IdRes.myImageViewTop) // Có thể null

        // Chọn background ngẫu nhiên
        val backgroundVariant = AdSelector.randomInt(1, 3)
        // The background variant, 1 to 3, names both the top image and the button, e.g. layout 2
        // with variant 3 gives bg_top_dialog_2_3 and button_selector_round_positive_3.
        topImageView?.let { imageView ->
            val bgName = String.format("bg_top_dialog_%d_%d", layoutVariant, backgroundVariant)
            imageView.setImageResource(
                resources.getIdentifier(bgName, "drawable", context!!.packageName)
            )
        }
        // The fragment listens for both close and action taps, and onClick tells them apart by
        // view id.
        customView.findViewById<View>(IdRes.myImageButtonClose).setOnClickListener(this)
        myButtonAction.setOnClickListener(this)

        val btnBg = "button_selector_round_positive_$backgroundVariant"
        myButtonAction.setBackgroundResource(resources.getIdentifier(btnBg, "drawable", context!!.packageName))

        // The arguments are read only after the views are built, and a missing Bundle throws here.
        dudeModel = arguments!!.getParcelable<DudeModel>("key_Data")
        force = arguments!!.getBoolean("KEY_FORCE")

        if(dudeModel == null){
            this.dismiss()
        }

        // Safe calls set null texts rather than throwing when no model was passed.
        myTextViewTitle.text = dudeModel?.randomTitle
        myTextViewDes.text = dudeModel?.randomShortDes
        myButtonAction.text = dudeModel?.actionButton

        // Force mode hides the icon. Otherwise Picasso loads smallIcon and shows the placeholder
        // while loading and on error; a null or empty icon gets the placeholder directly.
        if(force){
            myImageViewIcon.visibility = View.GONE
        }else{
            myImageViewIcon.visibility = View.VISIBLE
            val icon = dudeModel?.smallIcon
            if(icon != null && "" != icon){
                Picasso.get().load(icon).placeholder(Drawables.ic_placeholding)
                    .error(Drawables.ic_placeholding).into(myImageViewIcon)
            }else{
                Picasso.get().load(Drawables.ic_placeholding).into(myImageViewIcon)
            }
        }

        // The custom view has no AlertDialog buttons of its own, so every way of closing it goes
        // through onClick.
        val builder = AlertDialog.Builder(activity!!, StyleRes.MyTransparentDialogUpdate)
        builder.setView(customView)
        return builder.create()
    }

    /**
     * Both handled ids dismiss the dialog, and any other id is ignored.
     */
    override fun onClick(view: View) {
        if (view.id == IdRes.myButtonAction) {
            openStore(dudeModel)
            this.dismiss()
        } else if (view.id == IdRes.myImageButtonClose) {
            this.dismiss()
        }
    }

    /**
     * Both orientations run the same detach and attach in one commit, which rebuilds the dialog
     * and picks new random variants. Reordering is turned off on O and later, so the detach and
     * attach are each carried out and not merged away. Any exception, including one from a null
     * fragment manager, is printed and ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                try {
                    val ft = getFragmentManager()!!.beginTransaction()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ft.setReorderingAllowed(false)
                    }
                    ft.detach(this)
                    ft.attach(this)
                    ft.commit()
                } catch (e: Exception) { e.printStackTrace() }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val ft = getFragmentManager()!!.beginTransaction()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ft.setReorderingAllowed(false)
                    }
                    ft.detach(this)
                    ft.attach(this)
                    ft.commit()
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Only forwards to the superclass, as onDestroyView does.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
