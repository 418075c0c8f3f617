package com.fensanix.api.model

/** A signed-in user; [username] is the e-mail address. */
class User(val userId: String, val username: String, val accessToken: String)
