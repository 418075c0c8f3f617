/*
 * Builds the application's object graph. A builder collects a Context and an AppModule, then
 * build() creates one AppComponentImpl whose initialize() wires memoized providers for the HTTP
 * stack, the release repository, the about items and the per-feature UI modules. Each provider is
 * created once, in dependency order, and hands out one instance for the life of that component.
 * Feature subcomponents are created on demand and keep a reference to the parent. They draw shared
 * objects such as the release repository from the parent's providers, so every subcomponent sees
 * the parent's single instance.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.LaunchActivity;
import com.fensanix.LaunchActivity_MembersInjector;
import com.fensanix.api.model.AboutItem;
import com.fensanix.features.about.di.AboutComponent;
import com.fensanix.features.about.di.AboutUiModule;
import com.fensanix.features.about.ui.activity.AboutActivity;
import com.fensanix.features.demo.di.DemoUiModule;
import com.fensanix.features.demo.di.DemoUiModule_Factory;
import com.fensanix.features.licence.di.LicenceComponent;
import com.fensanix.features.licence.di.LicenceUiModule;
import com.fensanix.features.offboarding.di.DecommissionedUiModule;
import com.fensanix.features.update.di.UpdateUiModule;
import com.fensanix.features.whatsnew.api.helper.ReleaseApiService;
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository_Factory;
import com.fensanix.features.whatsnew.di.WhatsNewComponent;
import com.fensanix.features.whatsnew.di.WhatsNewModule;
import com.fensanix.features.whatsnew.di.WhatsNewModule_ProvidePreferencesFactory;
import com.fensanix.features.whatsnew.di.WhatsNewUiModule;
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity;
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity_MembersInjector;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Only holds the builder entry point and the nested component classes; the private constructor
 * keeps it from being instantiated.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Each call returns a fresh, empty builder, and both context and appModule must be set before
   * build() succeeds.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setter state read by build(). Nothing is reset afterwards, so a second build() yields a
   * second, independent component with its own singletons.
   */
  private static final class Builder implements AppComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // Rejects null at once with a NullPointerException, so a missing context surfaces at the
      // setter rather than later inside a provider.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    private AppModule appModule;

    @Override
    public Builder appModule(AppModule appModule) {
      // Same null check as context(); calling it twice keeps the last value.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called,
      // before any provider is created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The component receives a newly created ApiModule and AppModule for its factories, followed
      // by the caller's context and module.
      return new AppComponentImpl(new ApiModule(), new AppModule(), context, appModule);
    }
  }

  /**
   * Declares no injection methods; it only keeps the parent reference, so anything it later needs
   * comes from the parent's providers.
   */
  private static final class LicenceComponentImpl implements LicenceComponent {
    private final LicenceComponentImpl licenceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private LicenceComponentImpl(AppComponentImpl appComponentImpl) {

      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AboutComponentImpl implements AboutComponent {
    private final AboutComponentImpl aboutComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private AboutComponentImpl(AppComponentImpl appComponentImpl) {

      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Injects nothing: the activity is accepted and left as passed.
     */
    @Override
    public void inject(AboutActivity activity) {}
  }

  /**
   * Owns its own preferences provider while reading the release repository from the parent.
   */
  private static final class WhatsNewComponentImpl implements WhatsNewComponent {
    private final WhatsNewModule whatsNewModule;

    private final AppComponentImpl appComponentImpl;

    private final WhatsNewComponentImpl whatsNewComponentImpl = this;

    /**
     * Memoized per subcomponent instance. Two calls to whatsNewComponent() give two separate
     * preferences objects, each reused within its own subcomponent.
     */
    private Provider<WhatsNewPreferences> providePreferencesProvider;

    private WhatsNewComponentImpl(AppComponentImpl appComponentImpl) {

      // Assigned before initialize() runs, because the factory captures the module when it is
      // created.
      this.whatsNewModule = new WhatsNewModule();
      this.appComponentImpl = appComponentImpl;

      initialize();
    }

    private void initialize() {
      // Uses the parent's context provider. That provider is already set, since subcomponents are
      // only created through the parent's accessors after its constructor has finished.
      this.providePreferencesProvider = DoubleCheck.provider(WhatsNewModule_ProvidePreferencesFactory.create(whatsNewModule, appComponentImpl.contextProvider));
    }

    @Override
    public void inject(ReleasesActivity activity) {
      injectReleasesActivity(activity);
    }

    private ReleasesActivity injectReleasesActivity(ReleasesActivity instance) {
      // Preferences come from this subcomponent and the repository from the parent. The first
      // repository get() builds the whole chain (OkHttpClient.Builder, client, Retrofit.Builder,
      // Retrofit, service, repository); later calls return the cached repository.
      ReleasesActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      ReleasesActivity_MembersInjector.injectReleaseRepository(instance, appComponentImpl.releaseRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Root component that owns every app-wide singleton. Subcomponents reach these providers through
   * the self reference they are given.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    /**
     * Wraps the builder's context; InstanceFactory rejects null and returns the same object on
     * every get().
     */
    private Provider<Context> contextProvider;

    private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<ReleaseApiService> providesReleaseApiServiceProvider;

    private Provider<ReleaseRepository> releaseRepositoryProvider;

    private Provider<ArrayList<AboutItem>> aboutItemsProvider;

    private Provider<AppUiModule> providesAppUiModuleProvider;

    private Provider<DecommissionedUiModule> providesDecommissionedUiModuleProvider;

    private Provider<UpdateUiModule> providesUpdateUiModuleProvider;

    private Provider<WhatsNewUiModule> providesWhatsNewUiModuleProvider;

    private Provider<LicenceUiModule> providesLicenceUiModuleProvider;

    private Provider<AboutUiModule> providesAboutUiModuleProvider;

    private Provider<DemoUiModule> demoUiModuleProvider;

    private final AppComponentImpl appComponentImpl = this;

    private AppComponentImpl(ApiModule apiModule, AppModule appModule, Context contextParam,
        AppModule appModuleParam) {

      // All providers are assigned before the constructor returns, so no accessor or subcomponent
      // can see a null provider.
      initialize(apiModule, appModule, contextParam, appModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModule, final AppModule appModule,
        final Context contextParam, final AppModule appModuleParam) {
      // Assigned first because most factories below capture this provider.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Order matters because each factory captures the provider field's value at the moment it is
      // created. Moving a line above the one that assigns its dependency would hand the factory a
      // null provider and fail at the first get().
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, providesOkHttpClientBuilderProvider));
      // The same memoized OkHttpClient.Builder feeds both the HAL client above and this Retrofit
      // builder, so both work on one builder instance.
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(AppModule_ProvidesRetrofitBuilderFactory.create(appModule, providesOkHttpClientBuilderProvider));
      // Combines the HAL client with the Retrofit builder. The Retrofit, the service and the
      // repository built on it are each single instances for this component.
      this.providesRetrofitProvider = DoubleCheck.provider(AppModule_ProvidesRetrofitFactory.create(appModule, providesHalApiOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesReleaseApiServiceProvider = DoubleCheck.provider(AppModule_ProvidesReleaseApiServiceFactory.create(appModule, providesRetrofitProvider));
      this.releaseRepositoryProvider = DoubleCheck.provider(ReleaseRepository_Factory.create(providesReleaseApiServiceProvider));
      // Depends only on the module, so the list is built on the first aboutItems() call and the
      // same list is returned afterwards. A caller that modifies it changes it for every later
      // caller.
      this.aboutItemsProvider = DoubleCheck.provider(AppModule_AboutItemsFactory.create(appModule));
      // The UI module providers each take only the context and are independent of one another and
      // of the HTTP chain, so their order among themselves does not matter.
      this.providesAppUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesAppUiModuleFactory.create(appModule, contextProvider));
      this.providesDecommissionedUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesDecommissionedUiModuleFactory.create(appModule, contextProvider));
      this.providesUpdateUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesUpdateUiModuleFactory.create(appModule, contextProvider));
      this.providesWhatsNewUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesWhatsNewUiModuleFactory.create(appModule, contextProvider));
      this.providesLicenceUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesLicenceUiModuleFactory.create(appModule, contextProvider));
      this.providesAboutUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesAboutUiModuleFactory.create(appModule, contextProvider));
      // Unlike the lines above, this uses the class's own factory rather than a module method.
      this.demoUiModuleProvider = DoubleCheck.provider(DemoUiModule_Factory.create(contextProvider));
    }

    @Override
    public void inject(LaunchActivity activity) {
      injectLaunchActivity(activity);
    }

    @Override
    public ArrayList<AboutItem> aboutItems() {
      // Each accessor delegates to a memoized provider, so repeated calls return the same object
      // and only the first call pays the construction cost.
      return aboutItemsProvider.get();
    }

    @Override
    public AppUiModule appUiModule() {
      return providesAppUiModuleProvider.get();
    }

    @Override
    public DecommissionedUiModule decommissionedUiModule() {
      return providesDecommissionedUiModuleProvider.get();
    }

    @Override
    public UpdateUiModule updateUiModule() {
      return providesUpdateUiModuleProvider.get();
    }

    @Override
    public WhatsNewUiModule whatsNewUiModule() {
      return providesWhatsNewUiModuleProvider.get();
    }

    @Override
    public LicenceUiModule licenceUiModule() {
      return providesLicenceUiModuleProvider.get();
    }

    @Override
    public AboutUiModule aboutUiModule() {
      return providesAboutUiModuleProvider.get();
    }

    @Override
    public DemoUiModule demoUiModule() {
      return demoUiModuleProvider.get();
    }

    @Override
    public WhatsNewComponent whatsNewComponent() {
      // Creates a new subcomponent per call, each with its own preferences instance but the shared
      // repository.
      return new WhatsNewComponentImpl(appComponentImpl);
    }

    @Override
    public LicenceComponent licenceComponent() {
      return new LicenceComponentImpl(appComponentImpl);
    }

    @Override
    public AboutComponent aboutComponent() {
      return new AboutComponentImpl(appComponentImpl);
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      // The same repository instance is also injected into ReleasesActivity.
      LaunchActivity_MembersInjector.injectReleaseRepository(instance, releaseRepositoryProvider.get());
      return instance;
    }
  }
}
