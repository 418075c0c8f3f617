/*
 * Shows the signed-in user's verification picture in a single view holder. The holder is bound
 * empty at once, then bound again with the URL and verified flag from the API.
 */
package com.fensanix.features.verification.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import kotlinx.coroutines.launch

/** The signed-in user's verification picture, from the API; a tap on an unverified one takes a new picture. */
class VerificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = VerificationPictureViewHolder(layoutInflater.inflate(R.layout.list_verification_picture, null))
        setContentView(holder.itemView)
        holder.bind()
        lifecycleScope.launch {
            // A failed response leaves the empty binding in place and shows no error.
            val picture = (puffinComponent().verificationApiService().picture() as? ApiResponse.Success)?.data ?: return@launch
            // The lambda opens the system camera with startActivity, so no captured picture comes
            // back to this activity.
            holder.bind(picture.url, picture.verified) { startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) }
        }
    }
}
