/*
 * Application subclass that sets up the app's service, transit, ticketing, user and event features
 * and fills the screen, menu, settings and shortcut lists that the framework owns. onCreate sets
 * the API addresses, calls the base onCreate, installs a locale provider, builds the feature
 * components with initComponents and then fills the lists with setup. Each init*Module method
 * writes values into a shared constants object (FrameworkConstants, MooseConstants,
 * PuffinConstants, UserConstants, EventsConstants) and then returns the module, and most of these
 * values come from frameworkComponent.config(). Each setup* method builds a fresh list and then
 * replaces the contents of the framework's collection while holding a lock on it.
 */
package com.fensanix

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.os.Build
import com.fensanix.api.interceptor.HeartbeatInterceptor
import com.fensanix.api.interceptors.AccessTokenInterceptor
import com.fensanix.api.interceptors.ChannelInterceptor
import com.fensanix.api.interceptors.DeviceInterceptor
import com.fensanix.api.interceptors.OAuthInterceptor
import com.fensanix.api.model.AboutItem
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.di.AppComponent
import com.fensanix.di.AppModule
import com.fensanix.di.AppModuleProvider
import com.fensanix.di.AppMooseModule
import com.fensanix.di.DaggerAppComponent
import com.fensanix.events.di.DaggerEventsComponent
import com.fensanix.events.di.EventsComponent
import com.fensanix.events.di.EventsConstants
import com.fensanix.events.di.EventsModule
import com.fensanix.events.di.EventsModuleProvider
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.explore.di.ExploreModule
import com.fensanix.features.tickets.api.interceptor.BarcodeSupportInterceptor
import com.fensanix.features.tickets.di.TicketsModule
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.api.interceptor.CapabilityInterceptor
import com.fensanix.framework.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.navigationdrawer.model.LinkItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.ExtraAboutItems
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.tracking.FirebaseTracker
import com.fensanix.locales.AppLocale
import com.fensanix.locales.str
import com.fensanix.moose.di.DaggerMooseComponent
import com.fensanix.moose.di.MooseComponent
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.MooseModule
import com.fensanix.moose.di.MooseModuleProvider
import com.fensanix.moose.ui.shortcuts.FavouritesShortcut
import com.fensanix.moose.ui.shortcuts.JourneyPlanShortcut
import com.fensanix.moose.ui.shortcuts.ServicesShortcut
import com.fensanix.moose.ui.shortcuts.TimetablesShortcut
import com.fensanix.puffin.di.DaggerPuffinComponent
import com.fensanix.puffin.di.PuffinComponent
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.PuffinModule
import com.fensanix.puffin.di.PuffinModuleProvider
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.shortcuts.TicketListShortcut
import com.fensanix.puffin.ui.shortcuts.TicketShortcut
import com.fensanix.user.di.DaggerUserComponent
import com.fensanix.user.di.UserComponent
import com.fensanix.user.di.UserConstants
import com.fensanix.user.di.UserModule
import com.fensanix.user.di.UserModuleProvider
import com.google.android.gms.maps.MapsInitializer

