/*
 * Builds the Dagger UserComponent against the Robolectric application and checks that its
 * UserRepository follows OAuthTokenPreference live. Values written to the preference after the
 * repository exists are seen at once, and the Log in and Account settings items swap with the
 * login state. It then injects each screen the graph serves. It checks that the screens and view
 * models share one repository and one terms repository.
 */
package com.fensanix.user.di

import com.fensanix.api.model.User
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.features.account.ui.fragment.AccountManageFragment
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.preferences.ui.activity.PreferencesActivity
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.framework.di.FrameworkConstants
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserComponentTest {

    @Test
    fun graphInjectsEveryScreenWithOneRepositoryReadFromThePreference() {
        val server = MockWebServer()
        // The API base URL is global and is set before the component is built.
        FrameworkConstants.apiUrl = server.url("/").toString()
        val app = RuntimeEnvironment.getApplication()
        val c = DaggerUserComponent.builder().context(app).userModule(UserModule()).build()
        val repo = c.userRepository()
        // Nothing has been stored in the preference yet, so the user starts logged out.
        assertFalse(repo.isLoggedIn())
        assertEquals(listOf("Log in"), c.loginUiModule().aboutItem().map { it.title })
        assertTrue(c.accountUiModule().aboutItem().isEmpty())

        // This is written after the repository was created, and the checks below show that it
        // reads the preference when asked; the user's token and the stored token differ, so the
        // source of each getter can be told apart.
        OAuthTokenPreference(app).apply { user = User("7", "a@test.com", "at"); token = "tok" }
        assertEquals("7", repo.lastUser?.userId)
        assertEquals("a@test.com", repo.getLastUser()?.username)
        assertEquals("at", repo.lastUser?.accessToken)
        assertEquals("tok", repo.token)
        assertTrue(repo.isLoggedIn())
        assertEquals(listOf("Account"), c.accountUiModule().aboutItem().map { it.title })
        assertTrue(c.loginUiModule().aboutItem().isEmpty())

        // The screens are created but never started, and inject alone fills their fields.
        val account = AccountManageFragment().also { c.accountComponent().inject(it) }
        val login = UserAuthenticationActivity().also { c.loginComponent().inject(it) }
        val terms = TermsActivity().also { c.termsComponent().inject(it) }
        val viewTerms = ViewTermsActivity().also { c.termsComponent().inject(it) }
        val prefs = PreferencesActivity().also { c.preferencesComponent().inject(it) }
        assertSame(repo, account.viewModelFactory.create(AccountViewModel::class.java).userRepository)
        val auth = login.viewModelFactory.create(UserAuthenticationViewModel::class.java)
        assertSame(repo, auth.userRepository)
        // Both terms screens and the login view model get the same terms repository instance.
        assertSame(terms.termsRepo, viewTerms.termsRepo)
        assertSame(terms.termsRepo, auth.termsRepository)
        assertNotNull(prefs.viewModelFactory)

        // Clearing both values logs the user out again.
        OAuthTokenPreference(app).apply { user = null; token = null }
        assertNull(repo.lastUser)
        assertFalse(repo.isLoggedIn())
        server.shutdown()
    }
}
