/*
 * Builds the events object graph. A builder collects a Context and an EventsModule, and build()
 * creates one EventsComponentImpl whose initialize() wires memoized providers for the UI modules,
 * the HTTP client and Retrofit, the attractions and rewards API services with their helpers, and a
 * location repository. Each provider yields one instance per component. Rewards and attractions
 * subcomponents are created on each request and inject activities and fragments from the parent's
 * providers, so every screen shares the parent's helpers and repository. AdvertHelper is injected
 * directly by the root component.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.events.util.AdvertHelper;
import com.fensanix.events.util.AdvertHelper_MembersInjector;
import com.fensanix.features.attractions.api.helper.AttractionsApiService;
import com.fensanix.features.attractions.api.helper.AttractionsHelper;
import com.fensanix.features.attractions.api.helper.AttractionsHelper_Factory;
import com.fensanix.features.attractions.api.helper.EventsHelper;
import com.fensanix.features.attractions.api.helper.EventsHelper_Factory;
import com.fensanix.features.attractions.di.AttractionsComponent;
import com.fensanix.features.attractions.di.AttractionsUiModule;
import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity;
import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity_MembersInjector;
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity;
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity_MembersInjector;
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity;
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment;
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment_MembersInjector;
import com.fensanix.features.attractions.ui.fragment.EventsListFragment;
import com.fensanix.features.attractions.ui.fragment.EventsListFragment_MembersInjector;
import com.fensanix.features.rewards.api.helper.RewardsApiService;
import com.fensanix.features.rewards.api.helper.RewardsHelper;
import com.fensanix.features.rewards.api.helper.RewardsHelper_Factory;
import com.fensanix.features.rewards.di.RewardsComponent;
import com.fensanix.features.rewards.di.RewardsUiModule;
import com.fensanix.features.rewards.ui.activity.RewardsActivity;
import com.fensanix.features.rewards.ui.activity.RewardsActivity_MembersInjector;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Only holds the builder entry point and nested classes; the private constructor prevents
 * instances.
 */
public final class DaggerEventsComponent {
  private DaggerEventsComponent() {}

  /**
   * Returns a fresh builder; both setters must be called before build().
   */
  public static EventsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements EventsComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // Throws NullPointerException at once for a null context.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    private EventsModule eventsModule;

    @Override
    public Builder eventsModule(EventsModule eventsModule) {
      // Same null check for the module; if called twice, the last value wins.
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    @Override
    public EventsComponent build() {
      // A missing context or module makes build() throw IllegalStateException before anything is
      // created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(eventsModule, EventsModule.class);
      // The factories receive a newly created EventsModule as the first argument. The caller's
      // module comes last and is the one eventsModule() returns.
      return new EventsComponentImpl(new EventsModule(), new ApiModule(), new MappingModule(), context, eventsModule);
    }
  }

  /**
   * Holds only the parent reference; every object it injects comes from the parent.
   */
  private static final class RewardsComponentImpl implements RewardsComponent {
    private final RewardsComponentImpl rewardsComponentImpl = this;

    private final EventsComponentImpl eventsComponentImpl;

    private RewardsComponentImpl(EventsComponentImpl eventsComponentImpl) {

      this.eventsComponentImpl = eventsComponentImpl;
    }

    @Override
    public void inject(RewardsActivity activity) {
      injectRewardsActivity(activity);
    }

