package app.config

/**
 * Process-wide object; baseUrl and signKey are vars and can be replaced at runtime.
 */
object AppConfig {

    var baseUrl: String =  "http://api.adserver.example/more"
    var signKey: String =  "SIGN_KEY_PLACEHOLDER"

    /**
     * The ad-type words put into {ADS_TYPE} of campaign links: full screen and native slots.
     */
    const val fullType = "full"
    const val nativeType = "native"

    /**
     * Colour resources the action buttons of campaign screens are tinted with, one drawn at random.
     */
    val materialColors = intArrayOf(
        android.R.color.holo_blue_dark,
        android.R.color.holo_green_dark,
        android.R.color.holo_orange_dark,
        android.R.color.holo_red_dark,
        android.R.color.holo_purple
    )

    fun setUnusedA(msg: String){

    }
    fun setUnusedB(msg: String){

    }




}
