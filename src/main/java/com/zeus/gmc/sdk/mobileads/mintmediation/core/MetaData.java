/*
 * Holds optional user privacy and ad settings (consent, age restriction, age, gender, US privacy
 * limit and mute) as plain get/set pairs, with no validation or rules linking the fields. Boxed
 * types let each field hold null for a value never set, so readers must check for null before
 * unboxing.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MetaData {

    /**
     * Every field starts as null and any setter accepts null to clear it. Unboxing a null Boolean
     * into boolean throws NullPointerException.
     */
    private Boolean userConsent;
    private Boolean ageRestricted;
    private Integer userAge;
    private String userGender;
    private Boolean usPrivacyLimit;
    private Boolean muted;

    public MetaData() {
        // AppMethodBeat.i and AppMethodBeat.o with the same id mark method entry and exit for
        // Matrix tracing, so each path out must reach the .o call.
        AppMethodBeat.i(64392);
        userConsent = null;
        ageRestricted = null;
        userAge = null;
        userGender = null;
        usPrivacyLimit = null;
        muted = null;
        AppMethodBeat.o(64392);
    }

    public Boolean getAgeRestricted() {
        return ageRestricted;
    }

    public void setAgeRestricted(Boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
    }

    public void setUserAge(Integer userAge) {
        this.userAge = userAge;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public Boolean getUserConsent() {
        return userConsent;
    }

    public void setUserConsent(Boolean userConsent) {
        this.userConsent = userConsent;
    }

    public Boolean getMuted() {
        return muted;
    }

    public void setMuted(Boolean mMuted) {
        this.muted = mMuted;
    }

    public Boolean getUSPrivacyLimit() {
        return usPrivacyLimit;
    }

    public void setUSPrivacyLimit(Boolean mUSPrivacyLimit) {
        this.usPrivacyLimit = mUSPrivacyLimit;
    }

    public Integer getUserAge() {
        return userAge;
    }

    public String getUserGender() {
        return userGender;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(64412);
        // Labels carry an m prefix that the field names lack, and unset fields print as null, e.g.
        // MetaData{mUserConsent=null, ...}.
        StringBuilder sb = new StringBuilder("MetaData{");
        sb.append("mUserConsent=").append(userConsent);
        sb.append(", mAgeRestricted=").append(ageRestricted);
        sb.append(", mUserAge=").append(userAge);
        sb.append(", mUserGender=").append(userGender);
        sb.append(", mUSPrivacyLimit=").append(usPrivacyLimit);
        sb.append(", mMuted=").append(muted);
        sb.append('}');
        // The string is built before the exit mark so that the mark follows all of the method's
        // work.
        String sb2 = sb.toString();
        AppMethodBeat.o(64412);
        return sb2;
    }
}
