/*
 * Builds the profile_ic_choosemonth drawable from the provider view's resources, with its bounds
 * set to a 15dp square converted to pixels.
 */
package app.mepage.analysis

import android.graphics.drawable.Drawable
import com.funnypuri.client.R
import app.util4.DisplayUtils

class MonthIconFactory(private val provider: MonthIconProvider) : () -> Drawable {

    override fun invoke(): Drawable {
        return provider.view.resources.getDrawable(R.drawable.profile_ic_choosemonth).apply {
            setBounds(   0, 0,
                DisplayUtils.dpToPx(15.0f),
                DisplayUtils.dpToPx(15.0f))
        }
    }
}
