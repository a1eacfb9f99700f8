// Stand-in for the EasyPermissions library: thin wrapper over runtime permission calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        Log.d("EasyPermissions", "request " + requestCode + ": " + rationale);
        // The rationale is only logged, whereas EasyPermissions first shows it in a dialog when
        // needed and skips permissions already held.
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            else denied.add(permissions[i]);
        }
        // Unlike EasyPermissions, no @AfterPermissionGranted methods run once everything is
        // granted.
        for (Object r : receivers) {
            if (!(r instanceof PermissionCallbacks)) continue;
            PermissionCallbacks cb = (PermissionCallbacks) r;
            if (!granted.isEmpty()) cb.onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) cb.onPermissionsDenied(requestCode, denied);
        }
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String p : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, p)) return true;
        }
        return false;
    }
}
