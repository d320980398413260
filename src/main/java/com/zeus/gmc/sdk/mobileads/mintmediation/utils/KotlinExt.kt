/*
 * Gives any object a TAG equal to its runtime class's simple name.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils

val Any.TAG: String
    get() {
        return this::class.java.simpleName
    }
