package com.fensanix.user.di

import android.content.Context
import android.content.Intent
import com.fensanix.api.model.AboutItem

/** Implemented by the application that holds the user graph. */
interface UserModuleProvider {
    var userComponent: UserComponent

    fun initUserComponent()

    fun initUserModule(): UserModule
}

internal val Context.userComponent get() = (applicationContext as UserModuleProvider).userComponent

/** A settings entry that opens [screen]. */
internal fun Context.screenItem(title: Int, screen: Class<*>) =
    AboutItem(getString(title)) { it.startActivity(Intent(it, screen)) }
