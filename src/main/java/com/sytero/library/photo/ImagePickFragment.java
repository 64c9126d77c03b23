/*
 * Runs startActivityForResult through a temporary Fragment with no UI and passes the result to a
 * listener. After delivering the result, the fragment removes itself from its manager.
 */
package com.sytero.library.photo;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** 无界面 Fragment：启动页面并把结果交给监听 */
public class ImagePickFragment extends Fragment {
    /**
     * Set by startActivityForResult before the fragment is added.
     */
    private ActivityResultListener listener;

    public static void startActivityForResult(FragmentActivity activity, Intent intent, int requestCode, ActivityResultListener listener) {
        ImagePickFragment fragment = new ImagePickFragment();
        fragment.listener = listener;
        // commitNow finishes the add synchronously, so the fragment is attached to its host before
        // it starts the activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ImagePickFragment").commitNow();
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener gets every result, whatever the request or result code, including
        // cancellation.
        listener.onActivityResult(requestCode, resultCode, data);
        // commitAllowingStateLoss lets the removal go ahead even after the host has saved its
        // state.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}
