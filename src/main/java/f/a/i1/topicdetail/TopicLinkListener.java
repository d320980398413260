/*
 * Link click handler for the topic detail description. Each link type opens its target only when
 * the expand arrow is hidden or the description is already expanded. Otherwise the tap only
 * expands the description, so a first tap on collapsed text stays on the screen. Email links go to
 * DeepLinkHelper.openInBrowser, phone links to DeepLinkHelper.openUrlWithDefault and URL links to
 * AppUtils.navigateToWeb. A blank tap always expands.
 */
package f.a.i1.topicdetail;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.utils.LinkUtils;

import app.deeplink.DeepLinkHelper;
import app.download.task.AppUtils;

public final class TopicLinkListener implements LinkUtils.OnLinkClickListener {
    public final TopicDetailActivity activity;

    public TopicLinkListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onBlankClick() {
        AppMethodBeat.i(29802);
        this.activity.expandDescription();
        AppMethodBeat.o(29802);
    }

    @Override
    public void onEmailClick(String email) {
        AppMethodBeat.i(29790);
        ImageView imageView = (ImageView) this.activity.findViewById(R$id.iv_desc_slide);
        // A hidden arrow means DescLayoutListener found that the text fits, so the link opens at
        // once.
        if (imageView.getVisibility() != View.VISIBLE || this.activity.descExpanded) {
            DeepLinkHelper.INSTANCE.openInBrowser(email);
            AppMethodBeat.o(29790);
            return;
        }
        this.activity.expandDescription();
        AppMethodBeat.o(29790);
    }

    @Override
    public void onPhoneClick(String phone) {
        String effectKeys;
        AppMethodBeat.i(29799);
        ImageView imageView = (ImageView) this.activity.findViewById(R$id.iv_desc_slide);
        if (imageView.getVisibility() != View.VISIBLE || this.activity.descExpanded) {
            // An empty string skips the rewrite but is still passed to openUrlWithDefault below.
            if (!TextUtils.isEmpty(phone)) {
                Uri parse = Uri.parse(phone);
                String path = parse.getPath();
                // The music picker needs to know which topic it was opened from
                if (!TextUtils.isEmpty(path) && TextUtils.equals("/app/music_select", path)) {
                    Uri.Builder buildUpon = Uri.parse(phone).buildUpon();
                    // Example: a link whose path is /app/music_select gets a topicKey query
                    // parameter added, and also topicEffectKeys when the topic has them.
                    buildUpon.appendQueryParameter("topicKey", this.activity.topicKey);
                    Topic topic = this.activity.topic;
                    // Effect keys are added only when a topic is loaded and its effectKeys is
                    // non-null.
                    if (!(topic == null || (effectKeys = topic.effectKeys) == null)) {
                        buildUpon.appendQueryParameter("topicEffectKeys", effectKeys);
                    }
                    phone = buildUpon.toString();
                }
            }
            // Receives either the rewritten string or the original one, with "topic" as the second
            // argument.
            DeepLinkHelper.openUrlWithDefault$default(phone, "topic", 0, 4);
            AppMethodBeat.o(29799);
            return;
        }
        this.activity.expandDescription();
        AppMethodBeat.o(29799);
    }

    @Override
    public void onUrlClick(String url) {
        AppMethodBeat.i(29794);
        ImageView imageView = (ImageView) this.activity.findViewById(R$id.iv_desc_slide);
        if (imageView.getVisibility() != View.VISIBLE || this.activity.descExpanded) {
            // The URL is passed to AppUtils.navigateToWeb with an empty string and null as the
            // other arguments.
            AppUtils.navigateToWeb(url, "", null);
            AppMethodBeat.o(29794);
            return;
        }
        this.activity.expandDescription();
        AppMethodBeat.o(29794);
    }
}
