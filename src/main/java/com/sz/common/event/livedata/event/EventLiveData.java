package com.sz.common.event.livedata.event;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/**
 * Live data for one-off events, such as BaseViewModel's loading dialog: an observer gets only
 * the events sent after it began to observe.
 */
public class EventLiveData<T> extends UnPeekLiveData<T> {
}
