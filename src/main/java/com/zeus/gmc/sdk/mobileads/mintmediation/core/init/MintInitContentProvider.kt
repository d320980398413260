/*
 * Starts the SDK when the app process creates this provider. In auto-init mode it runs the full
 * SDK init with the application. Otherwise it only stores the application and registers activity
 * lifecycle tracking, so later manual init and foreground-activity lookups have a context. All
 * data operations do nothing and return null or zero.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.SdkUtil

/**
 * 自动初始化
 */
class MintInitContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        if (SdkUtil.isAutoInitMode(context!!.applicationContext as Application)) {
            InitManager.initSdk(context!!.applicationContext as Application, null)
        } else {
            ContextProvider.setContext(context!!.applicationContext as Application)
            ContextProvider.registerAppCallback(context!!.applicationContext)
        }

        // Returning true tells the system the provider loaded; it serves no data.
        return true
    }


    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
