/*
 * Static setter that writes the terms repository into TermsActivity's injected field.
 */
package com.fensanix.features.terms.ui.activity;

import com.fensanix.features.terms.api.helpers.TermsRepository;

public final class TermsActivity_MembersInjector {
  public static void injectTermsRepo(TermsActivity instance, TermsRepository termsRepo) {
    instance.termsRepo = termsRepo;
  }
}
