/*
 * Binds rows of the message-center list: onCreateDefViewHolder inflates the row layout and convert
 * fills it from one MsgItem. convert first builds the headline from msgType and the comment or
 * reply state. It then formats the sender name into that headline and styles the name with a span,
 * sets the time, avatar and rank badge, and finally shows either the follow button or the video
 * cover. buildRemindText supplies the mention-style headline for types 9 and 10. The context
 * passed to the constructor is kept in a field and read on every bind; when it is null the
 * headline is empty and the content line stays hidden.
 */
package app.msgcenter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.account.AccountManager2;
import app.content.DensityUtils;
import app.follow.diff.MultiItemAdapter;
import app.glide.CrashReporter;
import app.image.ImageLoaderHelper;
import app.image.ImageOptions;
import app.message.model.MsgItem;
import app.ui.widget.ButtonStyler;
import app.util.AvatarUtil;
import app.util.DateUtils2;
import app.util.ImageLoadUtils;
import app.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Adapter over MsgItem rows; holders it creates ignore viewType and all use item_msg_layout, so
 * every per-type difference is applied in convert.
 */
public final class MsgCenterListAdapter extends MultiItemAdapter {
    /**
     * Read by convert for resources, span styling and relative-time formatting, and by
     * onCreateDefViewHolder for inflation; a null value makes convert set an empty headline.
     */
    public Context context;

    /**
     * The context is kept both here and in the superclass; the list is handed to MultiItemAdapter
     * as the row data.
     */
    public MsgCenterListAdapter(Context context, List<MsgItem> list, String str) {
        super(context, list);
        this.context = context;
    }

