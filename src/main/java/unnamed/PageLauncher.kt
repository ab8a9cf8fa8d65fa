package unnamed

import android.content.Context
import android.content.Intent
import com.lorvaria.cleaner.home.HomeActivity

/**
 * Opens the app's main page (the home screen) from any context.
 */
class PageLauncher {
    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
