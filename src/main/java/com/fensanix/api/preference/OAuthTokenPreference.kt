/*
 * Reads and writes the token and the user's three fields in the "oauth_token" preferences file,
 * one key per value; writing null removes the key.
 */
package com.fensanix.api.preference

import android.content.Context
import com.fensanix.api.model.User

/** Stores the signed-in user and the OAuth token; setting null signs out. */
class OAuthTokenPreference(context: Context) {
    private val prefs = context.getSharedPreferences("oauth_token", Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()

    var user: User?
        get() {
            // user_id alone decides whether there is a user; a missing username or access token
            // reads as an empty string.
            val id = prefs.getString("user_id", null) ?: return null
            return User(id, prefs.getString("username", "")!!, prefs.getString("access_token", "")!!)
        }
        set(value) = prefs.edit().putString("user_id", value?.userId)
            .putString("username", value?.username).putString("access_token", value?.accessToken).apply()
}
