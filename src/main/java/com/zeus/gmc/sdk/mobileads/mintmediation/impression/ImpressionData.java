/*
 * Holds the figures for one ad impression as an immutable value. Callers fill a Builder through
 * chained setters, and build() passes that Builder to the constructor. The constructor copies each
 * field once into final fields, which the getters then read back.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.impression;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * ImpressionData 包含单次广告展示的参数
 */
public class ImpressionData {
    private final double revenue;
    private final String currency;
    private final String country;
    private final String placementId;
    private final String mediationId;
    private final String adType;
    private final int valueType;

    /**
     * Copies the Builder's current values, so later setter calls on the same Builder do not change
     * this object. Any setter never called leaves its default: revenue and valueType read 0, and
     * the strings read null.
     */
    public ImpressionData(Builder builder) {
        // The i and o calls share one id so the tracer can pair method entry with exit; o must run
        // before the method returns.
        AppMethodBeat.i(68125);
        revenue = builder.revenue;
        currency = builder.currency;
        country = builder.country;
        placementId = builder.placementId;
        mediationId = builder.mediationId;
        adType = builder.adType;
        valueType = builder.valueType;
        AppMethodBeat.o(68125);
    }

    public String getAdType() {
        return adType;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getRevenue() {
        return revenue;
    }

    public int getValueType() {
        return valueType;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(68148);
        // Each string field is wrapped in single quotes, so a null field prints as 'null', for
        // example currency='null'.
        String result = "ImpressionData{" +
                "revenue=" + revenue +
                ", currency='" + currency + '\'' +
                ", country='" + country + '\'' +
                ", placementId='" + placementId + '\'' +
                ", mediationId='" + mediationId + '\'' +
                ", adType='" + adType + '\'' +
                ", valueType=" + valueType +
                '}';
        AppMethodBeat.o(68148);
        return result;
    }

    /**
     * Each setter returns the Builder itself, allowing chains such as new
     * Builder().setRevenue(0.5).setCurrency("USD").build(). One Builder can build several objects,
     * each holding the values set at its build() call.
     */
    public static class Builder {
        private double revenue;
        private String currency;
        private String country;
        private String placementId;
        private String mediationId;
        private String adType;
        private int valueType;

        public Builder setRevenue(double revenue) {
            this.revenue = revenue;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setMediationId(String mediationId) {
            this.mediationId = mediationId;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }

        public ImpressionData build() {
            AppMethodBeat.i(68166);
            ImpressionData data = new ImpressionData(this);
            AppMethodBeat.o(68166);
            return data;
        }
    }
}
