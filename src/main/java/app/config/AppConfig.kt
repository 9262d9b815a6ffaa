package app.config

/**
 * Process-wide object; baseUrl and signKey are vars and can be replaced at runtime.
 */
object AppConfig {

    var baseUrl: String =  "http://api.adserver.example/more"
    var signKey: String =  "SIGN_KEY_PLACEHOLDER"

    fun setUnusedA(msg: String){

    }
    fun setUnusedB(msg: String){

    }




}
