/*
 * Mutable holder for one account's profile, with public fields that callers read and write
 * directly, plus a few accessors that normalise placeholder values. getEmail and getIconUrl turn
 * such values into empty strings on read, and setIconUrl does the same on write. equals compares
 * nearly every field, while hashCode uses only five identity fields that equals also compares, so
 * equal objects keep equal hashes. toString builds a labelled debug string through TracedHelpers.
 * The no-argument constructor leaves every field at its default, and the long constructor fills
 * the basic profile, count, token and money fields.
 */
package app.account;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.bind.AccountBindInfo;

import java.util.Map;
import java.util.Objects;

import app.trace.util.TracedHelpers;
import app.util.StringUtils;

public class AccountInfo {
    public String topicWidgetUrl;
    public String topicLink;
    public int blacklistStatus;
    public int blacklistCount;
    public String awsBirthday;
    public int awsGender;
    public int awsAgeThreshold;
    public int level;
    public int accountLevel;
    public int widgetType;
    public int gender;
    public String ppId;
    public String rId;
    public int identity;
    public int userRank;
    public int badgeType;
    public String badgeName;
    public int croreType;
    /**
     * Not compared in equals and not printed by toString, so two accounts that differ only in
     * their bind infos are still equal.
     */
    public Map<Integer, AccountBindInfo> accountBindInfos;
    public String extraInfo;
    public String shareUrl;
    public int accountType;
    public String externalId;
    public String internalId;
    public String nickName;
    public String iconUrl;
    public String email;
    public String introduction;
    public long followCount;
    public long fansCount;
    public long likedCount;
    public int followStatus;
    public String externalToken;
    public String token;
    public int ppIdUpdateTime;
    /**
     * The only volatile field, so a write from one thread is seen by reads on other threads
     * without locking; the other fields have no such guarantee.
     */
    public volatile String phone;
    public String birthday;
    public int highestLevel;
    public int totalMedalCount;
    /**
     * Compared with == in equals, so two accounts are equal only when their points values match
     * exactly.
     */
    public double points;
    public String creatorType;
    /** The user's content language ("contentLanguage"), which decides the video language. */
    public String profileTag;
    public String cp;
    public double totalMoney;
    public String extraText;
    public String moneyUnit;
    /** The account status that the user-detail response gives ("status"). */
    public int status;
    /** The number of works (videos) the account has published; 0 until a response fills it. */
    public int worksCount;

    /**
     * Leaves every field at its Java default (null, 0 or 0.0). On a fresh object getIconUrl
     * therefore returns null, because only the literal text "null" is mapped to an empty string.
     */
    public AccountInfo() {
    }

    public String getBirthday() {
        return this.birthday;
    }

    /**
     * Returns "" whenever StringUtils.isNullString(email) holds and the stored value otherwise.
     * The field itself is never changed, so equals and toString still see the raw value.
     */
    public String getEmail() {
        AppMethodBeat.i(36204);
        if (StringUtils.isNullString(email)) {
            AppMethodBeat.o(36204);
            return "";
        }
        String str = email;
        AppMethodBeat.o(36204);
        return str;
    }

    /**
     * Only the exact text "null" becomes "". A null field is still returned as null, since
     * TextUtils.equals("null", null) is false.
     */
    public String getIconUrl() {
        AppMethodBeat.i(36223);
        if (TextUtils.equals("null", iconUrl)) {
            AppMethodBeat.o(36223);
            return "";
        }
        String str = iconUrl;
        AppMethodBeat.o(36223);
        return str;
    }

    /**
     * Applies the same rule on write: "null" is stored as "", while null and every other value are
     * stored as given. Direct writes to the public field skip this check.
     */
    public void setIconUrl(String str) {
        AppMethodBeat.i(36226);
        if (TextUtils.equals("null", str)) {
            str = "";
        }
        iconUrl = str;
        AppMethodBeat.o(36226);
    }

