/*
 * Builds the Moose object graph from a context and a MooseModule. The builder checks that both are
 * present, then creates the component, which wires the providers once in its constructor. The HTTP
 * chain, the search bus, the search API service and the live vehicles overlay with its providers
 * are each cached on first get(), so everything that reads them from one component shares those
 * instances. The search subcomponent reads the parent's cached providers, which gives the search
 * activity and its fragments the same bus.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.features.disruptions.di.DisruptionsUiModule;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay_MembersInjector;
import com.fensanix.features.search.api.SearchApiService;
import com.fensanix.features.search.di.SearchComponent;
import com.fensanix.features.search.di.SearchUiModule;
import com.fensanix.features.search.ui.activity.SearchActivity;
import com.fensanix.features.search.ui.activity.SearchActivity_MembersInjector;
import com.fensanix.features.search.ui.fragment.SearchResultsFragment;
import com.fensanix.features.search.ui.fragment.SearchResultsFragment_MembersInjector;
import com.fensanix.features.services.api.repository.ServicesRepository;
import com.fensanix.framework.BaseFrameworkApplication;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the Moose graph, obtained only through builder().
 */
public final class DaggerMooseComponent {
  /**
   * Instances come only from builder().
   */
  private DaggerMooseComponent() {}

  /**
   * Each builder, and so each build(), yields an independent graph with its own caches. Two builds
   * give two buses and two Retrofit instances.
   */
  public static MooseComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements MooseComponent.Builder {
    private Context context;

    private MooseModule mooseModule;

    @Override
    public Builder context(Context context) {
      // A null context throws at once instead of at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder mooseModule(MooseModule mooseModule) {
      // The app's own subclass can be passed here, and its overridden provider methods are the
      // ones called.
      this.mooseModule = Preconditions.checkNotNull(mooseModule);
      return this;
    }

    @Override
    public MooseComponent build() {
      // If context or mooseModule was never set, build() throws IllegalStateException naming the
      // missing type.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(mooseModule, MooseModule.class);
      // ApiModule is created here and cannot be supplied from outside.
      return new MooseComponentImpl(new ApiModule(), mooseModule, context);
    }
  }

  /**
   * Creates nothing of its own: the bus and the API service are the parent's cached ones, so the
   * search screen and its pages share them.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private SearchComponentImpl(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    @Override
    public void inject(SearchActivity activity) {
      // The activity receives the parent's cached bus.
      SearchActivity_MembersInjector.injectOttoBus(activity, mooseComponentImpl.providesSearchBusProvider.get());
    }

    @Override
    public void inject(SearchResultsFragment fragment) {
      // The same cached bus as the activity's, so posts from the activity reach this fragment's
      // subscribers.
      SearchResultsFragment_MembersInjector.injectOttoBus(fragment, mooseComponentImpl.providesSearchBusProvider.get());
      // Also cached in the parent, so every search fragment uses one service built from the shared
      // Retrofit.
      SearchResultsFragment_MembersInjector.injectSearchApiService(fragment, mooseComponentImpl.providesSearchApiServiceProvider.get());
    }
  }

  /**
   * UI modules and the services repository are unscoped, made on each call; the bus, the HTTP
   * chain, the overlay, its providers and its one MapPreferences are created on first get() and
   * then reused. The services repository runs in the framework graph's shared scope.
   */
  private static final class MooseComponentImpl implements MooseComponent {
    private final MooseModule mooseModule;

    private final Context context;

    private final Provider<Bus> providesSearchBusProvider;

    private final Provider<SearchApiService> providesSearchApiServiceProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<MapPreferences> mapPreferencesProvider;

    private final Provider<VehiclesProvider> vehiclesProvider;

    private final Provider<ShapesProvider> shapesProvider;

    private final Provider<LinesProvider> linesProvider;

    private final Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider;

    /**
     * Handed to subcomponents so they read this component's providers.
     */
    private final MooseComponentImpl mooseComponentImpl = this;

