/*
 * Stand-in for the ad SDK's listener types (the ad service is not rebuilt here): only what the
 * app's activities implement.
 */
package com.bbikj.diycg84181;

public interface AdCallbackListener {
    interface MraidCallbackListener {
        void noAdAvailableListener();

        void onAdLoadedListener();

        void onAdLoadingListener();

        void onAdClickListener();

        void onAdExpandedListner();

        void onCloseListener();

        void onErrorListener(String message);
    }
}
