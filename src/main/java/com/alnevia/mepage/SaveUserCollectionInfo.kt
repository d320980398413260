/*
 * Compares a fetched profile's gender and age with values kept in profile prefs, updates those
 * prefs and sends one report when either has changed or when no aws gender has been stored yet.
 * Gender is handled by genderChanged, which returns 1 on a change; age goes through age groups.
 * Each path ORs its change flag into nUA, and a nonzero value triggers the report. Cached "aws"
 * values are written back each time a block runs, so unchanged profiles stop entering it.
 */
package com.alnevia.mepage

import app.account.AccountInfo
import app.user.settings.BirthdayHelper as UserCollectionHelper
import app.profile.ProfilePrefs as GenderPrefs
import app.report.ReportEvent
import app.report.refresh.EventParamBuilder
import app.util.Prefs

import miui.common.log.LogRecorder

import org.json.JSONException
import org.json.JSONObject

suspend fun SaveUserCollectionInfo(accountInfo: AccountInfo) {
    val cacheGender = GenderPrefs.INSTANCE
    val sharedPreference = GenderPrefs.prefs
    // When no aws gender has been stored yet, the flag starts at 1, so the first run always
    // reports.
    var nUA = if (sharedPreference.getInt("aws_gender", -1) == -1) 1 else 0
    if (sharedPreference.getBoolean("gender_change", false)
        || accountInfo.gender != cacheGender.getGender()
        || accountInfo.awsGender != sharedPreference.getInt("aws_gender", -1)
    ) {
        nUA = nUA or genderChanged(accountInfo, cacheGender, sharedPreference)
    }
    if (sharedPreference.getBoolean("birthday_change", false)
        || accountInfo.birthday != cacheGender.getBirthday()
        || accountInfo.awsBirthday != sharedPreference.getString("aws_birthday", "")
        || accountInfo.awsAgeThreshold != sharedPreference.getInt("aws_threshold", 8)
    ) {
        // Chooses the age group. With threshold 8, a birthday age of 30 uses 30; an age of 5 with
        // an aws age of 20 uses 20; an age of 5 with an aws age of 3 uses 5.
        val threshHold = accountInfo.awsAgeThreshold
        var userGeneration = UserCollectionHelper.getAge(accountInfo.birthday)
        val awsGeneration = UserCollectionHelper.getAge(accountInfo.awsBirthday)
        userGeneration = if (userGeneration >= threshHold) {
            UserCollectionHelper.ageToGroup(userGeneration)
        } else if (userGeneration < threshHold && awsGeneration > userGeneration) {
            UserCollectionHelper.ageToGroup(awsGeneration)
        } else {
            UserCollectionHelper.ageToGroup(userGeneration)
        }
        // Prefs change only when the group differs; the pending birthday flag is cleared at the
        // same time.
        if (userGeneration != cacheGender.getAgeRange()) {
            sharedPreference.putInt("age_range", userGeneration)
            sharedPreference.putString("birthday", accountInfo.birthday)
            sharedPreference.putBoolean("birthday_change", false)
            LogRecorder.d(3, "UserCollectionHelper", "u_g changed")
            nUA = nUA or 1
        }
        // Stored even when the group is unchanged, so the next comparison uses these values.
        sharedPreference.putString("aws_birthday", accountInfo.awsBirthday)
        sharedPreference.putInt("aws_threshold", accountInfo.awsAgeThreshold)
    }
    if (nUA != 0) {
        // The report reads the values now in the prefs cache, including any just written above.
        val userA = cacheGender.getAgeRange()
        val userG = cacheGender.getGenderForReport()

        val ui_info = JSONObject()
        try {
            ui_info.put("u_a", userA.toString())
            ui_info.put("u_g", userG.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val information = ui_info.toString()

        val params = EventParamBuilder.instance.buildSimpleEvent("info_col", "action") as HashMap<String, String>
        params["e_x"] = JSONObject().put("info_col", information).toString()
        params["app_id"] = "YOUR_APP_ID"
        params["token_auth"] = "YOUR_TOKEN_AUTH"
        val event = ReportEvent(
            null, HashMap<String, String>(), params, null, null, null, null, null,
            true, false, true, false, false, false
        )
        event.instant = false
        event.send()
    }
    return
}

private fun genderChanged(
    accountInfo: AccountInfo, cacheGender: GenderPrefs, sharedPreference: Prefs
): Int {
    var nUserDataChanged = 0
    // A gender of 0 falls back to awsGender, so gender 0 with awsGender 2 gives 2.
    val nNewGender: Int = if (accountInfo.gender == 0) {
        accountInfo.awsGender
    } else {
        accountInfo.gender
    }
    if (nNewGender != cacheGender.getGenderForReport()) {
        sharedPreference.putInt("gender_for_report", nNewGender)
        cacheGender.setGender(accountInfo.gender)
        cacheGender.setGenderChanged(false)
        nUserDataChanged = 1
        LogRecorder.d(3, "UserCollectionHelper", "u_a changed")
    }
    // Always stored, which also clears the first-run state tested in SaveUserCollectionInfo.
    sharedPreference.putInt("aws_gender", accountInfo.awsGender)
    return nUserDataChanged
}