    private RewardsActivity injectRewardsActivity(RewardsActivity instance) {
      // Both values are parent singletons, so each RewardsActivity gets the same helper and
      // repository as every other screen of this component.
      RewardsActivity_MembersInjector.injectOffersHelper(instance, eventsComponentImpl.rewardsHelperProvider.get());
      RewardsActivity_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds no providers of its own. Separate instances therefore share every object through the
   * parent.
   */
  private static final class AttractionsComponentImpl implements AttractionsComponent {
    private final AttractionsComponentImpl attractionsComponentImpl = this;

    private final EventsComponentImpl eventsComponentImpl;

    private AttractionsComponentImpl(EventsComponentImpl eventsComponentImpl) {

      this.eventsComponentImpl = eventsComponentImpl;
    }

    @Override
    public void inject(WhatsOnActivity activity) {}

    @Override
    public void inject(AttractionAccessibilityListActivity activity) {
      injectAttractionAccessibilityListActivity(activity);
    }

    @Override
    public void inject(TranslationViewActivity activity) {
      injectTranslationViewActivity(activity);
    }

    @Override
    public void inject(EventsListFragment fragment) {
      injectEventsListFragment(fragment);
    }

    @Override
    public void inject(AttractionsListFragment fragment) {
      injectAttractionsListFragment(fragment);
    }

    private AttractionAccessibilityListActivity injectAttractionAccessibilityListActivity(
        AttractionAccessibilityListActivity instance) {
      // This attractions helper is shared by both activities, both fragments and AdvertHelper,
      // because all of them read the same memoized provider.
      AttractionAccessibilityListActivity_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      return instance;
    }

    private TranslationViewActivity injectTranslationViewActivity(
        TranslationViewActivity instance) {
      TranslationViewActivity_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      return instance;
    }

    private EventsListFragment injectEventsListFragment(EventsListFragment instance) {
      // The events and attractions helpers both sit on one AttractionsApiService instance, so the
      // fragment's two helpers call through the same service and Retrofit.
      EventsListFragment_MembersInjector.injectEventsHelper(instance, eventsComponentImpl.eventsHelperProvider.get());
      EventsListFragment_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      EventsListFragment_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }

    private AttractionsListFragment injectAttractionsListFragment(
        AttractionsListFragment instance) {
      // Gets the same location repository as EventsListFragment and RewardsActivity.
      AttractionsListFragment_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      AttractionsListFragment_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Root component owning all events-wide singletons. Subcomponents reach its providers through
   * the self reference.
   */
  private static final class EventsComponentImpl implements EventsComponent {
    private Provider<AttractionsUiModule> providesAttractionsUiModuleProvider;

    private Provider<RewardsUiModule> providesRewardsUiModuleProvider;

    private Provider<Context> contextProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<AttractionsApiService> providesAttractionsApiServiceProvider;

    private Provider<AttractionsHelper> attractionsHelperProvider;

    private Provider<RewardsApiService> providesRewardsApiServiceProvider;

    private Provider<RewardsHelper> rewardsHelperProvider;

    private Provider<LocationRepository> providesLocationRepositoryProvider;

    private Provider<EventsHelper> eventsHelperProvider;

    /**
     * Holds the builder-supplied module for eventsModule(); the providers below use the module
     * passed as the first constructor argument instead.
     */
    private final EventsModule eventsModule;

    private final EventsComponentImpl eventsComponentImpl = this;

    private EventsComponentImpl(EventsModule eventsModuleParam, ApiModule apiModule,
        MappingModule mappingModule, Context contextParam, EventsModule eventsModuleParam2) {
      this.eventsModule = eventsModuleParam2;

      initialize(eventsModuleParam, apiModule, mappingModule, contextParam, eventsModuleParam2);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EventsModule eventsModuleParam, final ApiModule apiModule,
        final MappingModule mappingModule, final Context contextParam,
        final EventsModule eventsModuleParam2) {
      // Assigned first because the UI modules, the client builder and the location repository all
      // capture it.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.providesAttractionsUiModuleProvider = DoubleCheck.provider(EventsModule_ProvidesAttractionsUiModuleFactory.create(eventsModuleParam, contextProvider));
      this.providesRewardsUiModuleProvider = DoubleCheck.provider(EventsModule_ProvidesRewardsUiModuleFactory.create(eventsModuleParam, contextProvider));
      // Each factory captures provider fields when it is created, so every line must follow the
      // lines that assign its inputs. Otherwise a null provider is captured and the first get()
      // fails.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, providesOkHttpClientBuilderProvider));
      // Unlike the client builder, this Retrofit builder takes no inputs, so only the client ties
      // the HTTP chain to the context.
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModule));
      // The first get() on any API-dependent provider builds the client builder, client, Retrofit
      // builder and Retrofit once; later services reuse that Retrofit.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModule, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // The attractions and rewards services are separate objects built from the same Retrofit
      // instance.
      this.providesAttractionsApiServiceProvider = DoubleCheck.provider(EventsModule_ProvidesAttractionsApiServiceFactory.create(eventsModuleParam, providesHalApiRetrofitProvider));
      this.attractionsHelperProvider = DoubleCheck.provider(AttractionsHelper_Factory.create(providesAttractionsApiServiceProvider));
      this.providesRewardsApiServiceProvider = DoubleCheck.provider(EventsModule_ProvidesRewardsApiServiceFactory.create(eventsModuleParam, providesHalApiRetrofitProvider));
      this.rewardsHelperProvider = DoubleCheck.provider(RewardsHelper_Factory.create(providesRewardsApiServiceProvider));
      // Independent of the HTTP chain; needs only the context.
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModule, contextProvider));
      // Placed after the attractions service provider it depends on; moving it above that line
      // would pass a null provider.
      this.eventsHelperProvider = DoubleCheck.provider(EventsHelper_Factory.create(providesAttractionsApiServiceProvider));
    }

    @Override
    public AttractionsUiModule attractionsUiModule() {
      return providesAttractionsUiModuleProvider.get();
    }

    @Override
    public RewardsUiModule rewardsUiModule() {
      return providesRewardsUiModuleProvider.get();
    }

    @Override
    public EventsModule eventsModule() {
      // Returns the stored field without a provider, so the same object comes back on every call.
      return eventsModule;
    }

    @Override
    public void inject(AdvertHelper advertHelper) {
      // Injected by the root rather than a subcomponent, and it receives only the attractions
      // helper.
      injectAdvertHelper(advertHelper);
    }

    @Override
    public RewardsComponent rewardsComponent() {
      // Each call creates a new subcomponent, but all of them share the parent's objects.
      return new RewardsComponentImpl(eventsComponentImpl);
    }

    @Override
    public AttractionsComponent attractionsComponent() {
      return new AttractionsComponentImpl(eventsComponentImpl);
    }

    private AdvertHelper injectAdvertHelper(AdvertHelper instance) {
      // The first call may trigger construction of the whole HTTP chain behind the helper.
      AdvertHelper_MembersInjector.injectAttractionsHelper(instance, attractionsHelperProvider.get());
      return instance;
    }
  }
}
