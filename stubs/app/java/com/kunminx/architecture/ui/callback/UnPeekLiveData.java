/*
 * Stand-in for UnPeekLiveData (com.kunminx.architecture.ui.callback): the served 7.x versions
 * lack observeInActivity and observeInFragment, which the screens call. An observer gets only
 * the values set after it began to observe; a fragment's observer follows the fragment's view.
 */
package com.kunminx.architecture.ui.callback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observeInActivity(AppCompatActivity activity, Observer<? super T> observer) {
        observe(activity, newValuesOnly(observer));
    }

    public void observeInFragment(Fragment fragment, Observer<? super T> observer) {
        observe(fragment.getViewLifecycleOwner(), newValuesOnly(observer));
    }

    private Observer<T> newValuesOnly(Observer<? super T> observer) {
        int start = version;
        return value -> {
            if (version > start) {
                observer.onChanged(value);
            }
        };
    }
}
