/*
 * Assembles the object graph for the user features with Dagger: the builder takes a Context and a
 * UserModule, and the component wires an HTTP stack from ApiModule into the API services,
 * repositories and UI modules that UserModule provides. Every binding sits behind a DoubleCheck
 * provider, so nothing is built until first requested, and after that the same instance is
 * returned for the component's life. Four nested subcomponents (account, login, terms,
 * preferences) inject view-model factories or the terms repository into activities and fragments
 * by reading the parent's providers. Callers must call builder(), set both inputs, then call
 * build() before requesting anything.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.account.di.AccountComponent;
import com.fensanix.features.account.di.AccountUiModule;
import com.fensanix.features.account.ui.activity.AccountActivity;
import com.fensanix.features.account.ui.activity.AccountActivity_MembersInjector;
import com.fensanix.features.account.ui.fragment.AccountManageFragment;
import com.fensanix.features.account.ui.fragment.AccountManageFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment;
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment;
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.PasswordResetFragment;
import com.fensanix.features.account.ui.fragment.PasswordResetFragment_MembersInjector;
import com.fensanix.features.account.ui.viewmodel.AccountViewModel;
import com.fensanix.features.account.ui.viewmodel.AccountViewModel_Factory_Factory;
import com.fensanix.features.login.api.helper.LoginApiService;
import com.fensanix.features.login.di.LoginComponent;
import com.fensanix.features.login.di.LoginUiModule;
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity;
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity_MembersInjector;
import com.fensanix.features.login.ui.fragment.LoginFragment;
import com.fensanix.features.login.ui.fragment.LoginFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment;
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.RegisterFragment;
import com.fensanix.features.login.ui.fragment.RegisterFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment;
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment_MembersInjector;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel_Factory_Factory;
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider_Factory;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;
import com.fensanix.features.preferences.di.PreferencesComponent;
import com.fensanix.features.preferences.di.PreferencesUiModule;
import com.fensanix.features.preferences.ui.activity.PreferencesActivity;
import com.fensanix.features.preferences.ui.activity.PreferencesActivity_MembersInjector;
import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel;
import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel_Factory_Factory;
import com.fensanix.features.terms.api.helpers.TermsApiService;
import com.fensanix.features.terms.api.helpers.TermsRepository;
import com.fensanix.features.terms.api.helpers.TermsRepository_Factory;
import com.fensanix.features.terms.api.preference.TermsPreference;
import com.fensanix.features.terms.di.TermsComponent;
import com.fensanix.features.terms.di.TermsUiModule;
import com.fensanix.features.terms.ui.activity.TermsActivity;
import com.fensanix.features.terms.ui.activity.TermsActivity_MembersInjector;
import com.fensanix.features.terms.ui.activity.ViewTermsActivity;
import com.fensanix.features.terms.ui.activity.ViewTermsActivity_MembersInjector;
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
 * The private constructor blocks instantiation, so builder() is the only way to obtain a
 * UserComponent from here.
 */
public final class DaggerUserComponent {
  private DaggerUserComponent() {}

  /**
   * Each call returns a fresh builder, and each component built from it creates its own
   * DoubleCheck providers, so it never shares cached bindings with another component.
   */
  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs. Setters return this so calls can be chained, and calling a
   * setter again replaces the earlier value.
   */
  private static final class Builder implements UserComponent.Builder {
    private UserModule userModule;

    private Context context;

    @Override
    public Builder userModule(UserModule userModule) {
      // A null argument fails here with NullPointerException, so build() can only find this field
      // unset when the setter was never called.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public UserComponent build() {
      // Both inputs are mandatory. If a setter was skipped, checkBuilderRequirement throws
      // IllegalStateException naming the missing class, and the Context is checked first.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      // The ApiModule is always created here rather than supplied by the caller. The same
      // UserModule is passed twice: once to build providers and once to be returned by
      // userModule().
      return new UserComponentImpl(userModule, new ApiModule(), context, userModule);
    }
  }

  /**
   * Holds one provider field per binding. Subcomponents read these fields directly, so a binding's
   * instance is shared by the parent and by every subcomponent created from it.
   */
  private static final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    private final UserComponentImpl userComponentImpl = this;

    /**
     * Wraps the builder's Context as a constant provider, and every binding that needs a Context
     * reads it from here.
     */
    private Provider<Context> contextProvider;

