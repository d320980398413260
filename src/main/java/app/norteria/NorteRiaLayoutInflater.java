/*
 * Shared inflate listener that sets player type 3 on the play_view SlidePlayView of each layout
 * inflated through it. The layout must contain that id, because a missing view makes the call
 * throw.
 */
package app.norteria;

import android.view.View;

import com.funnypuri.client.R;
import com.alnevia.utils.asyncInflate.AsyncLayoutManager;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.SlidePlayView;

public final class NorteRiaLayoutInflater implements AsyncLayoutManager.InflateListener {

    public final static NorteRiaLayoutInflater INSTANCE = new NorteRiaLayoutInflater();

    @Override
    public final void onInflated(View view) {
        ((SlidePlayView) view.findViewById(R.id.play_view)).setPlayerType(3);
    }
}
