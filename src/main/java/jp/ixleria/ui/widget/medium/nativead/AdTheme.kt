/*
 * Maps stored integer codes to ad themes, throwing for codes other than 0 and 1.
 */
package jp.ixleria.ui.widget.medium.nativead

enum class AdTheme(val code: Int) {
    Light(0),
    Dark(1);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AdTheme {
            for (it in values()) {
                if (it.code == code) {
                    return it
                }
            }
            throw IllegalArgumentException()
        }
    }
}
