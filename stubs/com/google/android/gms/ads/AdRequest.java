package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it makes no network call,
 * serves no ad and calls no listener.
 */
public class AdRequest {
    public static class Builder {
        /** Names a test device; nothing is requested, so it is not kept. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
