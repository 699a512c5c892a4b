/*
 * Runtime exception that carries an error code and a message; the message is also passed up as the
 * exception's own message.
 */
package app.net.exception

//接口返回错误码不正常时
class ApiException(code: String, msg: String?, data: Any?) : RuntimeException(msg) {
    private var data: Any? = null
    val errorCode: String
    val msg: String?


    init {
        errorCode = code
        this.msg = msg
        this.data = data
    }
}
