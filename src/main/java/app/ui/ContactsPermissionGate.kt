/*
 * Asks for the contacts-read permission from a rationale card and reports the result to the
 * caller. The card's button first launches the system permission request. When the result comes
 * back, the callback records whether the permission is now held, and whether it was denied with no
 * rationale left to show. That second case switches the card into its settings mode, where the
 * button opens this app's details page in system settings instead.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.permissions.checkPermission
import app.util.findActivity

@Composable
fun ContactsPermissionGate(
    modifier: Modifier = Modifier,
    setHasPermission: (Boolean, Context) -> Unit,
    onContactsPermissionGiven: () -> Unit
) {
    val context = LocalContext.current
    // Read once when the composable first enters the composition; if no activity can be found from
    // the context, it starts as false.
    var hasPermission by remember {
        mutableStateOf(
            findActivity(context)?.let { checkPermission(it, Manifest.permission.READ_CONTACTS) } ?: false
        )
    }
    // Starts false, so the first click goes to the system request rather than to settings; only
    // the launcher callback can set it.
    var permanentlyDenied by remember { mutableStateOf(false) }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        val activity = findActivity(context)

        if (activity != null) {
            hasPermission = checkPermission(activity, Manifest.permission.READ_CONTACTS)
            // A denial with no rationale left counts as permanent. For example, isGranted false
            // and shouldShowRequestPermissionRationale false gives true, while a denial that still
            // allows a rationale gives false.
            permanentlyDenied = !isGranted &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
        }

        if (isGranted) {
            onContactsPermissionGiven()
        }
        // Runs whether or not an activity was found, and after onContactsPermissionGiven on a
        // grant. It passes the raw dialog result, not the rechecked hasPermission.
        setHasPermission(isGranted, context)
    }

    PermissionRationale(
        modifier = modifier,
        showSettings = permanentlyDenied,
        onButtonClick = {
            if (!permanentlyDenied) {
                launcher.launch(Manifest.permission.READ_CONTACTS)
            } else {
                // The package URI built from this app's package name points the settings screen at
                // this app's own details page.
                val settingsIntent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                context.startActivity(settingsIntent)
            }
        }
    )
}
