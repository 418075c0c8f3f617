/*
 * Robolectric tests that reach the verification screen as a signed-in user would, from its item on
 * the settings screen, with the verification reply served by FakeApi. open() stores the user, sets
 * the app up and registers the reply. It then clicks the item found by its title and opens the
 * activity that click started. The tests check that the picture is fetched with the user's token
 * and that the verified badge and the tap to retake follow the verified flag. They also check that
 * a reply without a URL shows the placeholder.
 */
package com.fensanix.features.verification

import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.fensanix.Application
import com.fensanix.api.model.User
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.events.FakeApi
import com.fensanix.events.json
import com.fensanix.events.waitFor
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.puffin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerificationScreenTest {
    @get:Rule
    val api = FakeApi()
    private val app = RuntimeEnvironment.getApplication() as Application

    /** The verification screen, opened from its settings item by a signed-in user, with [picture] served. */
    private fun open(picture: String): View {
        // The user and the stored token both hold tok9, the value the picture request must carry.
        OAuthTokenPreference(app).apply { user = User("u1", "a@b.c", "tok9"); token = "tok9" }
        app.setup()
        api.responses["/user/verification"] = json(picture)
        // The position is looked up by title rather than fixed, so it follows the order that
        // aboutItems() returns.
        val position = app.appComponent.aboutItems().indexOfFirst { it.title == "Identity verification" }
        api.open(AboutActivity::class.java).binding.root.run { performItemClick(getChildAt(position), position, 0) }
        return api.open(VerificationActivity::class.java, shadowOf(app).nextStartedActivity).findViewById(android.R.id.content)
    }

    @Test
    fun settingsItemShowsTheUsersPictureAndATapRetakesAnUnverifiedOne() {
        val screen = open("""{"url":"pictures/u1","verified":false}""")
        // The reply's relative URL is fetched with the token as a query parameter, and exactly
        // once.
        waitFor { api.hits["/pictures/u1?access_token=tok9"] == 1 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.user_picture_verified).visibility)
        screen.findViewById<View>(R.id.user_picture).performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aVerifiedPictureShowsThePadlockAndNoPictureThePlaceholder() {
        val verified = open("""{"url":"pictures/u1","verified":true}""")
        waitFor { verified.findViewById<View>(R.id.user_picture_verified).visibility == View.VISIBLE }
        // A verified picture has no click listener, so it cannot be retaken.
        assertFalse(verified.findViewById<View>(R.id.user_picture).hasOnClickListeners())

        val none = open("""{"verified":false}""").findViewById<ImageView>(R.id.user_picture)
        // The listener shows that a picture can still be taken when the reply has none.
        waitFor { none.hasOnClickListeners() }
        assertEquals(R.drawable.placeholder_avatar, shadowOf(none.drawable).createdFromResId)
    }
}
