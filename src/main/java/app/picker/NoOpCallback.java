package app.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.funnypuri.client.R;

/**
 * One per picker, wiring that picker's own layout: save returns the picked date and closes, close
 * only closes, and taps on the sheet's background go nowhere. picker is set once the picker is
 * built, so the buttons act on the picker they belong to.
 */
public final class NoOpCallback implements CustomListener {

    public TimePickerView picker;

    @Override
    public void customLayout(View view) {
        view.findViewById(R.id.btn_save).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.ll_root).setOnClickListener(EmptyClickListener.INSTANCE);
    }
}
