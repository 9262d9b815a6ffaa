/*
 * Pairs an AdType with a fixed priority, a mutable count and a score; adType can only be changed
 * inside the class.
 */
package jp.ixleria.data.model

class AdInfo(adType: AdType, priority: Int, count: Int) {
    var adType = AdType.TYPE_EMPTY
        private set
    val priority: Int
    var count: Int = 0
    var score = 0f

    init {
        this.adType = adType
        this.priority = priority
        this.count = count
    }
}
