/*
 * Reads the signed-in user and token through OAuthTokenPreference on every call, keeping no copy,
 * so a sign-out written there shows at once.
 */
package com.fensanix.api.repository;

import androidx.annotation.Nullable;

import com.fensanix.api.model.User;
import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.login.api.helper.LoginApiService;

/**
 * The signed-in user and OAuth token, read from {@link OAuthTokenPreference} on each call.
 */
public class UserRepository {
  private final OAuthTokenPreference preference;

  private final LoginApiService loginApi;

  private final AccountApiService accountApi;

  public UserRepository(OAuthTokenPreference preference, LoginApiService loginApi,
      AccountApiService accountApi) {
    this.preference = preference;
    this.loginApi = loginApi;
    this.accountApi = accountApi;
  }

  @Nullable
  public User getLastUser() {
    return preference.getUser();
  }

  @Nullable
  public String getToken() {
    return preference.getToken();
  }

  public boolean isLoggedIn() {
    // Both must be present: a stored user whose token was cleared counts as signed out.
    return getLastUser() != null && getToken() != null;
  }
}
