package app.glide

import app.common.AppPrefs
import com.pelvirio.wswdw.module.home.model.bean.UserEntity

/**
 * The signed-in user, stored under "USER". It is read from the store each time, so a logout that
 * removes "USER" shows at once; setting null removes it.
 */
object UserStore {
    /**
     * Null when the store is uninitialised or no user is saved.
     */
    var user: UserEntity?
        get() = AppPrefs.mmkv?.decodeParcelable("USER", UserEntity::class.java)
        set(value) {
            // Removal is skipped silently while the store is uninitialised.
            if (value == null) AppPrefs.mmkv?.removeValueForKey("USER")
        }
}
