package com.fensanix.features.verification

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.fensanix.api.model.User
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.puffin.tracked
import com.fensanix.puffin.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VerificationPictureViewHolderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val holder = VerificationPictureViewHolder(LayoutInflater.from(app).inflate(R.layout.list_verification_picture, null).apply {
        measure(0, 0) // unspecified
        layout(0, 0, measuredWidth, measuredHeight)
    })
    private val picture = holder.itemView.findViewById<View>(R.id.user_picture)
    private val padlock = holder.itemView.findViewById<View>(R.id.user_picture_verified)

    @Test
    fun noUrlShowsPlaceholderWithoutPadlockAndTapTakesPicture() {
        var taken = 0
        holder.bind(null, verified = true) { taken++ }
        assertEquals(R.drawable.placeholder_avatar, shadowOf((picture as ImageView).drawable).createdFromResId)
        assertEquals(View.GONE, padlock.visibility)
        assertFalse(picture.performClick())
        holder.bind(null, verified = false) { taken++ }
        picture.performClick()
        assertEquals(1, taken)
    }

    @Test
    fun urlLoadsFromApiWithSignedInUsersTokenAndPadlockWhenVerified() {
        val server = MockWebServer()
        FrameworkConstants.apiUrl = server.url("/").toString().trimEnd('/')
        OAuthTokenPreference(app).user = User("u1", "a@b.c", "tok9")
        holder.bind("/pictures/u1", verified = true) { error("verified pictures are not retaken") }
        assertEquals(View.VISIBLE, padlock.visibility)
        assertFalse(picture.performClick())
        assertEquals("/pictures/u1?access_token=tok9", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        server.shutdown()
    }
}
