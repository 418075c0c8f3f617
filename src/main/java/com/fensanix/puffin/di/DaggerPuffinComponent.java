/*
 * Assembles the ticketing graph by wiring providers in code. The builder collects a Context and a
 * PuffinModule, picks a tickets module and constructs the component. The component sets up every
 * provider in its constructor but creates nothing until an accessor is called. The HTTP chain goes
 * from an OkHttpClient.Builder to an OkHttpClient to a Retrofit, each memoised. That one Retrofit
 * feeds the user repository and both API services, so they share a client. Every UI module is
 * built from the same Context.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.cards.di.CardsUiModule;
import com.fensanix.features.checkout.di.CheckoutUiModule;
import com.fensanix.features.contactless.di.ContactlessUiModule;
import com.fensanix.features.coverage.di.CoverageUiModule;
import com.fensanix.features.notifications.di.NotificationsUiModule;
import com.fensanix.features.permits.di.PermitsUiModule;
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule;
import com.fensanix.features.tickets.api.TicketsApiService;
import com.fensanix.features.tickets.di.TicketsModule;
import com.fensanix.features.tickets.di.TicketsUiModule;
import com.fensanix.features.verification.api.VerificationApiService;
import com.fensanix.features.verification.di.VerificationUiModule;
import com.fensanix.features.vouchers.di.VouchersUiModule;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Cannot be instantiated; builder() is the way in.
 */
public final class DaggerPuffinComponent {
  private DaggerPuffinComponent() {}

  /**
   * Returns a fresh builder on each call, and components built from separate builders share no
   * instances.
   */
  public static PuffinComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PuffinComponent.Builder {
    /**
     * Stays null until context() is called, and build() rejects a missing value.
     */
    private Context context;

    private PuffinModule puffinModule;

    @Override
    public Builder context(Context context) {
      // A null argument fails here with a NullPointerException, not later in build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder puffinModule(PuffinModule puffinModule) {
      this.puffinModule = Preconditions.checkNotNull(puffinModule);
      return this;
    }

    @Override
    public PuffinComponent build() {
      // Throws IllegalStateException naming the type that was never set. context() and
      // puffinModule() may be called in either order.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(puffinModule, PuffinModule.class);
      // An app that provides its own tickets module (PuffinModuleProvider) has it used here.
      TicketsModule ticketsModule = context instanceof PuffinModuleProvider
          ? ((PuffinModuleProvider) context).provideTicketsModule() : new TicketsModule();
      // A new ApiModule per component gives each built component its own HTTP client and Retrofit.
      return new PuffinComponentImpl(puffinModule, ticketsModule, new ApiModule(), context);
    }
  }

  /** Every binding is cached, so each accessor returns the same instance for the component's life. */
  private static final class PuffinComponentImpl implements PuffinComponent {
    /**
     * Each field holds a memoising provider set up once in the constructor. The value behind it is
     * created on the first get.
     */
    private final Provider<UserRepository> providesUserRepositoryProvider;

    private final Provider<ContactlessUiModule> contactlessUiModuleProvider;

    private final Provider<CardsUiModule> cardsUiModuleProvider;

    private final Provider<CheckoutUiModule> checkoutUiModuleProvider;

    private final Provider<CoverageUiModule> coverageUiModuleProvider;

    private final Provider<PermitsUiModule> permitsUiModuleProvider;

    private final Provider<TicketsUiModule> providesTicketsUiModuleProvider;

    private final Provider<NotificationsUiModule> notificationsUiModuleProvider;

    private final Provider<VerificationUiModule> verificationUiModuleProvider;

    private final Provider<VouchersUiModule> vouchersUiModuleProvider;

    private final Provider<SubscriptionsUiModule> subscriptionsUiModuleProvider;

    private final Provider<TicketsApiService> providesTicketsApiServiceProvider;

    private final Provider<VerificationApiService> providesVerificationApiServiceProvider;

