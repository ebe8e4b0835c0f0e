/*
 * Builds a gallery image whose URL is a GET request to the configured API. The query string holds
 * the API name plus the parameters derived from a model.
 */
package ro.dradelin.internal_social_media.api.retrofit

import java.net.URLEncoder
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.picturegallery.model.GalleryImage

class ImageUrl<in MODEL>(private val argumentsFactory: (MODEL) -> Map<String, Any>) {
    operator fun invoke(model: MODEL): GalleryImage {
        val apiUrl = InternalSocialMediaUI.config.baseApiUrl
        val apiName = InternalSocialMediaUI.config.baseApiName

        // Given id to 5 and thumb to true, this produces id=5&thumb=1, keeping the map's iteration
        // order.
        val postArguments = argumentsFactory(model)
            .map { (key, value) ->
                "${key.urlEncoded}=${value.urlEncoded}"
            }
            .joinToString("&")

        return GalleryImage("${apiUrl}/index.php?api=${apiName}&$postArguments")
    }

    /**
     * Booleans become 1 or 0; other values use toString. Both are then URL-encoded as UTF-8, so
     * spaces turn into +.
     */
    private val Any.urlEncoded: String
        get() = URLEncoder
            .encode(
                when (this) {
                    is Boolean -> {
                        toInt().toString()
                    }
                    else -> {
                        toString()
                    }
                },
                Charsets.UTF_8.toString()
            )

    private fun Boolean.toInt() = if (this) 1 else 0
}
