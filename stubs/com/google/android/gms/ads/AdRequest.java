// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads): a plain ad
// stand-in; the request carries nothing and nothing goes to the network.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Ignores the device id, which the real builder records as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