    private PuffinComponentImpl(PuffinModule puffinModule, TicketsModule ticketsModule,
        ApiModule apiModule, Context context) {
      // InstanceFactory returns the given context on every get.
      Provider<Context> contextProvider = InstanceFactory.create(context);
      // DoubleCheck memoises with double-checked locking, so each wrapped factory runs at most
      // once even under concurrent get calls.
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider));
      Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, okHttpClientBuilderProvider));
      // The Retrofit builder factory is not memoised, but the memoised Retrofit asks it only once.
      Provider<Retrofit> retrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModule, okHttpClientProvider, ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModule)));
      // Resolves Retrofit on the first userRepository() call. That also builds the OkHttp chain if
      // no API service has already done so.
      this.providesUserRepositoryProvider = DoubleCheck.provider(() -> puffinModule.providesUserRepository(context, retrofitProvider.get()));
      // Each UI module takes the context given to the builder, which may be an application or
      // another context.
      this.contactlessUiModuleProvider = DoubleCheck.provider(() -> new ContactlessUiModule(context));
      this.cardsUiModuleProvider = DoubleCheck.provider(() -> new CardsUiModule(context));
      this.checkoutUiModuleProvider = DoubleCheck.provider(() -> new CheckoutUiModule(context));
      this.coverageUiModuleProvider = DoubleCheck.provider(() -> new CoverageUiModule(context));
      this.permitsUiModuleProvider = DoubleCheck.provider(() -> new PermitsUiModule(context));
      // Goes through the chosen tickets module, so one supplied by PuffinModuleProvider takes
      // effect here.
      this.providesTicketsUiModuleProvider = DoubleCheck.provider(() -> ticketsModule.providesTicketsUiModule(context));
      this.notificationsUiModuleProvider = DoubleCheck.provider(() -> new NotificationsUiModule(context));
      this.verificationUiModuleProvider = DoubleCheck.provider(() -> new VerificationUiModule(context));
      this.vouchersUiModuleProvider = DoubleCheck.provider(() -> new VouchersUiModule(context));
      this.subscriptionsUiModuleProvider = DoubleCheck.provider(() -> new SubscriptionsUiModule(context));
      // Shares the Retrofit and client with the user repository and the verification service.
      this.providesTicketsApiServiceProvider = DoubleCheck.provider(() -> puffinModule.providesTicketsApiService(retrofitProvider.get()));
      this.providesVerificationApiServiceProvider = DoubleCheck.provider(() -> puffinModule.providesVerificationApiService(retrofitProvider.get()));
    }

    /**
     * The first call builds the repository, and later calls return that instance.
     */
    @Override
    public UserRepository userRepository() {
      return providesUserRepositoryProvider.get();
    }

    @Override
    public ContactlessUiModule contactlessUiModule() {
      return contactlessUiModuleProvider.get();
    }

    @Override
    public CardsUiModule cardsUiModule() {
      return cardsUiModuleProvider.get();
    }

    @Override
    public CheckoutUiModule checkoutUiModule() {
      return checkoutUiModuleProvider.get();
    }

    @Override
    public CoverageUiModule coverageUiModule() {
      return coverageUiModuleProvider.get();
    }

    @Override
    public PermitsUiModule permitsUiModule() {
      return permitsUiModuleProvider.get();
    }

    @Override
    public TicketsUiModule ticketsUiModule() {
      // Delegates to the tickets module picked in build().
      return providesTicketsUiModuleProvider.get();
    }

    @Override
    public NotificationsUiModule notificationsUiModule() {
      return notificationsUiModuleProvider.get();
    }

    @Override
    public VerificationUiModule verificationUiModule() {
      return verificationUiModuleProvider.get();
    }

    @Override
    public VouchersUiModule vouchersUiModule() {
      return vouchersUiModuleProvider.get();
    }

    @Override
    public SubscriptionsUiModule subscriptionsUiModule() {
      return subscriptionsUiModuleProvider.get();
    }

    @Override
    public TicketsApiService ticketsApiService() {
      // The first call builds the HTTP stack if userRepository() or verificationApiService() has
      // not already done so.
      return providesTicketsApiServiceProvider.get();
    }

    @Override
    public VerificationApiService verificationApiService() {
      // Uses the same Retrofit as the tickets service, so both use the same HTTP client and base
      // setup.
      return providesVerificationApiServiceProvider.get();
    }
  }
}
