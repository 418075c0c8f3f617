/*
 * Static setter that writes the terms repository into ViewTermsActivity's injected field,
 * assigning it directly.
 */
package com.fensanix.features.terms.ui.activity;

import com.fensanix.features.terms.api.helpers.TermsRepository;

public final class ViewTermsActivity_MembersInjector {
  public static void injectTermsRepo(ViewTermsActivity instance, TermsRepository termsRepo) {
    instance.termsRepo = termsRepo;
  }
}
