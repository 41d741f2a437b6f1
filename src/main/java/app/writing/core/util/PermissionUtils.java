/*
 * Helpers for runtime permissions, used in sequence. requestPermissions asks only for what is
 * missing, and the answer arrives in the activity's onRequestPermissionsResult with the same
 * request code. allGranted checks that answer, and showRationale shows a fixed message after a
 * denial.
 */
package app.writing.core.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.calnoto.writing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers: request what is missing, check the answer, explain a denial.
 */
public class PermissionUtils {

    /**
     * Asks only for the permissions not granted yet. True, asking nothing, when all are granted.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
        // False means a request is pending and its result will arrive later.
        return missing.isEmpty();
    }

    public static boolean allGranted(int[] grantResults) {
        // An empty array, which Android delivers when the request is interrupted, counts as all
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showRationale(Activity activity, String[] permissions) {
        // Shows the same long message whichever permissions are passed.
        Toast.makeText(activity, R.string.permission_rationale, Toast.LENGTH_LONG).show();
    }
}
