/*
 * Stores the authorization string encrypted in preferences, with a decrypted copy held in memory.
 * The first get or set decrypts the stored value into an AtomicReference; set updates that cache
 * and then the encrypted preference, and null clears both.
 */
package ro.dradelin.agenda.utils.preferences

import com.chibatching.kotpref.KotprefModel
import java.util.concurrent.atomic.AtomicReference
import ro.dradelin.secrets.Secrets

object UserAuthorizationStore : KotprefModel() {
	private var encryptedAuthorization by nullableStringPref()
	/**
	 * lazy defers decryption to the first access and runs it only once.
	 */
	private val cachedAuthorization = lazy {
		AtomicReference(
			if (encryptedAuthorization != null)
				Secrets.getAuthorizationCipher().decrypt(encryptedAuthorization!!)
			else null
		)
	}

	fun get(): String? = cachedAuthorization.value.get()

	fun set(value: String?) {
		if (value != null) {
			cachedAuthorization.value.set(value)
			encryptedAuthorization = Secrets.getAuthorizationCipher().encrypt(value)
		} else {
			cachedAuthorization.value.set(null)
			encryptedAuthorization = null
		}
	}

	override val commitAllPropertiesByDefault: Boolean
		get() = true
}
