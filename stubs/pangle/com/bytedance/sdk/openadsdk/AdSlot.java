// Stand-in for the Pangle ad SDK's AdSlot and its Builder (a vendor repository, not served): the
// stand-in requests no ads, so the slot's code id and size are taken and not kept. Only the members
// the app calls.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private AdSlot() {
    }

    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
