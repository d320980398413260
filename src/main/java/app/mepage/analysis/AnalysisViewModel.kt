/*
 * View model holding week and month analysis results as LiveData. Both start null until a load
 * sets them, and it also keeps an optional Job handle.
 */
package app.mepage.analysis

import app.datacenter.month.ThisAndLastMonth as MonthDataHolder
import app.datacenter.month.WeekData

import androidx.lifecycle.MutableLiveData
import app.lifecycle.AppViewModel
import kotlinx.coroutines.Job

class AnalysisViewModel : AppViewModel() {

    val weekData: MutableLiveData<WeekData> = MutableLiveData(null)

    var monthData: MutableLiveData<MonthDataHolder> = MutableLiveData(null)

    var job: Job? = null

}
