package jp.ixleria.ui.screen.owner

import androidx.appcompat.app.AppCompatActivity

/**
 * Subclasses check flagSet in onResume and leave the screen as soon as it is true.
 */
open class BaseOwnerActivity: AppCompatActivity() {

    private var flagSet = false

    fun isFlagSet(): Boolean {
        return flagSet
    }

    fun setFlagSet(flag: Boolean) {
        this.flagSet = flag
    }
    
}
