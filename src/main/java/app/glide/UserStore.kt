package app.glide

import app.common.AppPrefs
import com.pelvirio.wswdw.module.home.model.bean.UserEntity

/**
 * The signed-in user, stored under "USER" and cached after the first read; set it to null to drop
 * the cache.
 */
object UserStore {
    var user: UserEntity? = null
        get() {
            if (field == null) field = AppPrefs.mmkv?.decodeParcelable("USER", UserEntity::class.java)
            return field
        }
}
