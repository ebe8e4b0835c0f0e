// Stand-in for Firebase Storage's StorageMetadata: the content type of an uploaded object.
package com.google.firebase.storage;

/**
 * Only the content type; no custom metadata, name or size.
 */
public final class StorageMetadata {
    private final String contentType;

    private StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public static final class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
