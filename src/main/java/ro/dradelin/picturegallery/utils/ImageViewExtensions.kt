/*
 * Returns an ImageView's bitmap, or null unless its drawable is a BitmapDrawable.
 */
package ro.dradelin.picturegallery.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

fun ImageView.getBitmap(): Bitmap? = (drawable as? BitmapDrawable)?.bitmap