open class BaseOperatorApplication : BaseFrameworkApplication(),
  MooseModuleProvider, PuffinModuleProvider, UserModuleProvider, EventsModuleProvider, AppModuleProvider {

  /**
   * These lateinit components are assigned only in initComponents, so reading one before onCreate
   * reaches that call throws UninitializedPropertyAccessException.
   */
  override lateinit var mooseComponent: MooseComponent
  override lateinit var puffinComponent: PuffinComponent
  override lateinit var userComponent: UserComponent
  override lateinit var eventsComponent: EventsComponent
  override lateinit var appComponent: AppComponent

  /**
   * Passed to CapabilityInterceptor in initApiModule, and open so a subclass can declare a
   * different capability string.
   */
  open val capabilities = "ticketing-multiple-barcode-providers"

  open fun initApiModule(): ApiModule {
    // The shared interceptor list is cleared first so that a second call does not add each
    // interceptor twice, and the interceptors are added in a fixed order.
    FrameworkConstants.interceptors.run {
      clear()
      add(AppVersionInterceptor(applicationContext, R.drawable.navigation_menu_logo))
      add(NetworkConnectionInterceptor(applicationContext))
      add(CapabilityInterceptor(capabilities))
      add(AccessTokenInterceptor(applicationContext))
      add(DeviceInterceptor(applicationContext))
      add(OAuthInterceptor(applicationContext))
      add(HeartbeatInterceptor())
      add(BarcodeSupportInterceptor())
      add(ChannelInterceptor())
    }
    return apiModule
  }

  override fun initFrameworkComponent() {
    // initApiModule and initFrameworkModule are evaluated as builder arguments, so the interceptor
    // list and the framework constants are filled in before build() runs.
    BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder()
      .context(this)
      .apiModule(initApiModule())
      .configModule(configModule)
      .frameworkModule(initFrameworkModule())
      .build()
  }

  override fun initFrameworkModule(): FrameworkModule {
    FrameworkConstants.run {
      launchActivity = LaunchActivity::class.java
      buildName = BuildConfig.VERSION_NAME
      // A lambda, so the user id is looked up on each call rather than here, and the Puffin
      // component may still be unbuilt at this point; with no last user it yields an empty string.
      userId = {
        puffinComponent(applicationContext).userRepository().lastUser?.userId ?: ""
      }
      // Builds a new map on every call; with version name 1.2 and config version 5, app_version is
      // "1.2-5", and a null token becomes an empty string.
      feedbackMap = {
        val map = hashMapOf<String, String>()
        map["app_version"] = "${BuildConfig.VERSION_NAME}-${frameworkComponent.config().version}"
        map["access_token"] = puffinComponent(applicationContext).userRepository().token ?: ""
        map
      }
    }
    return super.initFrameworkModule()
  }

  override fun initMooseComponent() {
    mooseComponent = DaggerMooseComponent.builder()
      .context(this)
      .mooseModule(initMooseModule())
      .build()
  }

  override fun initMooseModule(): MooseModule {
    // The search advert layout and its set-up and removal hooks are assigned only when the events
    // module is enabled in config; otherwise MooseConstants keeps whatever values it already had.
    if (frameworkComponent.config().modules.events) {
      // Shared between the set-up and removal helpers
      var eventsComponent: EventsComponent? = null

      MooseConstants.run {
        searchAdvertLayout = R.layout.advert_search

        // The hook reads the application's eventsComponent each time it runs, and
        // removeSearchAdvertHelper sets the shared local back to null.
        setUpSearchAdvertHelper = { _, _, _ ->
          eventsComponent = this@BaseOperatorApplication.eventsComponent
        }

        removeSearchAdvertHelper = {
          eventsComponent = null
        }
      }
    }
    // The same AppMooseModule is returned whether or not the events hooks were set.
    return AppMooseModule()
  }

  override fun provideExploreModule() = ExploreModule()

  override fun provideTicketsModule() = TicketsModule()

  override fun initPuffinComponent() {
    puffinComponent = DaggerPuffinComponent.builder()
      .context(this)
      .puffinModule(initPuffinModule())
      .build()
  }

  override fun initPuffinModule(): PuffinModule {
    PuffinConstants.run {
      // The Android Stripe token and the Google Pay flag are copied from config, and setStripe is
      // then called with that token and the application context.
      stripe = frameworkComponent.config().tokens.stripe.android
      googlePay = frameworkComponent.config().features.googlePay
      setStripe(stripe, applicationContext)

      // Lets ticketing code send the user to a location through MooseConstants, always with the
      // application context rather than the caller's context.
      directUserToLocation = { locationName, location -> MooseConstants.directUserToLocation(applicationContext, locationName, location) }
    }
    return PuffinModule()
  }

  override fun initUserComponent() {
    userComponent = DaggerUserComponent.builder()
      .context(this)
      .userModule(initUserModule())
      .build()
  }

  override fun initUserModule(): UserModule {
    UserConstants.run {
      // The Android client id from config must be in place before the UserModule is built.
      clientId = frameworkComponent.config().tokens.clientId.android
    }
    return UserModule()
  }

  override fun initEventsComponent() {
    eventsComponent = DaggerEventsComponent.builder()
      .context(this)
      .eventsModule(initEventsModule())
      .build()
  }

  override fun initEventsModule(): EventsModule {
    EventsConstants.run {
      // The same forwarding as in Puffin, so event screens open locations the same way ticketing
      // screens do.
      directUserToLocation = { locationName, location -> MooseConstants.directUserToLocation(applicationContext, locationName, location) }
    }
    return EventsModule()
  }

  override fun initAppComponent() {
    appComponent = DaggerAppComponent.builder()
      .context(this)
      .appModule(initAppModule())
      .build()
  }

  override fun initAppModule(): AppModule {
    return AppModule()
  }

  /**
   * Each component builder calls its init*Module, which reads frameworkComponent.config(), so this
   * runs after the framework component exists, and it must finish before setup, which reads all
   * five lateinit components.
   */
  override fun initComponents() {
    initMooseComponent()
    initPuffinComponent()
    initUserComponent()
    initEventsComponent()
    initAppComponent()
  }

  override fun loadAppConfig() {
    // The bundled config.json defaults are loaded first, and then the saved configuration is
    // loaded from filesDir.
    framework(this).configRepository().loadDefaults(assets.open("config.json"))
    framework(this).configRepository().load(filesDir)
  }

  override fun setupModules(modules: List<UiModule>) {
    // The app and demo modules are always included; when the app is decommissioned, only the
    // decommissioned module is added to them, so the list holds three entries before nulls are
    // removed.
    val uiModules = arrayListOf<UiModule?>(
      appComponent.appUiModule(),
      appComponent.demoUiModule()
    )
    if (frameworkComponent.config().features.decommissioned) {
      uiModules += appComponent.decommissionedUiModule()
    } else {
      uiModules += appComponent.updateUiModule()
      uiModules += appComponent.whatsNewUiModule()
      uiModules += appComponent.aboutUiModule()

      if (frameworkComponent.config().modules.moose) {
        // Moose screens
        uiModules += mooseComponent.departuresUiModule()
        uiModules += mooseComponent.disruptionsUiModule()
        uiModules += mooseComponent.exploreUiModule()
        uiModules += mooseComponent.favouritesUiModule()
        uiModules += mooseComponent.journeyPlannerUiModule()
        uiModules += mooseComponent.lineJourneyUiModule()
        uiModules += mooseComponent.liveBusesUiModule()
        uiModules += mooseComponent.searchUiModule()
        // Lines and services screens each depend on their own feature flag, so both, one or
        // neither may be registered.
        if (frameworkComponent.config().features.linesList) {
          uiModules += mooseComponent.linesUiModule()
        }
        if (frameworkComponent.config().features.servicesList) {
          uiModules += mooseComponent.servicesUiModule()
        }
      }

      if (frameworkComponent.config().modules.puffin) {
        // Puffin screens
        if (frameworkComponent.config().features.contactless) {
          uiModules += puffinComponent.contactlessUiModule()
        }
        uiModules += puffinComponent.cardsUiModule()
        uiModules += puffinComponent.checkoutUiModule()
        uiModules += puffinComponent.coverageUiModule()
        uiModules += puffinComponent.permitsUiModule()
        uiModules += puffinComponent.ticketsUiModule()
        uiModules += puffinComponent.notificationsUiModule()
        uiModules += puffinComponent.verificationUiModule()
        uiModules += puffinComponent.vouchersUiModule()
      }

      // User login and preferences screens are added under the puffin module flag, while the terms
      // screen below is added whenever the app is not decommissioned.
      if (frameworkComponent.config().modules.puffin) {
        // User screens
        uiModules += userComponent.loginUiModule()
        uiModules += userComponent.preferencesUiModule()
      }

      if (frameworkComponent.config().modules.events) {
        // Events screens
        uiModules += eventsComponent.attractionsUiModule()
        if (frameworkComponent.config().features.rewards) {
          uiModules += eventsComponent.rewardsUiModule()
        }
      }

      uiModules += userComponent.termsUiModule()
    }
    // Only a mutable ArrayList is refilled; any other List leaves the framework's modules
    // unchanged.
    if (modules !is ArrayList<UiModule>) {
      return
    }
    // The list is cleared and refilled under a lock on the list itself, so code that locks the
    // same object never sees it half filled; null entries are dropped first.
    synchronized(modules) {
      modules.clear()
      modules.addAll(uiModules.filterNotNull())
    }
  }

  override fun setupAppShortcuts(shortcuts: List<ShortcutInfo>) {
    // Launcher shortcuts need API level 25, so on older devices the framework's list is left as it
    // is.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      return
    }

    val appShortcuts = arrayListOf<ShortcutInfo?>()
    if (!frameworkComponent.config().features.decommissioned) {
      if (frameworkComponent.config().modules.puffin) {
        // Puffin shortcuts
        appShortcuts += TicketShortcut.create(applicationContext) ?: TicketListShortcut.create(applicationContext)
      }
      if (frameworkComponent.config().modules.moose) {
        // Moose shortcuts
        appShortcuts += FavouritesShortcut.create(applicationContext)
        appShortcuts += JourneyPlanShortcut.create(applicationContext)
        // When both flags are set, only the timetables shortcut is added, never the services one.
        if (frameworkComponent.config().features.linesList) {
          appShortcuts += TimetablesShortcut.create(applicationContext)
        } else if (frameworkComponent.config().features.servicesList) {
          appShortcuts += ServicesShortcut.create(applicationContext)
        }
      }
    }
    if (shortcuts !is ArrayList<ShortcutInfo>) {
      return
    }
    synchronized(shortcuts) {
      shortcuts.clear()
      shortcuts.addAll(appShortcuts.filterNotNull())
    }
  }

  override fun setupAboutItems(items: List<AboutItem>) {
    // Items are collected in display order under section headers, and any nulls from getOrNull,
    // lastOrNull or the factory calls are removed before the list is copied in.
    val aboutItems = arrayListOf<AboutItem?>()
    if (frameworkComponent.config().modules.puffin) {
      aboutItems.add(AboutItem.getHeaderAboutItem(R.string.ticketing_settings_section.str()))
      // A null result from aboutItem() becomes an empty list, so getOrNull(0) and lastOrNull()
      // below both give null and nothing is shown for vouchers.
      val vouchers = puffinComponent.vouchersUiModule().aboutItem() ?: emptyList()
      if (puffinComponent.userRepository().isLoggedIn()) {
        // The first voucher entry appears only for a logged-in user, placed before subscriptions,
        // cards and permits, while the last voucher entry is always added after them.
        aboutItems.add(vouchers.getOrNull(0))
        aboutItems.addAll(puffinComponent.subscriptionsUiModule().aboutItem())
        aboutItems.addAll(puffinComponent.cardsUiModule().aboutItem())
        aboutItems.addAll(puffinComponent.permitsUiModule().aboutItem())
      }
      aboutItems.add(vouchers.lastOrNull())
      if (puffinComponent.userRepository().isLoggedIn()) {
        aboutItems.addAll(puffinComponent.verificationUiModule().aboutItem())
        if (frameworkComponent.config().features.contactless) {
          aboutItems.add(AboutItem.getHeaderAboutItem(R.string.contactless_title.str()))
          aboutItems.addAll(puffinComponent.contactlessUiModule().aboutItem())
        }
      }
    }
    if (frameworkComponent.config().modules.user) {
      aboutItems.add(AboutItem.getHeaderAboutItem(R.string.user_settings_section.str()))
      aboutItems.add(InitialScreenAboutItem())
      aboutItems.add(DarkThemeAboutItem())
      aboutItems.addAll(userComponent.preferencesUiModule().aboutItem())
      aboutItems.addAll(userComponent.accountUiModule().aboutItem())
      aboutItems.addAll(userComponent.loginUiModule().aboutItem())
    }
    aboutItems.add(AboutItem.getHeaderAboutItem(R.string.terms_settings_section.str()))
    aboutItems.addAll(appComponent.whatsNewUiModule().aboutItem())
    aboutItems.addAll(userComponent.termsUiModule().aboutItem())
    aboutItems.addAll(appComponent.licenceUiModule().aboutItem())
    // Add demo items if admin or flavour is demo
    val email = userComponent.userRepository().lastUser?.username ?: ""
    if (email.endsWith("@staff.example") || email.endsWith("@test.com") || "operator" == "demo") {
      aboutItems.addAll(appComponent.demoUiModule().aboutItem())
    }
    // The config item is shown only for the staging build environment.
    if (BuildConfig.ENVIRONMENT == "staging" || "operator" == "demo") {
      aboutItems.add(ExtraAboutItems.getConfigAboutItem(applicationContext))
    }
    aboutItems.add(ExtraAboutItems.getAppVersionAboutItem(applicationContext, BuildConfig.VERSION_NAME))
    aboutItems.add(ExtraAboutItems.getAppPackageAboutItem(applicationContext))
    // As with modules, only an ArrayList is refilled, under a lock on the list.
    if (items !is ArrayList<AboutItem>) {
      return
    }
    synchronized(items) {
      items.clear()
      items.addAll(aboutItems.filterNotNull())
    }
  }

  override fun setupNavigation(overlay: Map<Int, MenuItem>) {
    // Entries are written into the overlay keyed by menu id, replacing any entries already stored
    // under those ids, and only when the map is a mutable HashMap.
    if (overlay !is HashMap<Int, MenuItem>) {
      return
    }
    // The feedback link's URL comes from a lambda, so it is built only when the item is used,
    // tagged with the NavigationDrawer source.
    overlay[R.id.menu_feedback] = LinkItem { FeedbackUtils.createFeedbackUrl(applicationContext, "NavigationDrawer") }.apply {
      order = 998
      iconRes = R.drawable.ic_nav_feedback
      extraIconRes = R.drawable.ic_nav_external_link
      extraIconDescription = R.string.content_description_external_link.str()
      title = R.string.give_feedback_title.str()
    }
    overlay[R.id.menu_settings] = object : MenuItem() {
      // Settings starts AboutActivity from whatever context the drawer passes in.
      override fun open(context: Context) = context.startActivity(Intent(context, AboutActivity::class.java))
    }.apply {
      order = 997
      iconRes = R.drawable.ic_nav_settings
      title = R.string.settings_title.str()
    }
  }

  override fun setup() {
    // Runs after initComponents, because the settings items and shortcuts read appComponent,
    // puffinComponent and the user repository.
    setupModules(frameworkComponent.uiModules())
    setupNavigation(frameworkComponent.navigationOverlay())
    setupAboutItems(appComponent.aboutItems())
    setupAppShortcuts(frameworkComponent.appShortcuts())
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The locale provider is replaced on every configuration change, so later string lookups
    // follow the new locale.
    AppLocale.localeProvider = ContextLocaleProvider(this)
  }

  override fun onCreate() {
    // The API and config addresses are set before super.onCreate so that the base startup already
    // sees them.
    FrameworkConstants.run {
      apiUrl = "https://api.operator.example"
      configUrl = "https://api.operator.example/"
    }

    super.onCreate()

    // Installed before initComponents and setup, which build their menu and settings titles with
    // str().
    AppLocale.localeProvider = ContextLocaleProvider(applicationContext)

    initComponents()
    setup()

    MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, null)

    // init() is called through a safe call because defaultTracker is nullable.
    FrameworkConstants.defaultTracker = FirebaseTracker.getInstance(applicationContext)
    FrameworkConstants.defaultTracker?.init()

    // postCreate runs last, after the components, lists, maps renderer and tracker are all set up.
    postCreate()
  }
}
