package com.lorrevel.remay.ui;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Written by hand in the shape the PermissionsDispatcher processor generates for MainActivity's
 * annotated methods (the processor is not run in this build).
 */
final class MainActivityPermissionsDispatcher {

    private static final int REQUEST_DOACACHENEEDSPERMISSION = 0;

    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private MainActivityPermissionsDispatcher() {
    }

    /**
     * Runs doACacheNeedsPermission at once when both permissions are held. Otherwise shows the
     * rationale (when the system says so) or asks the system for them.
     */
    static void doACacheNeedsPermissionWithCheck(MainActivity target) {
        if (hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else if (shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.ACacheShowRationale(new DoACacheNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }
    }

    /**
     * Dispatches the system's answer: all granted runs the needing method; a refusal the system
     * will not ask about again goes to the never-ask-again method; any other refusal to the denied
     * method.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                // Before API 23 targets, the result array is not meaningful; check the real state.
                if (getTargetSdkVersion(target) < 23 && !hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                    target.ACacheOnPermissionDenied();
                    return;
                }
                if (verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else if (!shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                    target.ACacheOnNeverAskAgain();
                } else {
                    target.ACacheOnPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only for a non-empty result where every entry is granted.
     */
    private static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasSelfPermissions(MainActivity target, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean shouldShowRequestPermissionRationale(MainActivity target, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(target, permission)) {
                return true;
            }
        }
        return false;
    }

    private static int getTargetSdkVersion(MainActivity target) {
        return target.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Handed to the rationale dialog: proceed asks the system again, cancel counts as denied.
     */
    private static final class DoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private DoACacheNeedsPermissionPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<MainActivity>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }
    }
}
