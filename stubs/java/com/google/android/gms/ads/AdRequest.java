/* Stand-in for the Google Mobile Ads (AdMob) SDK: what a request asks for. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    /**
     * Never read in this stub; in the SDK, listed test devices receive test ads.
     */
    private final String requestAgent;
    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        requestAgent = builder.requestAgent;
        testDevices = builder.testDevices;
    }

    public static class Builder {

        private String requestAgent;
        private final List<String> testDevices = new ArrayList<>();

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
