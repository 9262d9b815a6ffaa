/*
 * Maps stored integer codes to ad placements; fromCode checks each constant in turn.
 */
package jp.ixleria.ui.widget.medium.nativead

enum class AdPlacement(val code: Int) {
    Normal(0),
    Exit(1),
    Message(2);

    companion object {
        fun fromCode(code: Int): AdPlacement {
            for (it in values()) {
                if (it.code == code) {
                    return it
                }
            }
            // Any code without a constant, such as 3, throws instead of falling back to Normal.
            throw IllegalArgumentException()
        }
    }
}