    /**
     * The next four providers form the HTTP chain: the client builder needs the Context, the
     * client needs that builder, and the Retrofit instance needs both the client and the Retrofit
     * builder.
     */
    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    /**
     * Built from the Context alone and consumed here only by the user repository provider.
     */
    private Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    private Provider<LoginApiService> providesLoginApiServiceProvider;

    private Provider<AccountApiService> providesAccountApiServiceProvider;

    /**
     * The account, login and preferences UI modules and all three shared factories and
     * repositories in this class are built on this one cached repository.
     */
    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<TermsPreference> providesTermsPreferencesProvider;

    private Provider<AccountUiModule> providesAccountUiModuleProvider;

    private Provider<LoginUiModule> providesLoginUiModuleProvider;

    private Provider<TermsUiModule> providesTermsUiModuleProvider;

    private Provider<UserPreferenceApiService> providesUserPreferenceApiServiceProvider;

    private Provider<PreferencesUiModule> providesPreferencesUiModuleProvider;

    /**
     * Shared by all five account screens, which each receive the same factory instance.
     */
    private Provider<AccountViewModel.Factory> accountViewModelFactoryProvider;

    private Provider<TermsApiService> providesTermsApiServiceProvider;

    private Provider<TermsRepository> termsRepositoryProvider;

    /**
     * Shared by all five login screens, which each receive the same factory instance.
     */
    private Provider<UserAuthenticationViewModel.Factory> userAuthViewModelFactoryProvider;

    // Providers are built from userModuleParam; userModule() returns the instance bound in the builder.
    private UserComponentImpl(UserModule userModuleParam, ApiModule apiModuleParam,
        Context contextParam, UserModule boundUserModule) {
      // Stored before initialize runs, so userModule() returns the caller's module independently
      // of how the providers are wired.
      this.userModule = boundUserModule;
      initialize(userModuleParam, apiModuleParam, contextParam, boundUserModule);
    }

