package com.ot.pubsub;

/** A project's publishing settings, made with {@link Builder}. */
public class Configuration {
    private final String projectId;
    private final String privateKeyId;
    private final String instanceId;
    private final boolean international;
    private final boolean needGzipAndEncrypt;

    private Configuration(Builder builder) {
        this.projectId = builder.projectId;
        this.privateKeyId = builder.privateKeyId;
        this.instanceId = builder.instanceId;
        this.international = builder.international;
        this.needGzipAndEncrypt = builder.needGzipAndEncrypt;
    }

    public String getProjectId() {
        return projectId;
    }

    /** The id of the project's key, which the token service signs the project's tokens with. */
    public String getPrivateKeyId() {
        return privateKeyId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public boolean isInternational() {
        return international;
    }

    /** Whether the project's messages are sent gzipped and encrypted. */
    public boolean isNeedGzipAndEncrypt() {
        return needGzipAndEncrypt;
    }

    public static class Builder {
        private String projectId;
        private String privateKeyId;
        private String instanceId;
        private boolean international;
        private boolean needGzipAndEncrypt;

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setPrivateKeyId(String privateKeyId) {
            this.privateKeyId = privateKeyId;
            return this;
        }

        public Builder setInstanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        public Builder setInternational(boolean international) {
            this.international = international;
            return this;
        }

        public Builder setNeedGzipAndEncrypt(boolean needGzipAndEncrypt) {
            this.needGzipAndEncrypt = needGzipAndEncrypt;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
