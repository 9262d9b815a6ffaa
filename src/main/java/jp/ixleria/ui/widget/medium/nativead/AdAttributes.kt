/*
 * Holds an ad view's layout, background color, size, theme and placement settings.
 */
package jp.ixleria.ui.widget.medium.nativead

class AdAttributes {
    var layoutId = -1
    var backgroundColor = 0
    var size: AdSize = AdSize.Medium
    var theme: AdTheme = AdTheme.Light
    var placement: AdPlacement = AdPlacement.Normal
}