    /**
     * Assignment order matters. Each factory's create call captures the provider fields passed to
     * it at that moment, so a provider must be assigned before any line that passes it; moving a
     * line above its dependency would hand the factory a null provider. Only wiring happens here,
     * and construction waits for the first get().
     */
    private void initialize(final UserModule userModuleParam, final ApiModule apiModuleParam,
        final Context contextParam, final UserModule boundUserModule) {
      // InstanceFactory returns the same Context on every get and needs no caching, so unlike the
      // rest it is not wrapped in DoubleCheck.
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck memoizes with double-checked locking, so concurrent first calls still produce
      // a single builder. The same holds for every DoubleCheck line below.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Whichever API service is built first triggers the whole chain once: client builder,
      // client, Retrofit builder, then Retrofit. The login, account, user preference and terms
      // services all reuse that cached Retrofit.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // Needs only the Context, so getting it builds no network objects.
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesOAuthTokenPreferencesFactory.create(userModuleParam, contextProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesLoginApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesAccountApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // Depends on three providers assigned just above. The repository itself is created only when
      // one of its users first calls get().
      this.providesUserRepositoryProvider = DoubleCheck.provider(UserModule_ProvidesUserRepositoryFactory.create(userModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesTermsPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesTermsPreferencesFactory.create(userModuleParam, contextProvider));
      // The account and login UI modules both take the Context and the shared repository, so they
      // see the same repository state.
      this.providesAccountUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesAccountUiModuleFactory.create(userModuleParam, contextProvider, providesUserRepositoryProvider));
      this.providesLoginUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesLoginUiModuleFactory.create(userModuleParam, contextProvider, providesUserRepositoryProvider));
      this.providesTermsUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesTermsUiModuleFactory.create(userModuleParam, contextProvider));
      this.providesUserPreferenceApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesUserPreferenceApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // OptInPreferenceProvider_Factory is passed without DoubleCheck, so that factory does no
      // caching of its own. It needs the user preference API service, which is why that provider
      // is assigned immediately before.
      this.providesPreferencesUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesPreferencesUiModuleFactory.create(userModuleParam, contextProvider, providesUserRepositoryProvider, OptInPreferenceProvider_Factory.create(providesUserRepositoryProvider, providesUserPreferenceApiServiceProvider)));
      // Also needs the preference API service, so it must stay after that provider's assignment.
      this.accountViewModelFactoryProvider = DoubleCheck.provider(AccountViewModel_Factory_Factory.create(providesUserRepositoryProvider, providesUserPreferenceApiServiceProvider));
      this.providesTermsApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesTermsApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // Combines the terms API service and the terms preference, both assigned earlier in this
      // method, so the ordering rule holds.
      this.termsRepositoryProvider = DoubleCheck.provider(TermsRepository_Factory.create(providesTermsApiServiceProvider, providesTermsPreferencesProvider));
      // Comes last because it needs the terms repository, the user repository and the preference
      // API service. The repository is shared with the account factory, not rebuilt.
      this.userAuthViewModelFactoryProvider = DoubleCheck.provider(UserAuthenticationViewModel_Factory_Factory.create(providesUserRepositoryProvider, termsRepositoryProvider, providesUserPreferenceApiServiceProvider));
    }

    @Override
    public UserRepository userRepository() {
      // Returns the cached repository. On the first call this builds the token preference, both
      // API services and the HTTP stack they need.
      return providesUserRepositoryProvider.get();
    }

    @Override
    public TermsPreference termsPreference() {
      // The same cached instance is also the one the terms repository reads, so both see one
      // preference object.
      return providesTermsPreferencesProvider.get();
    }

    @Override
    public UserModule userModule() {
      // Returns the stored module directly, without a provider, so it is the same object the
      // caller passed to the builder.
      return userModule;
    }

    @Override
    public AccountUiModule accountUiModule() {
      // Each UI module is cached once per component, so repeated calls return the same object.
      return providesAccountUiModuleProvider.get();
    }

    @Override
    public LoginUiModule loginUiModule() {
      return providesLoginUiModuleProvider.get();
    }

    @Override
    public TermsUiModule termsUiModule() {
      return providesTermsUiModuleProvider.get();
    }

    @Override
    public PreferencesUiModule preferencesUiModule() {
      return providesPreferencesUiModuleProvider.get();
    }

    @Override
    public AccountComponent accountComponent() {
      // A new subcomponent object is created on every call, but it holds no bindings of its own
      // and reads the parent's providers. All account subcomponents therefore inject the same
      // view-model factory.
      return new AccountComponentImpl(userComponentImpl);
    }

    @Override
    public LoginComponent loginComponent() {
      return new LoginComponentImpl(userComponentImpl);
    }

    @Override
    public TermsComponent termsComponent() {
      // Follows the account pattern: terms screens always get the parent's single cached
      // TermsRepository.
      return new TermsComponentImpl(userComponentImpl);
    }

    @Override
    public PreferencesComponent preferencesComponent() {
      // Unlike the other subcomponents, this one creates its own DoubleCheck provider, so each
      // call yields a separate PreferencesViewModel.Factory.
      return new PreferencesComponentImpl(userComponentImpl);
    }

    /**
     * Routes each of the five account screens to a helper that sets its view-model factory field,
     * and every helper passes the same cached AccountViewModel.Factory.
     */
    private static final class AccountComponentImpl implements AccountComponent {
      private final UserComponentImpl userComponentImpl;

      private final AccountComponentImpl accountComponentImpl = this;

      private AccountComponentImpl(UserComponentImpl userComponentImplParam) {
        this.userComponentImpl = userComponentImplParam;
      }

      @Override
      public void inject(AccountActivity accountActivity) {
        injectAccountActivity(accountActivity);
      }

      @Override
      public void inject(AccountManageFragment accountManageFragment) {
        injectAccountManageFragment(accountManageFragment);
      }

      @Override
      public void inject(ChangeEmailFragment changeEmailFragment) {
        injectChangeEmailFragment(changeEmailFragment);
      }

      @Override
      public void inject(PasswordResetFragment passwordResetFragment) {
        injectPasswordResetFragment(passwordResetFragment);
      }

      @Override
      public void inject(DeleteAccountFragment deleteAccountFragment) {
        injectDeleteAccountFragment(deleteAccountFragment);
      }

      private AccountActivity injectAccountActivity(AccountActivity instance) {
        // The factory is set on the activity only when inject is called, so the screen sees no
        // factory from this code before that call.
        AccountActivity_MembersInjector.injectViewModelFactory(instance, userComponentImpl.accountViewModelFactoryProvider.get());
        return instance;
      }

      private AccountManageFragment injectAccountManageFragment(AccountManageFragment instance) {
        AccountManageFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.accountViewModelFactoryProvider.get());
        return instance;
      }

      private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
        ChangeEmailFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.accountViewModelFactoryProvider.get());
        return instance;
      }

      private PasswordResetFragment injectPasswordResetFragment(PasswordResetFragment instance) {
        PasswordResetFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.accountViewModelFactoryProvider.get());
        return instance;
      }

      private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
        DeleteAccountFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.accountViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The login counterpart of the account subcomponent: the authentication activity and its four
     * fragments all receive the one cached UserAuthenticationViewModel.Factory.
     */
    private static final class LoginComponentImpl implements LoginComponent {
      private final UserComponentImpl userComponentImpl;

      private final LoginComponentImpl loginComponentImpl = this;

      private LoginComponentImpl(UserComponentImpl userComponentImplParam) {
        this.userComponentImpl = userComponentImplParam;
      }

      @Override
      public void inject(UserAuthenticationActivity userAuthenticationActivity) {
        injectUserAuthenticationActivity(userAuthenticationActivity);
      }

      @Override
      public void inject(LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
      }

      @Override
      public void inject(RegisterFragment registerFragment) {
        injectRegisterFragment(registerFragment);
      }

      @Override
      public void inject(PasswordRecoveryFragment passwordRecoveryFragment) {
        injectPasswordRecoveryFragment(passwordRecoveryFragment);
      }

      @Override
      public void inject(RegisterPreferencesFragment registerPreferencesFragment) {
        injectRegisterPreferencesFragment(registerPreferencesFragment);
      }

      private UserAuthenticationActivity injectUserAuthenticationActivity(
          UserAuthenticationActivity instance) {
        // If nothing requested them earlier, the first get here builds the user repository, the
        // terms repository and the preference API service on the shared HTTP stack.
        UserAuthenticationActivity_MembersInjector.injectViewModelFactory(instance, userComponentImpl.userAuthViewModelFactoryProvider.get());
        return instance;
      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.userAuthViewModelFactoryProvider.get());
        return instance;
      }

      private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
        RegisterFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.userAuthViewModelFactoryProvider.get());
        return instance;
      }

      private PasswordRecoveryFragment injectPasswordRecoveryFragment(
          PasswordRecoveryFragment instance) {
        PasswordRecoveryFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.userAuthViewModelFactoryProvider.get());
        return instance;
      }

      private RegisterPreferencesFragment injectRegisterPreferencesFragment(
          RegisterPreferencesFragment instance) {
        RegisterPreferencesFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.userAuthViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Injects the terms repository itself, rather than a view-model factory, into the two terms
     * activities.
     */
    private static final class TermsComponentImpl implements TermsComponent {
      private final UserComponentImpl userComponentImpl;

      private final TermsComponentImpl termsComponentImpl = this;

      private TermsComponentImpl(UserComponentImpl userComponentImplParam) {
        this.userComponentImpl = userComponentImplParam;
      }

      @Override
      public void inject(TermsActivity termsActivity) {
        injectTermsActivity(termsActivity);
      }

      @Override
      public void inject(ViewTermsActivity viewTermsActivity) {
        injectViewTermsActivity(viewTermsActivity);
      }

      private TermsActivity injectTermsActivity(TermsActivity instance) {
        // Both terms activities get the same TermsRepository instance, so any state it holds is
        // shared between them.
        TermsActivity_MembersInjector.injectTermsRepo(instance, userComponentImpl.termsRepositoryProvider.get());
        return instance;
      }

      private ViewTermsActivity injectViewTermsActivity(ViewTermsActivity instance) {
        ViewTermsActivity_MembersInjector.injectTermsRepo(instance, userComponentImpl.termsRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * The only subcomponent with a binding of its own. Its factory is cached per subcomponent
     * instance, not per parent component.
     */
    private static final class PreferencesComponentImpl implements PreferencesComponent {
      private final UserComponentImpl userComponentImpl;

      private Provider<PreferencesViewModel.Factory> preferencesViewModelFactoryProvider;

      private final PreferencesComponentImpl preferencesComponentImpl = this;

      private PreferencesComponentImpl(UserComponentImpl userComponentImplParam) {
        this.userComponentImpl = userComponentImplParam;
        // Wires the subcomponent's provider in the constructor, so it is set before any inject
        // call can read it.
        initialize();

      }

      private void initialize() {
        // Needs only the parent's Context provider, unlike the other view-model factories, which
        // take the user repository.
        this.preferencesViewModelFactoryProvider = DoubleCheck.provider(PreferencesViewModel_Factory_Factory.create(userComponentImpl.contextProvider));
      }

      @Override
      public void inject(PreferencesActivity preferencesActivity) {
        injectPreferencesActivity(preferencesActivity);
      }

      private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
        // Repeated injections through one PreferencesComponent reuse one factory, while a second
        // preferencesComponent() call supplies a different one.
        PreferencesActivity_MembersInjector.injectViewModelFactory(instance, preferencesViewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
