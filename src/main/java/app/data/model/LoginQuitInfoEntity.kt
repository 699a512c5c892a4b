/*
 * Carries a login-day count plus an amount and a total amount as Float values.
 */
package app.data.model

import app.base.ui.BaseBean

data class LoginQuitInfoEntity(
        val loginDay: Int,
        val amount: Float,
        val totalAmount: Float
) : BaseBean()
