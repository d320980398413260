/*
 * Holds three alteno money amounts as doubles, read from JSON by Gson, each defaulting to zero.
 */
package app.alteno.data

import com.google.gson.annotations.SerializedName

data class AltenoMoneyData(
    @SerializedName("alteno") val alteno: Double = 0.0,
    @SerializedName("totalMoney") val totalMoney: Double = 0.0,
    @SerializedName("leftMoney") val leftMoney: Double = 0.0,
)
