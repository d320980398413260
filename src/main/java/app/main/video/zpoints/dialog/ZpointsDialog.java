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
import app.main.video.slide.ZpointsDialogListener;

/**
 * The points of a video, opened from its points button: how many points it earned, with a way
 * to the user's points page.
 */
public class ZpointsDialog extends BaseDialogFragment {
    /** The request code of the points page opened from here. */
    public int requestCode;
    /** The page that opened the dialog; kept for as long as the dialog shows. */
    public ZpointsDialogListener listener;
    public ZalsaViaItem item;
    /** "alteno" or "alteno_times", the button that opened it. */
    public String type = "";

    public ZpointsDialog() {
        gravity = Gravity.CENTER;
    }

    public void bind(ZalsaViaItem item, String type) {
        this.item = item;
        this.type = type != null ? type : "";
    }

    public void show(FragmentManager manager) {
        showAsync(manager, "ZpointsDialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.zpoints_dialog;
    }

    @Override
    public void initViews(View view) {
        TextView title = view.findViewById(R.id.tv_zpoints_title);
        TextView desc = view.findViewById(R.id.tv_zpoints_desc);
        boolean times = "alteno_times".equals(type);
        title.setText(times ? R.string.zpoints_times_title : R.string.zpoints_title);
        desc.setText(times
                ? getString(R.string.zpoints_times_desc, PointsCoeHelper.INSTANCE.formatMultiplier(
                        item != null ? PointsCoeHelper.INSTANCE.getPointsMultiplier(item) : 1.0f))
                : getString(R.string.zpoints_desc, PointsCoeHelper.INSTANCE.formatPoints(item)));
        view.findViewById(R.id.iv_zpoints_close).setOnClickListener(v -> dismissSafely());
        view.findViewById(R.id.btn_zpoints_manage).setOnClickListener(v -> {
            UrlUtils.openUrl("/alteNo/manage", "alteno");
            dismissSafely();
        });
    }
}
