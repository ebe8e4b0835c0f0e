/*
 * Provides an MD5 digest of a string's UTF-8 bytes, Base64 text and lowercase hex; MD5 and Base64
 * log any exception and return an empty result instead.
 */
package ro.dradelin.agenda.utils.hash

import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger

object Hash {

	fun md5(original: String): ByteArray {
		return try {
			val md = MessageDigest.getInstance("MD5")
			md.update(original.toByteArray())
			md.digest()
		} catch (e: NoSuchAlgorithmException) {
			ExceptionLogger.log(e)
			byteArrayOf()
		}

	}

	fun base64(original: String): String {
		return base64(original.toByteArray())
	}

	fun base64(data: ByteArray): String {
		return try {
			// DEFAULT flags insert line breaks, so the returned text includes a trailing newline.
			Base64.encodeToString(data, Base64.DEFAULT)
		} catch (e: Exception) {
			ExceptionLogger.log(e)
			""
		}
	}

	fun hexString(bytes: ByteArray): String {
		val hexString = StringBuilder()
		for (i in bytes.indices) {
			// Masking to 0..255 removes sign extension, and padding keeps two digits: byte -1
			// becomes "ff", and byte 10 becomes "a", then "0a".
			val hex = StringBuilder(Integer.toHexString(0xFF and bytes[i].toInt()))
			while (hex.length < 2) {
				hex.insert(0, "0")
			}
			hexString.append(hex.toString())
		}
		return hexString.toString()
	}

}
