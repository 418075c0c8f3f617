/*
 * Binds one row of a picture list: a blank URL resets the image to the placeholder avatar and
 * hides the padlock, otherwise Picasso loads the picture from the API base URL into a circular
 * crop and shows the padlock when verified. Tapping the picture calls takePicture only for
 * unverified rows that supply it.
 */
package com.fensanix.features.verification.ui.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.api.repository.UserRepository
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.view.CircleTransformation
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListVerificationPictureBinding
import com.fensanix.puffin.di.puffinComponent
import com.squareup.picasso.Picasso

class VerificationPictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListVerificationPictureBinding.bind(itemView)
    private val picture = binding.userPicture
    private val padlock = binding.userPictureVerified

    fun bind(pictureUrl: String? = null,
             verified: Boolean = false,
             takePicture: (() -> Unit)? = null) {

        if (pictureUrl.isNullOrBlank()) {
            padlock.visibility = View.GONE
            // Cancelling first keeps a load still running for this recycled view's previous row
            // from replacing the placeholder.
            Picasso.with(itemView.context).cancelRequest(picture)
            picture.setImageResource(R.drawable.placeholder_avatar)
        } else {
            with(itemView) {
                val userRepository: UserRepository = context.puffinComponent().userRepository()
                // With no last user the token is null and the URL carries no query string.
                val accessToken = userRepository.getLastUser()?.accessToken

                // The picture endpoint is authorised through the access token query parameter
                Picasso.with(context)
                        .load("${FrameworkConstants.apiUrl}$pictureUrl" + (accessToken?.let { "?access_token=$it" } ?: ""))
                        .placeholder(R.drawable.placeholder_avatar.resolveDrawable(context))
                        .centerCrop()
                        .fit()
                        .transform(CircleTransformation())
                        .into(picture)

                padlock.visibility = if (verified) View.VISIBLE else View.GONE
            }
        }

        if (!verified && takePicture != null) {
            picture.setOnClickListener { takePicture() }
        } else {
            // Clearing is needed because recycled holders would otherwise keep an earlier row's
            // listener.
            picture.setOnClickListener(null)
        }
    }
}
