/*
 * Maps stored integer codes to ad sizes; fromCode throws IllegalArgumentException for codes other
 * than 0 or 1.
 */
package jp.ixleria.ui.widget.medium.nativead

enum class AdSize(val code: Int) {
    Banner(0),
    Medium(1);

    companion object {
        fun fromCode(code: Int): AdSize {
            for (it in values()) {
                if (it.code == code) {
                    return it
                }
            }
            throw IllegalArgumentException()
        }
    }
}
