// Stand-in for Firebase's FirebaseOptions: the app's identifiers and its storage bucket.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String projectId;
    private final String storageBucket;

    private FirebaseOptions(Builder builder) {
        applicationId = builder.applicationId;
        apiKey = builder.apiKey;
        projectId = builder.projectId;
        storageBucket = builder.storageBucket;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String projectId;
        private String storageBucket;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Accepts null or empty here; Firebase's setter rejects an empty api key.
         */
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        /**
         * Builds even without an application id; Firebase rejects an empty or missing one.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
