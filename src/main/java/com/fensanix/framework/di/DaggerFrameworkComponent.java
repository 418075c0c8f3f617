/*
 * Builds the framework graph in Dagger's style. A builder collects the context and the three
 * modules, checks that each was set, and creates the component, which wires a provider for every
 * binding. Each provider is wrapped in DoubleCheck, so its value is created on first request and
 * then cached, with double-checked locking, for the component's life. The config repository pulls
 * in the OkHttp client, which pulls in the builder and, through ApiModule, the shared HTTP cache.
 * The heartbeat repository shares the app-wide coroutine scope.
 */
package com.fensanix.framework.di;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.config.api.Config;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public final class DaggerFrameworkComponent {
  private DaggerFrameworkComponent() {}

  public static FrameworkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FrameworkComponent.Builder {
    private Context context;

    private ApiModule apiModule;

    private ConfigModule configModule;

    private FrameworkModule frameworkModule;

    @Override
    public Builder context(Context context) {
      // Null is rejected when it is passed, with a NullPointerException from Preconditions.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder frameworkModule(FrameworkModule frameworkModule) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public FrameworkComponent build() {
      // Every requirement is checked here, so a builder missing any of the four setters fails at
      // build with an IllegalStateException naming the class, not later inside a provider.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      Preconditions.checkBuilderRequirement(frameworkModule, FrameworkModule.class);
      return new FrameworkComponentImpl(apiModule, configModule, frameworkModule, context);
    }
  }

  /**
   * Every binding is cached, so the lists and the map handed out are the same instances for the
   * life of the component, and what the app fills in is what every screen reads.
   */
  private static final class FrameworkComponentImpl implements FrameworkComponent {
    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<List<UiModule>> uiModulesProvider;

    private final Provider<Map<Integer, MenuItem>> navigationOverlayProvider;

    private final Provider<List<ShortcutInfo>> appShortcutsProvider;

    private final Provider<CoroutineScope> sharedScopeProvider;

    private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

    private FrameworkComponentImpl(ApiModule apiModule, ConfigModule configModule,
        FrameworkModule frameworkModule, Context context) {
      // The context is held as is, without DoubleCheck, since it is already one fixed instance.
      Provider<Context> contextProvider = InstanceFactory.create(context);
      // The builder is cached, so one OkHttpClient.Builder, with its cache and interceptors,
      // serves every later use in this graph.
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider));
      Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, okHttpClientBuilderProvider));
      // ConfigModule is invoked only on the first configRepository or config call, and that call
      // is also what first builds the OkHttp client.
      this.configRepositoryProvider = DoubleCheck.provider(() -> configModule.providesConfigRepository(okHttpClientProvider.get()));
      // Kotlin callers see only the List interface type, but the object is the mutable list that
      // providesUiModules created.
      this.uiModulesProvider = DoubleCheck.provider(frameworkModule::providesUiModules);
      this.navigationOverlayProvider = DoubleCheck.provider(frameworkModule::providesNavigationOverlay);
      this.appShortcutsProvider = DoubleCheck.provider(frameworkModule::providesAppShortcuts);
      this.sharedScopeProvider = DoubleCheck.provider(frameworkModule::providesSharedScope);
      // A new HeartbeatPreferences over the raw context is paired with the cached shared scope, so
      // the repository's coroutines run under the same SupervisorJob as every other sharedScope
      // user.
      this.heartbeatRepositoryProvider = DoubleCheck.provider(() -> new HeartbeatRepository(new HeartbeatPreferences(context), sharedScopeProvider.get()));
    }

    @Override
    public Config config() {
      // Asks the cached repository on every call rather than caching the Config itself.
      return configRepositoryProvider.get().config();
    }

    @Override
    public ConfigRepository configRepository() {
      return configRepositoryProvider.get();
    }

    @Override
    public List<UiModule> uiModules() {
      return uiModulesProvider.get();
    }

    @Override
    public Map<Integer, MenuItem> navigationOverlay() {
      return navigationOverlayProvider.get();
    }

    @Override
    public List<ShortcutInfo> appShortcuts() {
      return appShortcutsProvider.get();
    }

    @Override
    public CoroutineScope sharedScope() {
      return sharedScopeProvider.get();
    }

    @Override
    public HeartbeatRepository heartbeatRepository() {
      return heartbeatRepositoryProvider.get();
    }
  }
}
