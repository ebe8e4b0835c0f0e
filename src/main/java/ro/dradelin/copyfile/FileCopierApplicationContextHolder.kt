/*
 * Holds the Context used by the copyFile overload taking no Context.
 */
package ro.dradelin.copyfile

import android.content.Context

object FileCopierApplicationContextHolder {

    @JvmStatic
    lateinit var applicationContext: Context
}
