/*
 * Keeps three parallel triples of floats (top values, bottom values and weights) plus an enabled
 * flag, where each index 0 to 2 lines up across the three arrays. A new instance starts with top
 * and bottom at 0, 0.5, 1 and weights at 0.24, 0.52, 0.24, which already sum to 1. The static
 * block builds six shared presets by applying one bottom override and one top override to a fresh
 * instance. The nested Builder sets single entries on a new or copied instance and hands that same
 * instance back.
 */
package com.zeus.gmc.sdk.mobileads.columbus.util.color;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds three top values, three bottom values and three weights, with a set of presets.
 */

public final class CardHolder {

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * Always length 3, since the getters, the Builder setters and the copy constructor index 0 to
     * 2 directly.
     */
    public final float[] topValues = new float[3];
    public final float[] bottomValues = new float[3];
    public final float[] weights = new float[3];

    /**
     * Starts true for every instance, copies included, because the copy constructor does not
     * transfer it; only the Builder changes it.
     */
    public boolean enabled = true;

    /**
     * Override values used by the apply helpers; each helper writes only some indices, so the
     * others keep the 0, 0.5, 1 defaults.
     */
    private static final float BOTTOM_MID_1 = 0.26f;
    private static final float BOTTOM_MID_2 = 0.45f;
    private static final float BOTTOM_START_0 = 0.55f;
    private static final float BOTTOM_START_1 = 0.74f;
    private static final float BOTTOM_ALL_0 = 0.3f;
    private static final float BOTTOM_ALL_1 = 0.5f;
    private static final float BOTTOM_ALL_2 = 0.7f;
    private static final float TOP_END_1 = 0.3f;
    private static final float TOP_END_2 = 0.4f;
    private static final float TOP_START_1 = 1.0f;
    private static final float TOP_START_0 = 0.35f;
    private static final float DEFAULT_WEIGHT_0 = 0.24f;
    private static final float DEFAULT_WEIGHT_1 = 0.52f;
    private static final float DEFAULT_WEIGHT_2 = 0.24f;

    public static final CardHolder PRESET_BOTTOM_START_TOP_START;
    public static final CardHolder PRESET_BOTTOM_ALL_TOP_START;
    public static final CardHolder PRESET_BOTTOM_MID_TOP_START;
    public static final CardHolder PRESET_BOTTOM_START_TOP_END;
    public static final CardHolder PRESET_BOTTOM_ALL_TOP_END;
    public static final CardHolder PRESET_BOTTOM_MID_TOP_END;

    static {
        AppMethodBeat.i(69173);
        // Each preset combines one bottom helper with one top helper, which touch different
        // arrays, so their order does not matter. For example, the bottom-start, top-end preset
        // ends with bottom 0.55, 0.74, 1.0 and top 0.0, 0.3, 0.4.
        PRESET_BOTTOM_START_TOP_START = new CardHolder();
        applyBottomStart(PRESET_BOTTOM_START_TOP_START);
        applyTopStart(PRESET_BOTTOM_START_TOP_START);

        PRESET_BOTTOM_ALL_TOP_START = new CardHolder();
        applyBottomAll(PRESET_BOTTOM_ALL_TOP_START);
        applyTopStart(PRESET_BOTTOM_ALL_TOP_START);

        // Bottom-mid leaves index 0 at its default, giving bottom 0.0, 0.26, 0.45, and top-start
        // gives top 0.35, 1.0, 1.0.
        PRESET_BOTTOM_MID_TOP_START = new CardHolder();
        applyBottomMid(PRESET_BOTTOM_MID_TOP_START);
        applyTopStart(PRESET_BOTTOM_MID_TOP_START);

        PRESET_BOTTOM_START_TOP_END = new CardHolder();
        applyBottomStart(PRESET_BOTTOM_START_TOP_END);
        applyTopEnd(PRESET_BOTTOM_START_TOP_END);

        PRESET_BOTTOM_ALL_TOP_END = new CardHolder();
        applyBottomAll(PRESET_BOTTOM_ALL_TOP_END);
        applyTopEnd(PRESET_BOTTOM_ALL_TOP_END);

        PRESET_BOTTOM_MID_TOP_END = new CardHolder();
        applyBottomMid(PRESET_BOTTOM_MID_TOP_END);
        applyTopEnd(PRESET_BOTTOM_MID_TOP_END);
        AppMethodBeat.o(69173);
    }

    /**
     * The arrays come from their field initializers all zero, so the defaults must be written
     * here.
     */
    public CardHolder() {
        AppMethodBeat.i(67726);
        fillDefaults(topValues);
        fillDefaults(bottomValues);
        setDefaultWeights();
        AppMethodBeat.o(67726);
    }

