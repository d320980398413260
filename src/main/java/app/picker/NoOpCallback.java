package app.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.funnypuri.client.R;

/**
 * Shared stateless instance that wires the birthday picker's own layout: save returns the picked
 * date and closes, close only closes, and taps on the sheet's background go nowhere.
 */
public final class NoOpCallback implements CustomListener {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void customLayout(View view) {
        view.findViewById(R.id.btn_save).setOnClickListener(ConfirmClickListener.INSTANCE);
        view.findViewById(R.id.iv_close).setOnClickListener(CancelClickListener.INSTANCE);
        view.findViewById(R.id.ll_root).setOnClickListener(EmptyClickListener.INSTANCE);
    }
}