    /**
     * Returns the remind_you string alone for null or empty content, otherwise "<remind_you>:
     * <content>", so an empty mention text never leaves a dangling colon and space.
     */
    public final String buildRemindText(Context context, String content) {
        AppMethodBeat.i(44843);
        String string;
        if (content == null || content.length() == 0) {
            string = context.getResources().getString(R.string.remind_you);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.remind_you)");
            AppMethodBeat.o(44843);
            return string;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.remind_you));
        sb.append(": ");
        // The user text goes through escapePercent because convert later uses this result as a
        // String.format pattern with the sender name as its only argument.
        sb.append(UrlUtils.INSTANCE.escapePercent(content));
        string = sb.toString();
        AppMethodBeat.o(44843);
        return string;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        SpannableString spannableString;
        AppMethodBeat.i(44831);
        // The cast assumes the adapter only holds MsgItem entries; checkNotNullParameter throws if
        // the item is null, before any view is touched.
        MsgItem msgItem = (MsgItem) obj;
        AppMethodBeat.i(44827);
        Intrinsics.checkNotNullParameter(msgItem, "item");
        if (baseQuickViewHolder != null) {
            FollowButton followButton = (FollowButton) baseQuickViewHolder.getView(R.id.iv_follow);
            if (followButton != null) {
                // The follow button is restyled on every bind, even for types that later hide it,
                // so its look does not depend on what the row showed before.
                ButtonStyler.applyFollowButtonStyle(followButton);
            }
        }
        if (baseQuickViewHolder != null) {
            // The new-message dot is visible only while readStatus is 0; any other value hides it.
            baseQuickViewHolder.setVisible(R.id.view_new, msgItem.readStatus == 0);
        }
        if (baseQuickViewHolder != null) {
            AppMethodBeat.i(44839);
            Context context = this.context;
            if (context != null) {
                String string;
                // Picks the headline pattern per msgType. Most patterns carry a %s for the sender
                // name that is filled in below, and any type not listed falls back to the like
                // text.
                switch (msgItem.msgType) {
                    case 1:
                        string = context.getResources().getString(R.string.msg_center_like);
                        break;
                    case 2:
                        string = context.getResources().getString(R.string.msg_center_share);
                        break;
                    case 3:
                        string = context.getResources().getString(R.string.msg_center_download);
                        break;
                    case 4:
                        string = context.getResources().getString(R.string.msg_center_follow);
                        break;
                    case 6:
                        // Type 6 is an anonymous like: this text is shown as is, with no sender
                        // name formatted or highlighted.
                        string = context.getResources().getString(R.string.anonymous_user_like_video);
                        break;
                    // Comment (7) and mention (9) messages share one decision chain. Each branch
                    // ends in break, so control never falls into case 8.
                    case 7:
                    case 9:
                        // commentType 2 marks a reply, so the reply's own delete, online and
                        // content fields decide the text; other comment types use the comment
                        // fields below.
                        if (msgItem.commentType == 2) {
                            if (msgItem.replyDeleteStatus == 1) {
                                // The "%s " prefix lets the sender name be formatted in front of
                                // the notice. For sender "Ann" this gives "Ann " followed by the
                                // removed text, with the highlight span over the first three
                                // characters.
                                string = new StringBuilder("%s ").append(context.getResources().getString(R.string.comment_removed)).toString();
                                break;
                            } else if (msgItem.replyOnlineStatus == 0) {
                                string = new StringBuilder("%s ").append(context.getResources().getString(R.string.comment_break_rule)).toString();
                                break;
                            } else if (msgItem.replyContent.length() == 0) {
                                if (msgItem.msgType == 9) {
                                    string = buildRemindText(context, msgItem.replyContent);
                                    break;
                                } else {
                                    string = context.getResources().getString(R.string.reply_your_comment);
                                    Intrinsics.checkNotNullExpressionValue(string, "it.resources.getString(R\u2026tring.reply_your_comment)");
                                    break;
                                }
                            } else if (msgItem.msgType == 9) {
                                string = buildRemindText(context, msgItem.replyContent);
                                break;
                            } else {
                                // The escaped reply text is appended after reply_you. Only the
                                // pattern's own %s, not user text, is then seen by String.format.
                                string = context.getResources().getString(R.string.reply_you) + UrlUtils.INSTANCE.escapePercent(msgItem.replyContent);
                                break;
                            }
                        } else if (msgItem.commentDeleteStatus == 1) {
                            string = new StringBuilder("%s ").append(context.getResources().getString(R.string.comment_removed)).toString();
                            break;
                        } else if (msgItem.commentOnlineStatus == 0) {
                            string = new StringBuilder("%s ").append(context.getResources().getString(R.string.comment_break_rule)).toString();
                            break;
                        } else if (msgItem.commentContent.length() == 0) {
                            if (msgItem.msgType == 9) {
                                string = buildRemindText(context, msgItem.commentContent);
                                break;
                            } else {
                                string = context.getResources().getString(R.string.comment_your_video);
                                Intrinsics.checkNotNullExpressionValue(string, "it.resources.getString(R\u2026tring.comment_your_video)");
                                break;
                            }
                        } else if (msgItem.msgType == 9) {
                            string = buildRemindText(context, msgItem.commentContent);
                            break;
                        } else {
                            string = context.getResources().getString(R.string.comment_you) + UrlUtils.INSTANCE.escapePercent(msgItem.commentContent);
                            break;
                        }
                    case 8:
                        string = context.getResources().getString(R.string.msg_center_duet);
                        break;
                    case 10:
                        // Type 10 uses the video title as the mention text; an empty title yields
                        // the bare remind text.
                        string = buildRemindText(context, msgItem.videoTitle);
                        break;
                    default:
                        string = context.getResources().getString(R.string.msg_center_like);
                        break;
                }
                Intrinsics.checkNotNullExpressionValue(string, "when (item.msgType) {\n  \u2026enter_like)\n            }");
                // Only type 6 skips name formatting; every other type goes through String.format
                // and the name span.
                if (6 == msgItem.msgType) {
                    spannableString = new SpannableString(string);
                } else {
                    String senderName = msgItem.senderName;
                    AppMethodBeat.i(44850);
                    Context context2 = this.context;
                    // Starts as null so that either a missing context or a caught exception leads
                    // to the empty-text fallback below.
                    spannableString = null;
                    if (context2 != null) {
                        try {
                            String format;
                            // An empty pattern makes the headline just the sender name, so the
                            // span then covers the whole text.
                            if (string.length() != 0) {
                                format = String.format(string, Arrays.copyOf(new Object[]{senderName}, 1));
                                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                            } else {
                                format = senderName;
                            }
                            SpannableString formatted = new SpannableString(format);
                            // The span runs from the first occurrence of the name to its end. If
                            // the formatted text does not contain the name, indexOf gives -1 and
                            // setSpan throws, which lands in the catch and the row shows empty
                            // text.
                            int k = format.indexOf(senderName);
                            formatted.setSpan(new TextAppearanceSpan(context2, R.style.msg_account_style), k, senderName.length() + k, 18);
                            spannableString = formatted;
                        } catch (Exception exception) {
                            // The failure is recorded with the pattern and the name instead of
                            // crashing the bind; spannableString stays null and becomes empty
                            // text.
                            CrashReporter.recordException(new RuntimeException("MsgCenterListAdapter format error, message=" + string + ", name=" + senderName));
                        }
                    }
                    // Falls back to an empty text when there is no context or formatting failed.
                    if (spannableString == null) {
                        spannableString = new SpannableString("");
                    }
                    AppMethodBeat.o(44850);
                }
            } else {
                spannableString = new SpannableString("");
            }
            AppMethodBeat.o(44839);
            baseQuickViewHolder.setText2(R.id.tv_name, spannableString);
        }
        if (baseQuickViewHolder != null) {
            // pushTime is taken as seconds and multiplied by 1000 for the millisecond Date
            // constructor, so a value of 60 becomes 60000 ms.
            baseQuickViewHolder.setText2(R.id.tv_time, DateUtils2.INSTANCE.formatRelativeTime(this.context, new Date(msgItem.pushTime * 1000)));
        }
        // Only anonymous likes get a fixed avatar placeholder; for other types the placeholder is
        // set to null on the options.
        Integer valueOf = 6 == msgItem.msgType ? Integer.valueOf(R.drawable.anonymous_avatar) : null;
        if (baseQuickViewHolder != null) {
            ImageView imageView = (ImageView) baseQuickViewHolder.getView(R.id.iv_avatar);
            if (imageView != null) {
                // Avatar options are derived from the sender id, and the placeholder chosen above
                // is applied to them before loading.
                ImageOptions avatarOptions = ImageLoaderHelper.getAvatarOptions(msgItem.senderId);
                avatarOptions.placeHolder = valueOf;
                String senderIcon = msgItem.senderIcon;
                String senderUserId = msgItem.senderId;
                AppMethodBeat.i(30819);
                ImageLoaderHelper.loadImage(imageView, senderIcon, senderUserId, avatarOptions, null);
                AppMethodBeat.o(30819);
            }
        }
        ImageView rankImage = null;
        if (baseQuickViewHolder != null) {
            rankImage = (ImageView) baseQuickViewHolder.getView(R.id.iv_rank_img);
        }
        // Called even when the holder is null, in which case rankImage is passed as null.
        AvatarUtil.bindAvatar(rankImage, msgItem.topicWidgetUrl, msgItem.userRank);
        // The mention icon and content line are hidden first because holders are rebound with
        // different items; only the comment and mention branch turns them back on.
        if (baseQuickViewHolder != null) {
            baseQuickViewHolder.setVisible(R.id.iv_at, false);
            baseQuickViewHolder.setVisible(R.id.tv_content, false);
        }
        // Decides per type whether the row ends with a follow button (type 4) or a video cover
        // (all other types).
        switch (msgItem.msgType) {
            case 4:
                AppMethodBeat.i(44833);
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisible(R.id.iv_cover, false);
                }
                String senderId = msgItem.senderId;
                AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
                Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
                // No follow button is offered when the follower is the signed-in user.
                if (Intrinsics.areEqual(senderId, accountManager2.getUserId())) {
                    if (baseQuickViewHolder != null) {
                        baseQuickViewHolder.setVisible(R.id.iv_follow, false);
                    }
                } else {
                    if (baseQuickViewHolder != null) {
                        baseQuickViewHolder.setVisibleOrInvisible(R.id.iv_follow, true);
                    }
                    if (baseQuickViewHolder != null) {
                        FollowButton followButton2 = (FollowButton) baseQuickViewHolder.getView(R.id.iv_follow);
                        if (followButton2 != null) {
                            int followStatus = msgItem.followStatus;
                            // Only statuses 0 and 1 set the button; any other value leaves
                            // whatever following state the button already had.
                            if (followStatus == 0) {
                                followButton2.setFollowing(false);
                            } else if (followStatus == 1) {
                                followButton2.setFollowing(true);
                            }
                        }
                    }
                    if (baseQuickViewHolder != null) {
                        // Registers the follow button as a child-click target so the adapter's
                        // item-child click handling receives taps on it.
                        baseQuickViewHolder.addOnClickListener(R.id.iv_follow);
                    }
                }
                AppMethodBeat.o(44833);
                break;
            // Comment, mention and video-mention rows: optional content line, mention icon for 9
            // and 10, cover image, no follow button.
            case 7:
            case 9:
            case 10:
                Context context3 = this.context;
                if (context3 != null) {
                    TextView textView = null;
                    if (baseQuickViewHolder != null) {
                        textView = (TextView) baseQuickViewHolder.getView(R.id.tv_content);
                    }
                    // Comment text is shown only for replies. Empty text collapses the view.
                    if (msgItem.commentType == 2) {
                        if (textView != null) {
                            String commentText;
                            // For a reply the content line shows the comment that was replied to,
                            // or a removed or rule-break notice in its place, while the headline
                            // shows the reply.
                            if (msgItem.commentDeleteStatus == 1) {
                                commentText = context3.getResources().getString(R.string.comment_removed);
                            } else if (msgItem.commentOnlineStatus == 0) {
                                commentText = context3.getResources().getString(R.string.comment_break_rule);
                            } else {
                                commentText = msgItem.commentContent;
                            }
                            textView.setText(commentText);
                            CharSequence text = textView.getText();
                            Intrinsics.checkNotNullExpressionValue(text, "text");
                            // The view is shown only when the text set just above is non-empty, so
                            // a reply to an empty comment leaves no blank line.
                            textView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                        }
                    } else if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                int msgType = msgItem.msgType;
                // The mention icon appears only for types 9 and 10; type 7 hides it again.
                if (msgType == 9 || msgType == 10) {
                    if (baseQuickViewHolder != null) {
                        baseQuickViewHolder.setVisible(R.id.iv_at, true);
                    }
                } else if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisible(R.id.iv_at, false);
                }
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisibleOrInvisible(R.id.iv_cover, true);
                }
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisible(R.id.iv_follow, false);
                }
                if (baseQuickViewHolder != null) {
                    ImageView cover = (ImageView) baseQuickViewHolder.getView(R.id.iv_cover);
                    if (cover != null) {
                        // Loads the video image into the cover using R.drawable.ic_msg_cover and a
                        // radius-like value of 2 dp converted to pixels; the other arguments are
                        // fixed for every row.
                        ImageLoadUtils.loadImageDefaultCrop(cover, msgItem.videoImg, R.drawable.ic_msg_cover, DensityUtils.dpToPxDefault(2.0f), true, null, 32);
                        break;
                    }
                }
                break;
            // Like, share, download, anonymous-like, duet and unknown types: the time is set
            // again, the cover is loaded and the follow button is hidden.
            default:
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setText2(R.id.tv_time, DateUtils2.INSTANCE.formatRelativeTime(this.context, new Date(msgItem.pushTime * 1000)));
                }
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisibleOrInvisible(R.id.iv_cover, true);
                }
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisible(R.id.iv_follow, false);
                }
                if (baseQuickViewHolder != null) {
                    ImageView cover = (ImageView) baseQuickViewHolder.getView(R.id.iv_cover);
                    if (cover != null) {
                        ImageLoadUtils.loadImageDefaultCrop(cover, msgItem.videoImg, R.drawable.ic_msg_cover, DensityUtils.dpToPxDefault(2.0f), true, null, 32);
                        break;
                    }
                }
                break;
        }
        if (baseQuickViewHolder != null) {
            // Avatar taps are registered for every message type, after all per-type setup.
            baseQuickViewHolder.addOnClickListener(R.id.iv_avatar);
        }
        AppMethodBeat.o(44827);
        AppMethodBeat.o(44831);
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(44819);
        LayoutInflater from = LayoutInflater.from(this.context);
        // attachToRoot is false so the parent only supplies layout parameters and the list
        // attaches the row itself.
        BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(from.inflate(R.layout.item_msg_layout, viewGroup, false));
        AppMethodBeat.o(44819);
        return baseQuickViewHolder;
    }
}