    /**
     * Copies each array element by element into this instance's own arrays, so later changes to
     * one instance do not affect the other. A null source throws NullPointerException.
     */
    public CardHolder(CardHolder source) {
        AppMethodBeat.i(67730);
        System.arraycopy(source.topValues, 0, topValues, 0, topValues.length);
        System.arraycopy(source.bottomValues, 0, bottomValues, 0, bottomValues.length);
        System.arraycopy(source.weights, 0, weights, 0, weights.length);
        AppMethodBeat.o(67730);
    }

    public float getWeight1() {
        return weights[1];
    }

    public float getBottom2() {
        return bottomValues[2];
    }

    public float getTop2() {
        return topValues[2];
    }

    public float getBottom0() {
        return bottomValues[0];
    }

    public float getTop0() {
        return topValues[0];
    }

    public float getWeight2() {
        return weights[2];
    }

    public float getWeight0() {
        return weights[0];
    }

    public float getBottom1() {
        return bottomValues[1];
    }

    public float getTop1() {
        return topValues[1];
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Scales the positive weights so that they add up to 1; non-positive weights are left unchanged.
     */
    public void normalizeWeights() {
        // Only positive weights are summed and rescaled; for weights 0.5, 1.5, -1 the sum is 2,
        // giving 0.25, 0.75, -1.
        float sWeight = 0.0f;

        for (float w : weights) {
            if (w > 0) {
                sWeight += w;
            }
        }

        // With no positive weight there is nothing to divide by, so the weights are left as they
        // are.
        if (sWeight == 0) {
            return;
        }

        for (int i = 0; i < weights.length; i++) {
            if (weights[i] > 0) weights[i] /= sWeight;
        }
    }

    private void setDefaultWeights() {
        weights[0] = DEFAULT_WEIGHT_0;
        weights[1] = DEFAULT_WEIGHT_1;
        weights[2] = DEFAULT_WEIGHT_2;
    }

    /**
     * Sets indices 0 and 1 only, so index 2 keeps its default 1.0.
     */
    private static void applyTopStart(CardHolder card) {
        card.topValues[0] = TOP_START_0;
        card.topValues[1] = TOP_START_1;
    }

    /**
     * Sets indices 1 and 2 only, so index 0 keeps its default 0.0.
     */
    private static void applyTopEnd(CardHolder card) {
        card.topValues[1] = TOP_END_1;
        card.topValues[2] = TOP_END_2;
    }

    private static void applyBottomAll(CardHolder card) {
        card.bottomValues[0] = BOTTOM_ALL_0;
        card.bottomValues[1] = BOTTOM_ALL_1;
        card.bottomValues[2] = BOTTOM_ALL_2;
    }

    private static void applyBottomStart(CardHolder card) {
        card.bottomValues[0] = BOTTOM_START_0;
        card.bottomValues[1] = BOTTOM_START_1;
    }

    private static void applyBottomMid(CardHolder card) {
        card.bottomValues[1] = BOTTOM_MID_1;
        card.bottomValues[2] = BOTTOM_MID_2;
    }

    private static void fillDefaults(float[] target) {
        target[0] = 0.0f;
        target[1] = 0.5f;
        target[2] = 1.0f;
    }

    /**
     * Setters store values as given, with no range check or normalization. Build returns the one
     * card made in the constructor, so setters called after build change the returned instance.
     */
    public static final class Builder {

        private final CardHolder card;

        public Builder() {
            AppMethodBeat.i(67728);
            card = new CardHolder();
            AppMethodBeat.o(67728);
        }

        /**
         * Starts from a copy, so the setters do not change the source, such as a shared preset.
         */
        public Builder(CardHolder source) {
            AppMethodBeat.i(67731);
            card = new CardHolder(source);
            AppMethodBeat.o(67731);
        }

        public Builder weight1(float weight) {
            card.weights[1] = weight;
            return this;
        }

        public Builder enabled(boolean enabled) {
            card.enabled = enabled;
            return this;
        }

        public CardHolder build() {
            return card;
        }

        public Builder bottom2(float value) {
            card.bottomValues[2] = value;
            return this;
        }

        public Builder top2(float value) {
            card.topValues[2] = value;
            return this;
        }

        public Builder bottom0(float value) {
            card.bottomValues[0] = value;
            return this;
        }

        public Builder top0(float value) {
            card.topValues[0] = value;
            return this;
        }

        public Builder weight2(float weight) {
            card.weights[2] = weight;
            return this;
        }

        public Builder weight0(float weight) {
            card.weights[0] = weight;
            return this;
        }

        public Builder bottom1(float value) {
            card.bottomValues[1] = value;
            return this;
        }

        public Builder top1(float value) {
            card.topValues[1] = value;
            return this;
        }
    }
}
