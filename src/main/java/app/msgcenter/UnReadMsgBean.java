package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Value holder with public mutable fields. equals, hashCode and toString all cover the same eight
 * fields.
 */
public final class UnReadMsgBean {
    public int commentCount = 0;
    public int downloadCount = 0;
    public int duetCount = 0;
    public int followCount = 0;
    public int likeCount = 0;
    public long noticeTime = 0;
    public int shareCount = 0;
    public int unReadCount = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UnReadMsgBean) {
            UnReadMsgBean unReadMsgBean = (UnReadMsgBean) obj;
            if (this.shareCount == unReadMsgBean.shareCount && this.likeCount == unReadMsgBean.likeCount && this.unReadCount == unReadMsgBean.unReadCount && this.downloadCount == unReadMsgBean.downloadCount && this.followCount == unReadMsgBean.followCount && this.commentCount == unReadMsgBean.commentCount && this.duetCount == unReadMsgBean.duetCount && this.noticeTime == unReadMsgBean.noticeTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changing a field after the bean is put in a hash set or used as a map key changes its hash,
     * and lookups then miss it.
     */
    @Override
    public int hashCode() {
        AppMethodBeat.i(44713);
        // Each step multiplies by 31 and adds the next field, wrapping on int overflow. With every
        // field 0 except duetCount = 2, the result is 2 * 31 + Long.hashCode(0) = 62.
        int hashCode = (((((((((((((this.shareCount * 31) + this.likeCount) * 31) + this.unReadCount) * 31) + this.downloadCount) * 31) + this.followCount) * 31) + this.commentCount) * 31) + this.duetCount) * 31) + Long.hashCode(this.noticeTime);
        AppMethodBeat.o(44713);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(44711);
        StringBuilder sb = new StringBuilder();
        sb.append("UnReadMsgBean(shareCount=");
        sb.append(this.shareCount);
        sb.append(", likeCount=");
        sb.append(this.likeCount);
        sb.append(", unReadCount=");
        sb.append(this.unReadCount);
        sb.append(", downloadCount=");
        sb.append(this.downloadCount);
        sb.append(", followCount=");
        sb.append(this.followCount);
        sb.append(", commentCount=");
        sb.append(this.commentCount);
        sb.append(", duetCount=");
        sb.append(this.duetCount);
        sb.append(", noticeTime=");
        sb.append(this.noticeTime);
        sb.append(")");
        String sb2 = sb.toString();
        AppMethodBeat.o(44711);
        return sb2;
    }
}
