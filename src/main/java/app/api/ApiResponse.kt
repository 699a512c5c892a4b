/*
 * Serializable response envelope holding a code, a typed payload and the "msg" text.
 */
package app.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiResponse<T>(var code: String,
                              var data: T, @SerializedName("msg") var errorMessage:String):Serializable
