package jp.ixleria.ui.screen.owner

import androidx.appcompat.app.AppCompatActivity

/**
 * Subclasses check linkOpened in onResume and leave the screen as soon as it is true.
 */
open class BaseOwnerActivity: AppCompatActivity() {

    private var linkOpened = false

    fun isLinkOpened(): Boolean {
        return linkOpened
    }

    fun setLinkOpened(flag: Boolean) {
        this.linkOpened = flag
    }
    
}
