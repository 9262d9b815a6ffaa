/*
 * Shows a new-version dialog built from the stored AppInFor config. A suggested update can be
 * dismissed, while a forced one ends the app on close or after opening the update target.
 * onCreateDialog reads the config through PrefStore, tints the header and button with one random
 * variant and picks the message from force_update; onClick then reuses the same appInfo. A
 * companion holds one shared fragment for callers.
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
import app.config.AdSelector
import app.config.DeviceUtils
import app.config.PrefStore
import app.game.binding.IdRes
import app.game.binding.Layout
import app.game.binding.StringRes
import app.game.binding.StyleRes
import jp.ixleria.data.network.model.sub.AppInFor

class UpdateDialogFragment : DialogFragment(), View.OnClickListener {


    lateinit var myButtonUpdate: Button
    lateinit var prefs: PrefStore
    lateinit var myTextViewTitle: TextView
    lateinit var myTextViewMsg: TextView

    private var myImageViewTop: ImageView? = null


    lateinit var appInfo: AppInFor
    private var cache: HashMap<*, *>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireActivity()).inflate(Layout.dialog_update, null)
        // This cannot be null, because getOrCreateInstance creates the store when none exists.
        prefs = PrefStore.getOrCreateInstance(requireContext())!!
        // appInfoConfig!! throws if no AppInFor was stored, so setAppInfoConfig must have saved a
        // non-null config before this dialog is shown.
        appInfo = prefs.appInfoConfig!!
        myTextViewTitle = view.findViewById(IdRes.myTextViewTitle)
        myTextViewMsg = view.findViewById(IdRes.myTextViewMsg)
        myButtonUpdate = view.findViewById(IdRes.myButtonUpdate)

        view.findViewById<View>(IdRes.myImageButtonClose).setOnClickListener(this)
        myImageViewTop = view.findViewById(IdRes.myImageViewTop)
        myButtonUpdate.setOnClickListener(this)
        // One backgroundVariant picks both the header image and the button background, so they come
        // from the same numbered set; for example, backgroundVariant = 2 gives bg_top_dialog_1_2 and
        // button_selector_round_positive_2.
        val backgroundVariant = AdSelector.randomInt(1, 3)
        // The header image is optional in the layout: if findViewById finds none, the image step
        // is skipped, while the update button is required.
        if (myImageViewTop != null) {
            myImageViewTop!!.setImageResource(
                resources.getIdentifier(
                    String.format("bg_top_dialog_1_%d", backgroundVariant),
                    "drawable", context!!.packageName
                )
            )
        }
        myButtonUpdate.setBackgroundResource(
            resources.getIdentifier(
                "button_selector_round_positive_$backgroundVariant",
                "drawable", context!!.packageName
            )
        )
        myTextViewTitle.text = getString(StringRes.new_version)
        // force_update 0 means an optional update; any other value selects the forced message here
        // and the exit path in onClick.
        if (appInfo.force_update == 0) {
            myTextViewMsg.text = getString(StringRes.suggest_update)
        } else {
            myTextViewMsg.text = getString(StringRes.force_update)
        }
        val builder = AlertDialog.Builder(activity!!, StyleRes.MyTransparentDialogUpdate)


        builder.setView(view)
        return builder.create()
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Drops the shared reference so the next getOrCreateInstance builds a new fragment.
     */
    fun clearInstance() {
        if (instance != null) {
            setInstance(null)
        }
    }

    override fun onClick(view: View) {
        if (view.id == IdRes.myImageButtonClose) {
            // For a forced update, closing finishes the activity and then exits the process, so
            // the user cannot dismiss the dialog and keep using the app.
            if (appInfo.force_update == 0) {
                dismiss()
            } else {
                activity!!.finish()
                System.exit(0)
            }
        } else if (view.id == IdRes.myButtonUpdate) {
            // A missing or empty nextone falls back to this app's own store listing; otherwise
            // nextone is opened as a URL.
            if (appInfo.nextone == null || appInfo.nextone!!.isEmpty()) {
                DeviceUtils.openStoreListing(requireContext(), requireActivity().packageName)
            } else {
                DeviceUtils.openUrl(requireContext(), appInfo.nextone)
            }
            // This runs after the store page or URL has been launched, so a forced update exits
            // the process right after handing off.
            if (appInfo.force_update == 0) {
                dismiss()
            } else {
                activity!!.finish()
                System.exit(0)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait and landscape trigger a rebuild; detaching and reattaching makes the
        // fragment tear down its view and create it again for the new configuration.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                val transaction = parentFragmentManager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    transaction.setReorderingAllowed(false)
                }
                transaction.detach(this)
                transaction.attach(this)
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }

           }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the cache each time the view is torn down, including during the rotation rebuild
        // above.
        clearCache()

    }

    /**
     * Holds one shared dialog; getOrCreateInstance creates it on first access and returns that same
     * object until clearInstance or setInstance(null).
     */
    companion object {
        /**
         * Backing field for instance; it outlives any single showing of the dialog.
         */
        private var currentInstance: UpdateDialogFragment? = null

        val instance: UpdateDialogFragment?
            get() = currentInstance

        fun setInstance(updateDialogFragment: UpdateDialogFragment?) {
            currentInstance = updateDialogFragment
        }

        @JvmStatic
        fun getOrCreateInstance(): UpdateDialogFragment {
            if (instance == null) {
                setInstance(UpdateDialogFragment())
            }
            // This cannot be null here, because the branch above fills it when it is empty.
            return instance!!
        }
    }

}