    private MooseComponentImpl(ApiModule apiModule, MooseModule mooseModule, Context context) {
      this.mooseModule = mooseModule;
      this.context = context;
      // Wraps the builder's context so the API module's factories can take it as a provider.
      Provider<Context> contextProvider = InstanceFactory.create(context);
      // Each step of the HTTP chain is wrapped in DoubleCheck, which runs the factory on the first
      // get() and then returns that same object. The builder, the client and the Retrofit are
      // therefore made once per component.
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider));
      Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, okHttpClientBuilderProvider));
      Provider<Retrofit.Builder> retrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModule));
      // The single Retrofit behind the search API, the vehicles and lines providers and the
      // services API.
      this.retrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModule, okHttpClientProvider, retrofitBuilderProvider));
      // Method reference to the module's open method, so an override in the app's subclass
      // supplies the bus.
      this.providesSearchBusProvider = DoubleCheck.provider(mooseModule::providesSearchBus);
      // The lambda reads retrofitProvider only when first called, so building the search service
      // is also the point where the HTTP chain gets built.
      this.providesSearchApiServiceProvider = DoubleCheck.provider(() -> mooseModule.providesSearchApiService(retrofitProvider.get()));
      // One MapPreferences per component, shared by the lines provider and the overlay.
      this.mapPreferencesProvider = DoubleCheck.provider(() -> new MapPreferences(context));
      this.vehiclesProvider = DoubleCheck.provider(() -> new VehiclesProvider(retrofitProvider.get()));
      this.shapesProvider = DoubleCheck.provider(ShapesProvider::new);
      // The first get() also creates the shared Retrofit and MapPreferences, if they do not exist
      // yet.
      this.linesProvider = DoubleCheck.provider(() -> new LinesProvider(context, retrofitProvider.get(), mapPreferencesProvider.get()));
      // The overlay is constructed, then field-injected. Because the provider is cached, this runs
      // once per component.
      this.liveVehiclesMapOverlayProvider = DoubleCheck.provider(() -> injectLiveVehiclesMapOverlay(new LiveVehiclesMapOverlay()));
    }

    private LiveVehiclesMapOverlay injectLiveVehiclesMapOverlay(LiveVehiclesMapOverlay instance) {
      // The first injection triggers creation of each dependency in this order: vehicles, shapes,
      // lines, preferences.
      LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, vehiclesProvider.get());
      LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, shapesProvider.get());
      LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, linesProvider.get());
      LiveVehiclesMapOverlay_MembersInjector.injectMapPrefs(instance, mapPreferencesProvider.get());
      // A new renderer, made only once because the overlay itself is cached.
      LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, new VehicleMarkerRenderer());
      return instance;
    }

    @Override
    public DeparturesUiModule departuresUiModule() {
      // Unscoped: each call asks the module again, so a new UI module is made every time. The same
      // holds for every UI module method below.
      return mooseModule.providesDeparturesUiModule(context);
    }

    @Override
    public DisruptionsUiModule disruptionsUiModule() {
      // Returns DisruptionsUiModule, so an override in the app's subclass can return a subclass of
      // it.
      return mooseModule.providesDisruptionsUiModule(context);
    }

    @Override
    public ExploreUiModule exploreUiModule() {
      return mooseModule.providesExploreUiModule(context);
    }

    @Override
    public FavouritesUiModule favouritesUiModule() {
      return mooseModule.providesFavouritesUiModule(context);
    }

    @Override
    public JourneyPlannerUiModule journeyPlannerUiModule() {
      return mooseModule.providesJourneyPlannerUiModule(context);
    }

    @Override
    public LineJourneyUiModule lineJourneyUiModule() {
      return mooseModule.providesLineJourneyUiModule(context);
    }

    @Override
    public LiveBusesUiModule liveBusesUiModule() {
      return mooseModule.providesLiveBusesUiModule(context);
    }

    @Override
    public SearchUiModule searchUiModule() {
      // Built with the builder's context, like every UI module here.
      return mooseModule.providesSearchUiModule(context);
    }

    @Override
    public LinesUiModule linesUiModule() {
      return mooseModule.providesLinesUiModule(context);
    }

    @Override
    public ServicesUiModule servicesUiModule() {
      // The last of the UI module accessors; an override in the app's subclass changes what is
      // returned.
      return mooseModule.providesServicesUiModule(context);
    }

    /**
     * Each call creates a new subcomponent; all of them read this component's providers.
     */
    @Override
    public SearchComponent searchComponent() {
      return new SearchComponentImpl(mooseComponentImpl);
    }

    @Override
    public LiveVehiclesMapOverlay liveVehiclesMapOverlay() {
      // Always the overlay cached in this component.
      return liveVehiclesMapOverlayProvider.get();
    }

    @Override
    public ServicesRepository servicesRepository() {
      // A new repository and a new services API service on each call, both from the shared
      // Retrofit. The framework's shared scope is looked up at call time.
      return new ServicesRepository(mooseModule.providesServicesApiService(retrofitProvider.get()),
          BaseFrameworkApplication.Companion.getFrameworkComponent().sharedScope());
    }
  }
}
