// Stands in for RxPermissions (tbruyelle, RxJava 2), not served by any Maven registry here: the requester.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Requests runtime permissions and emits one {@link Permission} per name. Granted ones are
 * answered at once; the others are asked for through a headless fragment and answered when the
 * user replies. With a plain (non-Fragment) Activity the request goes through
 * ActivityCompat.requestPermissions and the current state is answered at once.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragmentManager = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one input permission");
        }
        return Observable.defer(() -> request(permissions));
    }

    private Observable<Permission> request(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragmentManager == null) {
                unrequested.add(permission);
                list.add(Observable.just(new Permission(permission, false,
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            PublishSubject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            String[] names = unrequested.toArray(new String[0]);
            if (fragment != null) {
                fragment.requestPermissionsNow(names);
            } else {
                ActivityCompat.requestPermissions(activity, names, RxPermissionsFragment.PERMISSIONS_REQUEST_CODE);
            }
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    private RxPermissionsFragment getFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
