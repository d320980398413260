/*
 * A centered dialog on the shared points layout that explains a video's points multiplier. bind
 * stores the item and its original flag, show adds the dialog asynchronously under its tag, and
 * initViews reads those fields to pick the text and wire the close and manage buttons.
 */
package app.main.video.zpoints.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alnevia.data.beans.ZalsaViaItem;
import com.funnypuri.client.R;

import app.alteno.PointsCoeHelper;
import app.dialog.BaseDialogFragment;
import app.util.UrlUtils;

/**
 * The points multiplier of a video: an original video shows the multiplier it earns, any other
 * video that only originals earn extra.
 */
public class ZpointsTimesDialog extends BaseDialogFragment {
    public int requestCode;
    public ZalsaViaItem item;
    public boolean isOriginal;

    public ZpointsTimesDialog() {
        gravity = Gravity.CENTER;
    }

    public void bind(ZalsaViaItem item, boolean isOriginal) {
        this.item = item;
        this.isOriginal = isOriginal;
    }

    public void show(FragmentManager manager) {
        showAsync(manager, "ZpointsTimesDialog");
    }

    @Override
    public int getLayoutId() {
        // This is the same layout as ZpointsDialog, so both dialogs use the same title,
        // description, close and manage views.
        return R.layout.zpoints_dialog;
    }

    @Override
    public void initViews(View view) {
        TextView title = view.findViewById(R.id.tv_zpoints_title);
        TextView desc = view.findViewById(R.id.tv_zpoints_desc);
        title.setText(R.string.zpoints_times_title);
        // The multiplier text needs both an original video and a bound item. An unbound dialog or
        // a non-original video gets the non-original text instead.
        if (isOriginal && item != null) {
            desc.setText(getString(R.string.zpoints_times_desc,
                    PointsCoeHelper.INSTANCE.formatMultiplier(PointsCoeHelper.INSTANCE.getPointsMultiplier(item))));
        } else {
            desc.setText(R.string.zpoints_non_original_desc);
        }
        view.findViewById(R.id.iv_zpoints_close).setOnClickListener(v -> dismissSafely());
        view.findViewById(R.id.btn_zpoints_manage).setOnClickListener(v -> {
            UrlUtils.openUrl("/alteNo/manage", "alteno");
            dismissSafely();
        });
    }
}
