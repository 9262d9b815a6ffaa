/*
 * Holds an optional AdAttributes value for native ad views; the Builder fills one instance, and
 * build returns that same instance.
 */
package jp.ixleria.ui.widget.medium.nativead.template

import jp.ixleria.ui.widget.medium.nativead.AdAttributes

class AdStyles {
    var attrModel: AdAttributes? = null

    class Builder {

        private val styles: AdStyles = AdStyles()

        fun withAttrModel(attrModel: AdAttributes?): Builder {
            styles.attrModel = attrModel
            return this
        }

        fun build(): AdStyles = styles

    }
}
