/*
 * Sends an "imp_quote_channel" report each time the quote tab pager selects a page, naming the tag
 * shown on that page.
 */
package app.quote.tab

import com.alnevia.view.channel.BaseNewsChannelLayout

import app.report.ReportConfig
import app.report.ReportRequest

class TabPageListener(val fragment: QuoteTabFragment) : BaseNewsChannelLayout.PageChangeListener {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
  override fun onPageSelected(position: Int) {
    // Page positions follow the order of quoteData.tags; an unknown position sends nothing.
    val channelInfo = fragment.quoteData.tags.getOrNull(position) ?: return
    val channelId = channelInfo.id
    val params = HashMap<String, String>()
    // Tag id 0 is reported as "All"; any other id is sent as its number, e.g. "7".
    params["channel"] = if (channelId == 0) "All" else channelId.toString()
    val request = ReportRequest(
        "imp_quote_channel", params, null, null, null, null, null, null,
        false, false, true, ReportConfig.get().isEnabled, false, false
    )
    request.isCached = false
    request.send()
  }
  override fun onTabClick(position: Int) {}
  override fun onPageScrollStateChanged(state: Int) {}
}