    /**
     * Any object that is not an AccountInfo, null included, is unequal. Strings are compared with
     * TextUtils.equals, which counts two nulls as equal, and numbers are compared with ==.
     * profileTag, moneyUnit, status, worksCount and accountBindInfos are left out, so two accounts
     * that differ only in those fields are equal.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        AppMethodBeat.i(36481);
        if (!(obj instanceof AccountInfo)) {
            AppMethodBeat.o(36481);
            return false;
        }
        AccountInfo accountInfo = (AccountInfo) obj;
        // The chain of && stops at the first field that differs, so the order of the terms changes
        // only how much work is done, not the result.
        boolean equal = accountType == accountInfo.accountType && TextUtils.equals(externalId, accountInfo.externalId)
                && TextUtils.equals(internalId, accountInfo.internalId) && TextUtils.equals(nickName, accountInfo.nickName)
                && TextUtils.equals(iconUrl, accountInfo.iconUrl) && TextUtils.equals(ppId, accountInfo.ppId)
                && TextUtils.equals(rId, accountInfo.rId) && TextUtils.equals(email, accountInfo.email)
                && TextUtils.equals(introduction, accountInfo.introduction) && gender == accountInfo.gender
                && followStatus == accountInfo.followStatus && followCount == accountInfo.followCount
                && fansCount == accountInfo.fansCount && likedCount == accountInfo.likedCount
                && identity == accountInfo.identity && TextUtils.equals(externalToken, accountInfo.externalToken)
                && TextUtils.equals(token, accountInfo.token) && ppIdUpdateTime == accountInfo.ppIdUpdateTime
                && TextUtils.equals(phone, accountInfo.phone) && userRank == accountInfo.userRank
                && badgeType == accountInfo.badgeType && TextUtils.equals(badgeName, accountInfo.badgeName)
                && croreType == accountInfo.croreType && TextUtils.equals(extraInfo, accountInfo.extraInfo)
                && TextUtils.equals(shareUrl, accountInfo.shareUrl)
                && TextUtils.equals(topicWidgetUrl, accountInfo.topicWidgetUrl)
                && TextUtils.equals(topicLink, accountInfo.topicLink) && blacklistStatus == accountInfo.blacklistStatus
                && blacklistCount == accountInfo.blacklistCount && TextUtils.equals(birthday, accountInfo.birthday)
                && highestLevel == accountInfo.highestLevel && totalMedalCount == accountInfo.totalMedalCount
                && TextUtils.equals(awsBirthday, accountInfo.awsBirthday) && awsGender == accountInfo.awsGender
                && awsAgeThreshold == accountInfo.awsAgeThreshold && points == accountInfo.points
                && TextUtils.equals(creatorType, accountInfo.creatorType) && TextUtils.equals(cp, accountInfo.cp)
                && totalMoney == accountInfo.totalMoney && TextUtils.equals(extraText, accountInfo.extraText)
                && level == accountInfo.level && accountLevel == accountInfo.accountLevel
                && widgetType == accountInfo.widgetType;
        AppMethodBeat.o(36481);
        return equal;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes only accountType, externalId, internalId, ppId and rId. Each of these is also
        // compared in equals, so equal objects always hash alike. Any field added here must also
        // be compared in equals, or that rule breaks; Objects.hash accepts null fields.
        return Objects.hash(accountType, externalId, internalId, ppId, rId);
    }

    @Override
    public String toString() {
        // The output starts with "AccountInfo{mType=", and each label carries an m prefix that the
        // field name lacks. extraInfo, extraText, profileTag, moneyUnit, status, worksCount and
        // accountBindInfos are not printed.
        StringBuilder sb = TracedHelpers.newStringBuilderWithText(36476, "AccountInfo{mType=");
        sb.append(accountType);
        sb.append(", mExternalId='");
        // Each helper call appends the value, then a closing quote, then the next label, so the
        // string values from externalId through token appear inside single quotes.
        TracedHelpers.appendStringCharString(sb, externalId, '\'', ", mInternalId='");
        TracedHelpers.appendStringCharString(sb, internalId, '\'', ", mNickName='");
        TracedHelpers.appendStringCharString(sb, nickName, '\'', ", mEmail='");
        TracedHelpers.appendStringCharString(sb, email, '\'', ", mGender=");
        sb.append(gender);
        sb.append(", mIconUrl='");
        TracedHelpers.appendStringCharString(sb, iconUrl, '\'', ", mPPId='");
        TracedHelpers.appendStringCharString(sb, ppId, '\'', ", mRId='");
        TracedHelpers.appendStringCharString(sb, rId, '\'', ", mIdentity=");
        sb.append(identity);
        sb.append(", mIntroduction='");
        TracedHelpers.appendStringCharString(sb, introduction, '\'', ", mFollowCount=");
        sb.append(followCount);
        sb.append(", mFansCount=");
        sb.append(fansCount);
        sb.append(", mLikedCount=");
        sb.append(likedCount);
        sb.append(", mFollowStatus=");
        sb.append(followStatus);
        sb.append(", mExternalToken='");
        TracedHelpers.appendStringCharString(sb, externalToken, '\'', ", mToken='");
        TracedHelpers.appendStringCharString(sb, token, '\'', ", mPpIdUpdateTime=");
        // From phone on, values go through plain StringBuilder.append, so strings are unquoted and
        // a null prints as null. The last call adds widgetType and the closing '}', using the same
        // trace id 36476 that was given when the builder was made.
        return TracedHelpers.appendIntCharTraced(sb.append(ppIdUpdateTime).append(", mPhone=").append(phone)
                .append(", mUserRank=").append(userRank).append(", mBadgeType=").append(badgeType)
                .append(", mBadgeName=").append(badgeName).append(", mCroreType=").append(croreType)
                .append(", mShareUrl=").append(shareUrl).append(", mTopicWidgetUrl=").append(topicWidgetUrl)
                .append(", mTopicLink=").append(topicLink).append(", mBlacklistStatus=").append(blacklistStatus)
                .append(", mBlacklistCount=").append(blacklistCount).append(", mBirthday=").append(birthday)
                .append(", mHighestLevel=").append(highestLevel).append(", mTotalMedalCount=").append(totalMedalCount)
                .append(", mAWSBirthday=").append(awsBirthday).append(", mAWSGender=").append(awsGender)
                .append(", mAWSAgeThreshold=").append(awsAgeThreshold).append(", mPoints=").append(points)
                .append(", mCreatorType=").append(creatorType).append(", mCp=").append(cp)
                .append(", mTotalMoney=").append(totalMoney).append(", mLevel=").append(level)
                .append(", mAccountLevel=").append(accountLevel).append(", mWidgetType="), widgetType, '}', 36476);
    }

    /**
     * Fields that are not parameters, such as ppId, rId, gender, identity and the badge, level and
     * blacklist fields, keep their defaults and must be set directly afterwards.
     */
    public AccountInfo(int accountType, String externalId, String internalId, String nickName, String iconUrl,
            String email, String introduction, long followCount, long fansCount, long likedCount, int followStatus,
            String externalToken, String token, int ppIdUpdateTime, String phone, String birthday, int highestLevel,
            int totalMedalCount, double points, String creatorType, String cp, double totalMoney, String extraText) {
        // internalId, introduction, token, birthday, creatorType, cp and extraText are taken from the arguments
        this.accountType = accountType;
        this.externalId = externalId;
        this.internalId = internalId;
        this.nickName = nickName;
        // Stored as given, without setIconUrl's "null" check, so a "null" string passed in here
        // stays in the field until getIconUrl maps it on read.
        this.iconUrl = iconUrl;
        this.email = email;
        this.introduction = introduction;
        this.followCount = followCount;
        this.fansCount = fansCount;
        this.likedCount = likedCount;
        this.followStatus = followStatus;
        this.externalToken = externalToken;
        this.token = token;
        this.ppIdUpdateTime = ppIdUpdateTime;
        this.phone = phone;
        this.birthday = birthday;
        this.highestLevel = highestLevel;
        this.totalMedalCount = totalMedalCount;
        this.points = points;
        this.creatorType = creatorType;
        this.cp = cp;
        this.totalMoney = totalMoney;
        this.extraText = extraText;
    }
}
