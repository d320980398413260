/*
 * Reacts to a developer-mode password prompt being shown: onShow hashes the typed text with SHA-1
 * into lowercase hex and compares it with expectedPasswordHash. A match starts
 * DeveloperModeActivity and shows a toast; any other result shows a failure toast. The EditText is
 * read through a Ref.ObjectRef holder of the kind DeveloperModeViewBinder.onClick fills, so if
 * nothing was stored before onShow the password is empty.
 */
package app.util

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.ui.listener.StateListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.developermode.DeveloperModeActivity
import java.security.MessageDigest
import kotlin.jvm.internal.Ref

internal class DeveloperModeListener(
    private val passwordInput: Ref.ObjectRef<EditText>,
    private val expectedPasswordHash: String,
    private val helper: UserConfig,
    private val activity: FragmentActivity
) : StateListener {

    override fun onHide() {}

    override fun onShow() {
        AppMethodBeat.i(53285);
        val input = passwordInput.element
        val password = input?.text?.toString() ?: ""
        // SHA-1 hex digest of the entered password; null if empty or on failure
        AppMethodBeat.i(37432);
        // An empty password, or a hashing exception, yields null, which never equals the non-null
        // expected hash.
        val sha1: String? = if (password.isEmpty()) {
            null
        } else {
            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            try {
                val digest = MessageDigest.getInstance("SHA1")
                digest.update(password.toByteArray(Charsets.UTF_8))
                val hash = digest.digest()
                val hexChars = CharArray(hash.size * 2)
                var pos = 0
                for (b in hash) {
                    // Each byte becomes two hex digits, high nibble first; masking with 0xf strips
                    // sign extension, so byte -1 gives 15 twice, "ff", and a 20-byte SHA-1 digest
                    // gives 40 characters.
                    hexChars[pos++] = hexDigits[b.toInt() ushr 4 and 0xf]
                    hexChars[pos++] = hexDigits[b.toInt() and 0xf]
                }
                String(hexChars)
            } catch (e: Exception) {
                null
            }
        }
        AppMethodBeat.o(37432);
        // The comparison is case-sensitive, so expectedPasswordHash must be lowercase hex to
        // match.
        if (sha1 == expectedPasswordHash) {
            AppMethodBeat.i(53115);
            AppMethodBeat.i(53090);
            activity.startActivity(Intent(activity, DeveloperModeActivity::class.java))
            CoroutineUtils.showToast("enter develop mode !")
            AppMethodBeat.o(53090);
            AppMethodBeat.o(53115);
        } else {
            CoroutineUtils.showToast("Wrong password")
        }
        AppMethodBeat.o(53285);
    }

    override fun onError() {
        AppMethodBeat.i(53296);
        AppMethodBeat.o(53296);
    }
}
