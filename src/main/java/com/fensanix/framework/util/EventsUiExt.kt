package com.fensanix.framework.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/** Every descendant of this group that is a [clazz]. */
fun <T : View> ViewGroup.findChildrenByClass(clazz: Class<T>): List<T> = (0 until childCount).map(::getChildAt).flatMap {
    listOfNotNull(it.takeIf(clazz::isInstance)?.let(clazz::cast)) + ((it as? ViewGroup)?.findChildrenByClass(clazz) ?: emptyList())
}

/** The drawable [id], tinted [color]. */
fun getDrawable(context: Context, @DrawableRes id: Int, @ColorInt color: Int): Drawable =
    ContextCompat.getDrawable(context, id)!!.mutate().apply { setTint(color) }

/** The theme's value of [attr], as a colour (a colour resource is looked up). */
fun resolveColor(@AttrRes attr: Int, context: Context): Int {
    val value = TypedValue().also { context.theme.resolveAttribute(attr, it, true) }
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

/** The theme's raw value of [attr]. */
fun resolveInt(@AttrRes attr: Int, context: Context): Int =
    TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

/** Titles the action bar with [title], or the screen's own title. */
fun setupToolbar(activity: AppCompatActivity, title: String?) {
    activity.supportActionBar?.title = title ?: activity.title
}
