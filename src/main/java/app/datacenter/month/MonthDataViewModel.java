/*
 * View model with two LiveData holders, one for week data and one for this-and-last-month data,
 * both starting at null, plus a public coroutine Job field the constructor leaves unset.
 */
package app.datacenter.month;

import androidx.lifecycle.MutableLiveData;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.AppViewModel;
import kotlinx.coroutines.Job;

public final class MonthDataViewModel extends AppViewModel {

    public Job job;

    public final MutableLiveData<WeekData> weekData;

    public MutableLiveData<ThisAndLastMonth> monthData;

    public MonthDataViewModel() {
        AppMethodBeat.i(45657);
        weekData = new MutableLiveData<>(null);
        monthData = new MutableLiveData<>(null);
        AppMethodBeat.o(45657);
    }
}
