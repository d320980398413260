/*
 * Binds OfficialMsgItem entries into three row layouts chosen by view type: 14 gives a row with an
 * avatar and a more link, 24 gives a six-question FAQ card, and any other value gives a plain
 * title-and-content row. While binding, convert also records which positions hold unread items in
 * selectedItems, so that map reflects the most recent bind of each position. The FAQ card pairs
 * two lists by index: view ids from FaqIdListFactory and question texts from
 * FaqQuestionListFactory. Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o
 * marks carrying matching numbers.
 */
package app.alvenia;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.follow.diff.MultiItemAdapter;
import app.message.model.OfficialMsgItem;
import app.util.DateUtils2;
import app.util.ImageLoadUtils;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AssistantAdapter extends MultiItemAdapter {
    public Context context;
    // unread items keyed by adapter position
    public final SparseArray<OfficialMsgItem> selectedItems;
    public final Lazy questionTexts$delegate;
    public final Lazy questionContentMap$delegate;
    public final Lazy questionViewIds$delegate;

    public AssistantAdapter(Context context, List<OfficialMsgItem> list) {
        super(context, list);
        AppMethodBeat.i(44780);
        Context context2 = context;
        this.context = context2;
        this.selectedItems = new SparseArray<>();
        // Each question field holds what AppCompatDelegateImpl.h.j0 returns for a factory's
        // INSTANCE, and convert reads it through Lazy.getValue, so the lists come from the
        // factories rather than being built here.
        this.questionTexts$delegate = AppCompatDelegateImpl.h.j0(FaqQuestionListFactory.INSTANCE);
        this.questionContentMap$delegate = AppCompatDelegateImpl.h.j0(FaqQuestionMapFactory.INSTANCE);
        this.questionViewIds$delegate = AppCompatDelegateImpl.h.j0(FaqIdListFactory.INSTANCE);
        AppMethodBeat.o(44780);
    }

    @Override
    public BaseQuickViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 14 inflates the more-message row, 24 the local Q&A card, and every other value
        // falls to the default row; each return path closes the AppMethodBeat mark first, and
        // attachToRoot is false so RecyclerView attaches the row itself.
        AppMethodBeat.i(44759);
        LayoutInflater from = LayoutInflater.from(this.context);
        switch (i) {
            case 14:
                BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(from.inflate(R.layout.item_box_more_msg_layout, viewGroup, false));
                AppMethodBeat.o(44759);
                return baseQuickViewHolder;
            case 24:
                BaseQuickViewHolder baseQuickViewHolder2 = new BaseQuickViewHolder(from.inflate(R.layout.item_box_local_qa_layout, viewGroup, false));
                AppMethodBeat.o(44759);
                return baseQuickViewHolder2;
            default:
                BaseQuickViewHolder baseQuickViewHolder3 = new BaseQuickViewHolder(from.inflate(R.layout.item_box_msg_layout, viewGroup, false));
                AppMethodBeat.o(44759);
                return baseQuickViewHolder3;
        }
    }

    @Override
    public void setNewData(List<OfficialMsgItem> data) {
        AppMethodBeat.i(44756);
        super.setNewData(data);
        AppMethodBeat.o(44756);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(44769);
        // The cast assumes every data element is an OfficialMsgItem, and the parameter check then
        // throws for a null item before anything is bound.
        OfficialMsgItem officialMsgItem = (OfficialMsgItem) obj;
        AppMethodBeat.i(44764);
        Intrinsics.checkNotNullParameter(officialMsgItem, "item");
        if (baseQuickViewHolder != null) {
            AppMethodBeat.i(44773);
            if (officialMsgItem.pushTime > 0) {
                // Date takes milliseconds, so pushTime is read as seconds: a pushTime of 60
                // becomes 60000 ms; when pushTime is zero or below the time view is not touched.
                baseQuickViewHolder.setText2(R.id.tv_time, DateUtils2.INSTANCE.formatRelativeTime(this.context, new Date(officialMsgItem.pushTime * 1000)));
                baseQuickViewHolder.setVisibleOrInvisible(R.id.tv_time, officialMsgItem.pushTime > 0);
            }
            int i = 0;
            // A readStatus of 0 means unread: the red dot shows and the item is stored under its
            // adapter position; any other status hides the dot and drops that position, so
            // rebinding a position with a read item clears its entry.
            baseQuickViewHolder.setVisibleOrInvisible(R.id.iv_red_dot, officialMsgItem.readStatus == 0);
            if (officialMsgItem.readStatus == 0) {
                this.selectedItems.put(baseQuickViewHolder.getAdapterPosition(), officialMsgItem);
            } else {
                this.selectedItems.remove(baseQuickViewHolder.getAdapterPosition());
            }
            AppMethodBeat.o(44773);
            // Branches on the item's own viewType, compared against the same 14 and 24 values that
            // onCreateViewHolder uses to pick the layout.
            int i2 = officialMsgItem.viewType;
            if (i2 != 14) {
                if (i2 != 24) {
                    baseQuickViewHolder.setText2(R.id.tv_name, officialMsgItem.title);
                    baseQuickViewHolder.setText2(R.id.tv_content, officialMsgItem.content);
                    baseQuickViewHolder.addOnClickListener(com.applovin.sdk.R.id.content);
                } else {
                    AppMethodBeat.i(44744);
                    List questionViewIds = (List) this.questionViewIds$delegate.getValue();
                    AppMethodBeat.o(44744);
                    // Ids and texts are matched by the counter i: tv_q1 gets the first question,
                    // tv_q3 the third, and so on; both factories produce six entries in the same
                    // order, and the texts list is fetched through its field on every pass.
                    for (Integer viewId : (List<Integer>) questionViewIds) {
                        int intValue = viewId.intValue();
                        TextView textView = (TextView) baseQuickViewHolder.getView(intValue);
                        baseQuickViewHolder.addOnClickListener(intValue);
                        Intrinsics.checkNotNullExpressionValue(textView, "it");
                        AppMethodBeat.i(44738);
                        List questionTexts = (List) this.questionTexts$delegate.getValue();
                        AppMethodBeat.o(44738);
                        textView.setText((CharSequence) questionTexts.get(i));
                        i++;
                    }
                    baseQuickViewHolder.addOnClickListener(R.id.tv_more);
                }
            } else {
                baseQuickViewHolder.setText2(R.id.tv_name, officialMsgItem.title);
                baseQuickViewHolder.setText2(R.id.tv_content, officialMsgItem.content);
                baseQuickViewHolder.setText2(R.id.tv_more, officialMsgItem.moreText);
                baseQuickViewHolder.addOnClickListener(R.id.tv_more);
                baseQuickViewHolder.addOnClickListener(R.id.tv_content);
                ImageView imageView = (ImageView) baseQuickViewHolder.getView(R.id.iv_avatar);
                // The avatar load is skipped when the inflated layout has no iv_avatar view.
                if (imageView != null) {
                    ImageLoadUtils.loadImageCacheable(imageView, officialMsgItem.icon, R.drawable.slide_video_avatar);
                }
            }
            AppMethodBeat.o(44764);
        } else {
            AppMethodBeat.o(44764);
        }
        AppMethodBeat.o(44769);
    }
}
